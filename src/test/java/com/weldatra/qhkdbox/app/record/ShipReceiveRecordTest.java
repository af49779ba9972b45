/*
 * Logs in as the admin and packs BX1002 with product P0001 from the second function tile. The box
 * is then received through the first function tile. It then opens 发货记录 from the drawer and checks
 * that the ship's batch number is listed. In 收货记录 it checks that a search with only a start date
 * is accepted, and that drilling into the first batch and box shows the product code.
 */
package com.weldatra.qhkdbox.app.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A box packed with a product code (集包发货) and received (收货) shows in 发货记录 and 收货记录:
 * batch, box, and the product code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipReceiveRecordTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void shippedAndReceivedBoxesShowInTheRecords() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        // Row 2 of the function grid is the pack-and-ship screen: the box is added first, then the
        // product scanned into it.
        host.row("rv_function", 2);
        scan(host, "btn_add_box_num", "BX1002");
        scan(host, "btn_scan", "P0001");
        host.tap("btn_done");
        host.back();
        // Row 1 is the receive screen, where the packed box is scanned.
        host.row("rv_function", 1);
        scan(host, "btn_scan", "BX1002");
        host.tap("btn_done");
        host.back();
        // The ship above made the first leg, and its batch number is what the send record must
        // show.
        BackendState.Leg leg = BackendServer.start().state().legs.get(0);

        host.drawer("ll_main_menu_record");
        host.tap("发货记录");
        // Each date picker is closed with btnSubmit on its default date, which covers today's
        // ship.
        host.tap("ll_start_date");
        host.tap("btnSubmit");
        host.tap("ll_end_date");
        host.tap("btnSubmit");
        host.tap("btn_done");
        assertTrue(host.texts().contains(leg.sendBatchNo));
        host.back();
        host.tap("收货记录");
        // a start date alone is a search as well
        host.tap("ll_start_date");
        host.tap("btnSubmit");
        host.tap("btn_done");
        // A start date with no end date must not be taken as a start after the end.
        assertFalse(host.newToasts().contains("开始时间不能大于结束时间"));
        // The first batch, then its first box, shows the packed product code.
        host.row("rv_record", 0);
        host.row("rv_record_list", 0);
        String texts = host.texts();
        assertTrue(texts, texts.contains("P0001"));
    }

    /**
     * Opens the scan screen with the given button, types the code into its field and confirms it.
     */
    private static void scan(Host host, String button, String code) {
        host.tap(button);
        host.type("et_return_num", code);
        host.tap("btn_confirm");
    }
}
