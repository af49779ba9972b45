/*
 * Logs in, starts the home screen's SOS call twice, and answers the permission request first with
 * a refusal and then with a grant. After the refusal the toast must show and elsewhere() must stay
 * empty. After the grant its first entry must carry the dial action. The backend is reset after
 * the test.
 */
package com.weldatra.aspect.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The woven permission check on the home screen's SOS call: refused, then asked again and granted. */
@RunWith(RobolectricTestRunner.class)
public class CheckPermissionTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aRefusedPermissionShowsTheMessageAndIsAskedForAgain() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        host.tap("navigation_bar_right_item");
        host.tap("abtn_ok");
        host.answerPermissions(false);
        assertEquals("需要拨打电话权限，请在设置中开启", ShadowToast.getTextOfLatestToast());
        assertTrue(host.elsewhere().isEmpty());

        host.tap("navigation_bar_right_item");
        host.tap("abtn_ok");
        host.answerPermissions(true);
        assertEquals(Intent.ACTION_DIAL, host.elsewhere().get(0).getAction());
    }
}
