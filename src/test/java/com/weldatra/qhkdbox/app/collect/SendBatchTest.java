/*
 * Exercises package shipping: a box number is scanned first, product codes are scanned into it,
 * and done ships the box and writes one pack row per code. Each scan goes through the scanner
 * screen by hand entry via ShipSteps.scan, and the backend is reset after every test.
 */
package com.weldatra.qhkdbox.app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Package-ship: a box and the product codes scanned into it. */
@RunWith(RobolectricTestRunner.class)
public class SendBatchTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void packsTheCodesAndShipsTheBox() {
        Host host = ShipSteps.login();
        ShipSteps.tile(host, "packageSend");
        assertEquals(SendBatchActivity.class, host.top().getClass());

        // The box is added before any product code; refusesDoneWithoutABox shows that done is
        // refused until one is.
        ShipSteps.scan(host, "btn_add_box_num", "BX1004");
        ShipSteps.scan(host, "btn_scan", "P0001");
        ShipSteps.scan(host, "btn_scan", "P0002");
        host.tap("btn_done");
        assertTrue(host.texts().contains("集包发货成功"));
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.SENDING, state.boxByNo("BX1004").state);
        // Two codes scanned give two pack rows for the box; packRows is called with 0 as its
        // second argument in every test here.
        assertEquals(2, state.packRows("BX1004", 0).size());
    }

    /** Done before a box is scanned gets the app's own refusal. */
    @Test
    public void refusesDoneWithoutABox() {
        Host host = ShipSteps.login();
        // The same refusal check runs over three tiles, and back returns home each time so the
        // next tile can be tapped on the grid.
        for (String tile : new String[] {"packageSend", "packageManage", "packageReceive"}) {
            ShipSteps.tile(host, tile);
            host.tap("btn_done");
            // packageSend shows its own message while the two other tiles share one; host.texts()
            // is the failure message, so the screen contents are printed when the check fails.
            assertTrue(host.texts(), host.texts().contains(tile.equals("packageSend") ? "请添加箱号!" : "请先扫描箱号"));
            host.back();
        }
    }

    /** A code taken back off the removal list is not removed, and the list opens empty again. */
    @Test
    public void removalListOpensEmptyAgain() {
        Host host = ShipSteps.login();
        ShipSteps.tile(host, "packageSend");
        ShipSteps.scan(host, "btn_add_box_num", "BX1004");
        ShipSteps.scan(host, "btn_scan", "P0001");
        ShipSteps.scan(host, "btn_scan", "P0002");
        host.tap("btn_remove_item_num");
        // P0001 is put on the removal list, then the popup is cancelled, which must drop the code
        // rather than remove it.
        ShipSteps.scan(host, "btn_remove_scan", "P0001");
        host.tap("tv_cancel_pop");
        host.tap("btn_remove_item_num");
        // Reopening the popup must show an empty removal list, not the code left over from the
        // cancelled one.
        assertEquals(0, ((RecyclerView) host.find("rv_remove")).getChildCount());
        host.tap("tv_cancel_pop");
        // Both codes are still in the goods list, so the cancel removed nothing.
        assertEquals(2, ((RecyclerView) host.find("rv_goods")).getAdapter().getItemCount());
    }
}
