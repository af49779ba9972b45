/*
 * Walks from the first start through the splash to password login, first with a wrong password and
 * then with the right one, and checks that the home screen shows the account's organisation.
 */
package com.weldatra.qhkdbox.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login by mobile and password; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void logsInWithThePassword() {
        Host host = new Host();
        host.launch();
        host.answerPermissions(true);
        // Six seconds lets the splash count down to the login screen.
        host.waitSeconds(6);
        host.tap("btn_psw");
        assertEquals(LoginPswActivity.class, host.top().getClass());
        host.type("et_login_mobile", "13800000000");
        host.type("et_login_psw", "admin1234");
        // The agreement box is ticked once and stays ticked for the second try.
        host.tap("cb_agree");
        host.tap("btn_login");
        // A wrong password keeps the password screen on top and shows the error message.
        assertEquals(LoginPswActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("手机号或密码错误"));

        // Only the password is retyped; the mobile field keeps its value.
        host.type("et_login_psw", "admin123");
        host.tap("btn_login");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("组织：青禾物流总部"));
    }
}
