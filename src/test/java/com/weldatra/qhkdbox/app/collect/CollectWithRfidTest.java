/*
 * Drives the RFID ship flow end to end on the simulated handheld. It logs in, opens the rfidSend
 * tile, reads tags through ShipSteps.rfid and taps done, then checks both the rows listed and the
 * box states in the backend. The shared backend is reset after each test, so box states changed
 * here are cleared before the next one.
 */
package com.weldatra.qhkdbox.app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** On an RFID handheld, ship the boxes whose tags the reader reads; a tag off the rules is dropped. */
@RunWith(RobolectricTestRunner.class)
public class CollectWithRfidTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void shipsTheBoxesRead() {
        // The device brand is set before ShipSteps.login starts the app, so every screen opened
        // afterwards runs with it.
        ShadowBuild.setBrand("SUPOIN");
        Host host = ShipSteps.login();
        ShipSteps.tile(host, "rfidSend");
        assertEquals(CollectWithRfidActivity.class, host.top().getClass());

        // Three tags are in reach but only two rows are expected, so one tag is dropped by the
        // screen's tag rules; the backend checks below show that the two kept are BX1004 and
        // BX1005.
        ShipSteps.rfid(host, "btn_scan", "20240000000000B004030110", "20240000000000b005030110", "E2801160600002");
        assertEquals(2, ((ListView) host.find("collect_listview")).getCount());
        host.tap("btn_done");
        assertTrue(host.texts().contains("发货成功"));
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.SENDING, state.boxByNo("BX1004").state);
        assertEquals(BackendState.SENDING, state.boxByNo("BX1005").state);
    }
}
