/*
 * An admin opens member management from the drawer and changes the first listed member's
 * permissions, state and organisation. The backend account is then checked field by field.
 */
package com.weldatra.qhkdbox.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin takes a member's permission 3 away, disables the member and moves them to 滨江门店. */
@RunWith(RobolectricTestRunner.class)
public class MemberManagerTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aMemberIsChangedDisabledAndMoved() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("人员管理");
        String texts = host.texts();
        // Both members must be listed; the texts are the failure message.
        assertTrue(texts, texts.contains("李娜") && texts.contains("王芳"));
        assertEquals(2, ((ListView) host.find("member_listview")).getCount());
        host.row("member_listview", 0);
        host.tap("btn_store");
        // After btn_store and btn_grant, the member's permissions are expected to be an empty
        // string.
        host.tap("btn_grant");
        host.tap("btn_change_orgnization");
        // Row 2 of the organisation list is picked, and the backend then shows net id 3.
        host.row("lv_change_orgnizations", 2);
        // Two seconds let the change requests reach the backend before it is read.
        host.waitSeconds(2);
        // Account 2 is expected to be the member opened at row 0.
        BackendState.Account member = BackendServer.start().state().account(2);
        assertEquals("", member.permissions);
        assertEquals("DISABLE", member.state);
        assertEquals(3, member.netId);
        // The member screen stays on top after the move.
        assertEquals(MemberManagerActivity.class, host.top().getClass());
    }
}
