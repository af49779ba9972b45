/*
 * Moves one box into the logged-in account's store and out again from the warehouse hub. After
 * each step it checks the message bar and the box's warehouse flag, and after the in step also the
 * box's net.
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

/** From the warehouse hub, a box into the account's store and out again. */
@RunWith(RobolectricTestRunner.class)
public class OrderWareHouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void boxGoesIntoTheStoreAndOut() {
        Host host = WarehouseFlow.toWarehouse();
        host.tap("btn_warehouse_order_in");
        // The same scan helper serves both steps; which one runs depends only on the hub button
        // tapped before it.
        WarehouseFlow.scan(host, "BX2002");
        host.tap("btn_done");
        assertEquals("入库成功", WarehouseFlow.message(host));
        assertTrue(WarehouseFlow.box("BX2002").inWarehouse);
        // The box is recorded under net 1 once it is in the store.
        assertEquals(1, WarehouseFlow.box("BX2002").netId);

        // Time passes after the in step before the out step is started and its message read.
        host.waitSeconds(2);
        host.tap("btn_warehouse_order_out");
        WarehouseFlow.scan(host, "BX2002");
        host.tap("btn_done");
        assertEquals("出库成功", WarehouseFlow.message(host));
        assertFalse(WarehouseFlow.box("BX2002").inWarehouse);
    }
}
