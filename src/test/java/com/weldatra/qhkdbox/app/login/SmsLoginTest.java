/*
 * Runs SMS login from the first start. A code is requested and read back from the backend, then
 * login is tried without the agreement, with a wrong code, and finally with the right one.
 */
package com.weldatra.qhkdbox.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by mobile and SMS code; a wrong code and an unticked agreement are refused. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void logsInWithTheSmsCode() {
        Host host = new Host();
        host.launch();
        host.answerPermissions(true);
        host.waitSeconds(6);
        host.type("et_login_mobile", "13800000000");
        host.tap("btn_verification");
        // The code sent is taken from the backend, so the test does not depend on its value.
        String code = BackendServer.start().lastSmsCode("13800000000");
        // The wrong code always differs from the real one, whichever of the two values the real
        // one is.
        String wrong = code.equals("0000") ? "1111" : "0000";

        host.type("et_login_verification_code", code);
        host.tap("btn_login");
        // The agreement check comes first: even the right code is refused with a toast.
        assertEquals("请先阅读并勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());

        host.tap("cb_agree");
        host.type("et_login_verification_code", wrong);
        host.tap("btn_login");
        // A wrong code keeps login on top and shows an error message.
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("验证码错误"));

        host.type("et_login_verification_code", code);
        host.tap("btn_login");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("张伟"));
        // A non-empty token is stored after the successful login.
        assertTrue(!SpUtils.getString(host.app(), "sp_token").isEmpty());
    }
}
