/*
 * Issues a warehouse box to a person found by mobile number from the warehouse hub. It then checks
 * the success message and the box's new owner, net and warehouse flag in the backend.
 */
package com.weldatra.qhkdbox.app.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the warehouse hub, find the person by mobile and issue a warehouse box to them. */
@RunWith(RobolectricTestRunner.class)
public class CollectFromWareHouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void boxIsIssuedToThePerson() {
        Host host = WarehouseFlow.toWarehouse();
        host.tap("btn_warehouse_collect");
        host.type("et_collect_mobile", "13900000001");
        host.tap("btn_search");
        // Row 0 is the first person the mobile search found, and the collect is recorded for that
        // person.
        host.row("operator_listview", 0);
        assertTrue(host.texts().contains("领用人：李娜"));
        WarehouseFlow.scan(host, "BX1002");
        host.tap("btn_done");

        assertEquals("领用成功", WarehouseFlow.message(host));
        BackendState.Box box = WarehouseFlow.box("BX1002");
        // The box now belongs to member 2 and net 2, and it has left the warehouse.
        assertEquals(2, box.memberId);
        assertEquals(2, box.netId);
        assertFalse(box.inWarehouse);
    }
}
