/*
 * Receives a shipped box by its RFID tag on the simulated handheld. The helper ships BX1003 by
 * scan and opens the rfidReceive tile, then each test reads tags through ShipSteps.rfid and taps
 * done. One test checks that the box goes into stock; the other checks that a box the server
 * refuses keeps its row.
 */
package com.weldatra.qhkdbox.app.delivery;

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
import org.robolectric.shadows.ShadowBuild;

/** On an RFID handheld, receive a shipped box by its tag. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryWithRfidTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    /** On the RFID handheld, BX1003 shipped and the RFID receive tile open. */
    private static Host shipBX1003AndOpenRfidReceive() {
        // The brand is set before login starts the app, so every screen opened afterwards runs
        // with it.
        ShadowBuild.setBrand("SUPOIN");
        Host host = ShipSteps.login();
        // The box must be in transit before it can be received, so BX1003 is shipped first by
        // plain scan.
        ShipSteps.ship(host, "BX1003");
        ShipSteps.tile(host, "rfidReceive");
        return host;
    }

    @Test
    public void receivesTheBoxRead() {
        Host host = shipBX1003AndOpenRfidReceive();
        assertEquals(DeliveryWithRfidActivity.class, host.top().getClass());

        ShipSteps.rfid(host, "btn_scan", "20240000000000B003030110");
        host.tap("btn_done");
        assertTrue(host.texts().contains("收货成功"));
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.IN_STOCK, state.boxByNo("BX1003").state);
        // The first leg records member 1 as the receiver.
        assertEquals(1, state.legs.get(0).receiveMemberId);
    }

    /** A box that the server does not receive stays listed, to be tried again. */
    @Test
    public void aBoxNotReceivedStaysListed() {
        Host host = shipBX1003AndOpenRfidReceive();
        // BX1001 is in stock, not shipped
        ShipSteps.rfid(host, "btn_scan", "20240000000000B003030110", "20240000000000B001030110");
        host.tap("btn_done");
        // With one box refused, done keeps the receive screen open instead of leaving it.
        assertEquals(DeliveryWithRfidActivity.class, host.top().getClass());
        // One row is left: the received box was taken off and the refused one kept.
        assertEquals(1, ((RecyclerView) host.find("rv_rfid")).getAdapter().getItemCount());
        // The refused tag is still on screen; host.texts() is the failure message.
        assertTrue(host.texts(), host.texts().contains("20240000000000B001030110"));
    }
}
