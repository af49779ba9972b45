/*
 * Checks the scan receive flow after two boxes were shipped through ShipSteps.ship. Three boxes
 * are scanned, done reports two received and one failed, and only the failed box stays in the
 * list. The backend then holds the first box in stock, with a leg recorded for it.
 */
package com.weldatra.qhkdbox.app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.collect.ShipSteps;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Receive shipped boxes by scan; a box not in transit stays on screen. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void receivesTheShippedBoxes() {
        Host host = ShipSteps.login();
        ShipSteps.ship(host, "BX1001", "BX1002");
        ShipSteps.tile(host, "receive");
        assertEquals(DeliveryActivity.class, host.top().getClass());

        ShipSteps.scan(host, "btn_scan", "BX1001");
        ShipSteps.scan(host, "btn_scan", "BX1002");
        ShipSteps.scan(host, "btn_scan", "BX1003");
        host.tap("btn_done");
        // BX1003 was never shipped, so it is the one failure in the message counting two successes
        // and one failure.
        assertTrue(host.texts().contains("成功收货2，失败1"));
        assertEquals(1, ((ListView) host.find("delivery_listview")).getCount());
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.IN_STOCK, state.boxByNo("BX1001").state);
        // The first leg stored is BX1001's, and it records member 1 as the receiver.
        BackendState.Leg leg = state.legs.get(0);
        assertEquals("BX1001", leg.boxNo);
        assertEquals(1, leg.receiveMemberId);
    }
}
