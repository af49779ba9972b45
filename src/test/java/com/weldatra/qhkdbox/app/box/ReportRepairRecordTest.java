/*
 * Logs in, opens 报修 from the operations drawer and submits a report for a missing box, which must
 * be refused with its number shown. Only the box number is then retyped and the report
 * resubmitted. The backend must hold it under member 1, and the screen must list it as waiting for
 * repair.
 */
package com.weldatra.qhkdbox.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 报修 records a repair report of a box and lists it; a box that does not exist is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReportRepairRecordTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aReportIsRecordedAndListed() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("报修");
        host.type("et_repair_box_no", "BX9999");
        host.type("et_repair_problem", "锁扣损坏");
        host.tap("btn_repair_submit");
        assertTrue(host.texts().contains("箱号BX9999不存在"));
        // The problem text stays from the first attempt, so only the box number changes.
        host.type("et_repair_box_no", "BX1003");
        host.tap("btn_repair_submit");
        BackendState.Repair repair = BackendServer.start().state().repairs.get(0);
        assertEquals("BX1003", repair.boxNo);
        assertEquals(1, repair.memberId);
        String texts = host.texts();
        assertTrue(texts, texts.contains("箱号：BX1003") && texts.contains("锁扣损坏") && texts.contains("待维修"));
    }
}
