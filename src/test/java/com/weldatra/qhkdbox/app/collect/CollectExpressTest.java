/*
 * Logs in, connects the opener and opens an empty box for collecting. It then fills in the
 * receiver, picks the address from the map search, confirms and pays with box coins, which must
 * reach the success screen. The backend order must be in COLLECT state for box 104 with the picked
 * address, and the courier's collect count must drop from 20 to 19. Cancelling must set CANCELLED
 * with its reason and restore the count to 20.
 */
package com.weldatra.qhkdbox.app.collect;

import static org.junit.Assert.assertEquals;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.backend.CourierApi;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.CourierActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An empty box of the courier opens for collecting (10003001, 10003000); the parcel's order,
 * with the receiver's address picked on the map, is made (10003008), paid with box coins
 * (10003009) and cancelled again (10003005), the coins going back.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectExpressTest {

    @After
    public void end() {
        CourierActions.release();
        BackendServer.start().reset();
    }

    @Test
    public void aParcelIsCollectedIntoTheBoxPaidAndCancelled() {
        Host host = new Host();
        host.logInBySms("13800000000");
        CourierActions.useOpener(host);
        CourierActions.openWithLock(host, "collect.CollectExpressActivity");
        CourierActions.touch(host, "51480000000004");
        host.tap("abtn_ok"); // 是否开锁成功? 是
        host.type("et_receiver_mobile", "13600000051");
        host.type("collect_express_et_order", "SF1234567890");
        host.tap("collect_express_receiver_address_container");
        host.type("activity_collect_express_address_search_et", "武林");
        host.row("activity_collect_express_address_poi_search_rv", 0);
        host.tap("activity_collect_express_address_confirm_btn");
        host.tap("collect_express_confirm_btn");
        host.tap("collect_express_need_to_pay_pay_btn");
        host.row("list_chose_items_rv", 0); // 盒子币支付
        assertEquals(CollectExpressSuccessActivity.class, host.top().getClass());

        // These objects are read once and checked again after the cancel, so the backend updates
        // them in place.
        BackendState.Account courier = BackendServer.start().state().accountByMobile("13800000000");
        CourierApi.CollectOrder order = CourierApi.of(BackendServer.start().state()).collectOrders.get(0);
        assertEquals("COLLECT 104 浙江省杭州市下城区武林广场1号武林广场 19", order.state + " " + order.boxId + " "
                + order.receiverPlace + " " + courier.collectTimes);

        host.tap("collect_express_success_more_fl");
        host.tap("popupwindow_collect_more_cancel_tv");
        // Confirms the cancel without picking a reason; the check below expects 不想寄了.
        host.tap("list_chose_confirm_tv");
        assertEquals(CollectExpressCancelSuccesActivity.class, host.top().getClass());
        assertEquals("CANCELLED 不想寄了 20", order.state + " " + order.reason + " " + courier.collectTimes);
    }
}
