/*
 * Shows two ways back to login. In the first, the backend forgets every token, so the next account
 * read fails; in the second, the user logs out from settings. Both must also clear the token
 * stored in shared preferences.
 */
package com.weldatra.qhkdbox.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.settings.SettingsActivity;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired session (-600) leads back to login; logout from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void expiredSessionAndLogout() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        assertEquals(MainActivity.class, host.top().getClass());

        BackendServer.start().reset();      // every token is unknown now
        // Opening settings and coming back is what makes the home screen read the account again.
        host.drawer("ll_main_menu_settings");
        host.back();                        // the home screen reads the account again on resume
        // The expired session is reported in a dialog whose OK button leads to login.
        assertTrue(host.texts().contains("登录失效"));
        host.tap("btn_aspect_ok");
        assertEquals(LoginActivity.class, host.top().getClass());
        // The stored token is cleared to an empty string, not left as it was.
        assertEquals("", SpUtils.getString(host.app(), "sp_token"));

        // Logs in again on the reset backend, since the earlier session is gone.
        host.tap("btn_psw");
        host.type("et_login_mobile", "13800000000");
        host.type("et_login_psw", "admin123");
        host.tap("cb_agree");
        host.tap("btn_login");
        host.drawer("ll_main_menu_settings");
        assertEquals(SettingsActivity.class, host.top().getClass());
        host.tap("btn_settings_exit");
        // Logout asks for confirmation first, and the one-second wait lets it finish before the
        // check.
        host.tap("abtn_ok");
        host.waitSeconds(1);
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals("", SpUtils.getString(host.app(), "sp_token"));
    }
}
