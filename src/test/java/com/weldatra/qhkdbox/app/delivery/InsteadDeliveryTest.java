package com.weldatra.qhkdbox.app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.CourierApi;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.CourierActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The boxes the opener touches are read (10010006) into the list of a stand-in picked from
 * the account's stand-ins (10010001); the checked parcels go to the stand-in (10010005).
 */
@RunWith(RobolectricTestRunner.class)
public class InsteadDeliveryTest {

    @After
    public void end() {
        CourierActions.release();
        BackendServer.start().reset();
    }

    @Test
    public void touchedParcelsGoToTheStandIn() {
        Host host = new Host();
        host.logInBySms("13800000000");
        CourierActions.useOpener(host);
        CourierActions.openWithLock(host, "delivery.DeliveryOptionActivity");
        host.tap("delivery_option_instead_ll");
        host.row("xrecyclerview", 1); // 文三路便利店
        CourierActions.touch(host, "51480000000002");
        CourierActions.touch(host, "51480000000003");
        // Select all checks both touched parcels before they are assigned.
        host.tap("instead_delivery_express_select_all_tv");
        host.tap("instead_delivery_express_btn_assign");
        assertEquals(DeliveryExpressSuccessActivity.class, host.top().getClass());

        CourierApi courier = CourierApi.of(BackendServer.start().state());
        assertEquals("0 301 301", courier.parcels.get(0).keyerId + " " + courier.parcels.get(1).keyerId + " "
                + courier.parcels.get(2).keyerId);
        host.tap("delivery_express_success_btn");
        assertTrue(host.texts().contains("2/2")); // the stand-in's parcels waiting, of all
    }
}
