/*
 * Sends boxes out through the 出库 tile. One scanned box is in the warehouse and one is not, and the
 * test checks the combined result message, the backend flag and which box numbers stay listed.
 */
package com.weldatra.qhkdbox.app.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 出库 tile; a box in the warehouse goes out, one outside it stays on the list. */
@RunWith(RobolectricTestRunner.class)
public class OutWareHouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void boxesInTheWarehouseGoOut() {
        Host host = WarehouseFlow.toOperate();
        host.tap("出库");
        assertEquals(OutWareHouseActivity.class, host.top().getClass());
        // BX1001 starts in the warehouse and BX1004 does not, which gives one success and one
        // failure.
        WarehouseFlow.scan(host, "BX1001");
        WarehouseFlow.scan(host, "BX1004");
        host.tap("btn_done");

        assertEquals("成功出库1，失败1", WarehouseFlow.message(host));
        assertFalse(WarehouseFlow.box("BX1001").inWarehouse);
        // The failed box stays on the list, while the box that went out is removed from it.
        assertTrue(host.texts().contains("BX1004"));
        assertFalse(host.texts().contains("BX1001"));
    }
}
