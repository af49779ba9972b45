/*
 * Packs box BX1004 with two product codes through ShipSteps, then opens the packageReceive tile
 * and scans the box. It checks that both codes are listed and that, once receipt is confirmed, the
 * box is in stock with its two pack rows still held on the server.
 */
package com.weldatra.qhkdbox.app.receive;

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

/** Package-receive: the scanned box's codes are shown and received with it. */
@RunWith(RobolectricTestRunner.class)
public class BatchReceiveTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void receivesAPackedBox() {
        Host host = ShipSteps.login();
        // The box must be packed first, or the scan would find no codes to receive.
        ShipSteps.packageShip(host, "BX1004", "P0001", "P0002");
        ShipSteps.tile(host, "packageReceive");
        assertEquals(BatchReceiveActivity.class, host.top().getClass());

        ShipSteps.scan(host, "btn_scan", "BX1004");
        // One list row per packed code, P0001 and P0002.
        assertEquals(2, ((RecyclerView) host.find("rv_goods")).getAdapter().getItemCount());
        host.tap("btn_done");
        // btn_done asks for confirmation, and abtn_ok accepts it.
        host.tap("abtn_ok");
        assertTrue(host.texts().contains("收货成功！"));
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.IN_STOCK, state.boxByNo("BX1004").state);
        // Receiving keeps both pack rows for BX1004.
        assertEquals(2, state.packRows("BX1004", 1).size());
    }
}
