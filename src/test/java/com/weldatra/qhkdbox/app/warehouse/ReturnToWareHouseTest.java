/*
 * Returns boxes for a person found by mobile number from the warehouse hub. One box is theirs and
 * one is not, and the test checks the combined message and each box's holder in the backend.
 */
package com.weldatra.qhkdbox.app.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the warehouse hub, a person's box comes back; a box they do not hold is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReturnToWareHouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void personsBoxComesBack() {
        Host host = WarehouseFlow.toWarehouse();
        host.tap("btn_warehouse_return");
        host.type("et_return_mobile", "13900000001");
        host.tap("btn_search");
        host.row("operator_listview", 0);
        // BX2001 is held by the found person and BX3001 is not, which gives one success and one
        // failure.
        WarehouseFlow.scan(host, "BX2001");
        WarehouseFlow.scan(host, "BX3001");
        host.tap("btn_done");

        assertEquals("成功归还1，失败1", WarehouseFlow.message(host));
        BackendState.Box box = WarehouseFlow.box("BX2001");
        // After the return the box belongs to member 1, the logged-in account, and is back in the
        // warehouse.
        assertEquals(1, box.memberId);
        assertTrue(box.inWarehouse);
        // The refused box keeps its holder, member 3.
        assertEquals(3, WarehouseFlow.box("BX3001").memberId);
    }
}
