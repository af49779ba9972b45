/*
 * Drives the shopping screen against the in-process backend: it logs in, opens the payOpenBox
 * tile, scans four box numbers and taps pay. It then checks two things: what the screen shows, and
 * the cancelled order the backend recorded.
 */
package com.weldatra.qhkdbox.app.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.collect.ShipSteps;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay to open the scanned boxes; WeChat is not there, so the order is cancelled unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @After
    public void resetBackend() {
        // Backend state is shared between tests through BackendServer.start(), so it is reset
        // after each test to keep this test's order from leaking into the next.
        BackendServer.start().reset();
    }

    @Test
    public void unpaidOrderIsCancelled() {
        Host host = ShipSteps.login();
        ShipSteps.tile(host, "payOpenBox");
        assertEquals(ProductListActivity.class, host.top().getClass());

        ShipSteps.scan(host, "btn_scan", "BX1001");
        ShipSteps.scan(host, "btn_scan", "BX1003");
        // BX1001 is scanned a second time and must not add a row. Together with the refused
        // BX9999, that leaves two rows from four scans.
        ShipSteps.scan(host, "btn_scan", "BX1001");
        ShipSteps.scan(host, "btn_scan", "BX9999");
        assertTrue(host.texts().contains("箱号BX9999不存在"));
        assertEquals(2, ((RecyclerView) host.find("rv_products")).getAdapter().getItemCount());
        assertTrue(host.texts().contains("¥64.9元"));

        host.tap("btn_count");
        assertTrue(host.texts().contains("支付失败"));
        // Index 0 is this test's order only because the reset after the previous test clears the
        // order list.
        BackendState.Order order = BackendServer.start().state().orders.get(0);
        assertEquals(BackendState.CANCEL, order.state);
        assertEquals("支付失败", order.reason);
        assertEquals(2, order.boxNos.size());
    }
}
