/*
 * Takes a box into the warehouse through the RFID path. It sets the device brand, reads the box's
 * tag during a timed scan, and checks the message and the backend's warehouse flag.
 */
package com.weldatra.qhkdbox.app.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the RFID handheld: 入库 tile, RFID, the box's tag read, taken into the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class InWareHouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void rfidBoxGoesIntoTheWarehouse() {
        Host host = WarehouseFlow.logIn();
        // The brand is set before any screen opens, so the 入库 screen already sees the handheld and
        // offers the RFID button.
        host.brand("SUPOIN");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("入库");
        host.tap("btn_rfid");
        assertEquals(InWarehouseWithRfidActivity.class, host.top().getClass());
        host.tap("btn_scan");
        // The tag comes from the backend's record of BX1004, so the reader holds exactly that
        // box's RFID.
        host.rfid(WarehouseFlow.box("BX1004").rfid);
        host.tap("rfid_start_scan_btn");
        // Two seconds of simulated time pass between starting and stopping the scan, so the tag is
        // read before the list is finished.
        host.waitSeconds(2);
        host.tap("rfid_stop_scan_btn");
        host.tap("rfid_finish_tv");
        host.tap("btn_done");

        assertEquals("入库成功", WarehouseFlow.message(host));
        assertTrue(WarehouseFlow.box("BX1004").inWarehouse);
    }
}
