/*
 * Logs in by SMS as an account that holds only permission 3 and opens 操作管理 from the drawer. A tile
 * needing another permission shows a refusal message and keeps the user on OperateActivity. 报修,
 * which that permission allows, opens the repair record screen.
 */
package com.weldatra.qhkdbox.app.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.box.ReportRepairRecordActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 操作管理 for an account with permission 3 only: a tile it lacks says so, 报修 (type 0) opens. */
@RunWith(RobolectricTestRunner.class)
public class OperateTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aTileWithoutThePermissionSaysSo() {
        Host host = new Host();
        host.logInBySms("13900000001");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("人员管理");
        assertEquals(OperateActivity.class, host.top().getClass());
        // Still being on OperateActivity, with this text shown, proves the tap was refused in
        // place rather than opening anything.
        assertTrue(host.texts().contains("抱歉，你没有该权限"));
        host.tap("报修");
        assertEquals(ReportRepairRecordActivity.class, host.top().getClass());
    }
}
