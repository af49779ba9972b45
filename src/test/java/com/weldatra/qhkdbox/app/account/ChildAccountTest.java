/*
 * Logs in by SMS and adds a child account through the list screen's popup, using the code the
 * backend recorded for the SMS. The account is then found by keyword and deleted from the manage
 * screen. Row counts are read from the adapter, and the backend's remaining children are checked
 * last, in order. The backend is reset after the test.
 */
package com.weldatra.qhkdbox.app.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.CourierApi;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stand-in account is added with the SMS code sent to its mobile (10010004, 10010002), found
 * by keyword in the list (10010001) and deleted from the manage screen (10010003).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildAccountTest {

    @After
    public void end() {
        BackendServer.start().reset();
    }

    @Test
    public void aChildAccountIsAddedFoundAndDeleted() {
        Host host = new Host();
        host.logInBySms("13800000000");
        host.open("account.ChildAccountListActivity");
        assertEquals(2, rows(host));
        host.tap("navigation_bar_right_item");
        host.tap("popupwindow_child_account_add_tv");
        host.type("et_add_name", "古荡驿站");
        host.type("et_add_mobile", "13600000043");
        host.type("et_add_net_place", "浙江省杭州市西湖区古墩路1号");
        host.tap("btn_verification");
        CourierApi courier = CourierApi.of(BackendServer.start().state());
        // Reads the code from the first SMS held in the backend state rather than from a fixed
        // value.
        host.type("et_add_verification_code", courier.sms.values().iterator().next().code);
        host.tap("btn_add_confirm");
        assertEquals(3, rows(host));

        host.type("activity_child_account_list_search_et", "古荡");
        host.tap("activity_child_account_list_search_iv");
        assertEquals(1, rows(host));

        host.tap("navigation_bar_right_item");
        host.tap("popupwindow_child_account_manage_tv");
        host.row("xrecyclerview", 3); // 古荡驿站
        host.tap("activity_manage_child_account_delete_btn");
        assertEquals(2, rows(host));
        assertEquals("文三路便利店 天目山路驿站", courier.children.get(0).name + " " + courier.children.get(1).name);
    }

    private static int rows(Host host) {
        // Subtracts one for the refresh header, so an adapter count of 3 after the first load
        // means 2 accounts and an empty list gives 0.
        return ((RecyclerView) host.find("xrecyclerview")).getAdapter().getItemCount() - 1; // less the refresh header
    }
}
