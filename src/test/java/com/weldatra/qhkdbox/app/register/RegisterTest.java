/*
 * Walks a new mobile through registration. A password login with the unregistered number is
 * refused and moves to the register screen. There a company and an organisation are chosen, a
 * wrong SMS code is refused, and the right one registers the account. The same password screen
 * then logs in to the main screen.
 */
package com.weldatra.qhkdbox.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.login.LoginPswActivity;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code, a company and an organisation, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void registersAndLogsIn() {
        Host host = new Host();
        host.launch();
        host.answerPermissions(true);
        // Gives the app time after launch to reach the login screen before it is used.
        host.waitSeconds(6);
        // an unregistered mobile: the refusal opens the register screen 2 s later
        host.tap("btn_psw");
        host.type("et_login_mobile", "13600000009");
        host.type("et_login_psw", "newpass1");
        host.tap("cb_agree");
        host.tap("btn_login");
        assertTrue(host.texts().contains("该手机号未注册，请先进行注册"));
        // Three seconds passes the 2 s delay before the register screen opens.
        host.waitSeconds(3);
        assertEquals(RegisterActivity.class, host.top().getClass());

        host.row("lv_register_company", 0);
        host.tap("tv_register_organize");
        assertEquals(SelectOrganizeActivity.class, host.top().getClass());
        // The organisation search filters by 西湖, and the first result returns to the register
        // screen with 西湖网点 shown.
        host.type("et_orgnization", "西湖");
        host.row("organize_listview", 0);
        assertEquals(RegisterActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("西湖网点"));

        host.type("et_register_mobile", "13600000009");
        host.tap("btn_register_verification");
        String code = BackendServer.start().lastSmsCode("13600000009");
        // Whatever the real code is, this code differs from it: 1111 if the real one is 0000,
        // otherwise 0000.
        host.type("et_register_code", code.equals("0000") ? "1111" : "0000");
        host.type("et_register_name", "赵六");
        host.type("et_register_psw", "newpass1");
        host.tap("btn_register_submit");
        assertTrue(host.texts().contains("验证码错误"));

        host.type("et_register_code", code);
        host.tap("btn_register_submit");
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginPswActivity.class, host.top().getClass());
        BackendState.Account account = BackendServer.start().state().accountByMobile("13600000009");
        assertNotNull(account);
        // The organisation chosen at registration is stored as netId 2.
        assertEquals(2, account.netId);

        // Tapping login straight away works, so the mobile and password were carried over to this
        // screen.
        host.tap("btn_login");
        assertEquals(MainActivity.class, host.top().getClass());
        // The new account's home grid holds 5 function tiles.
        assertEquals(5, ((RecyclerView) host.find("rv_function")).getAdapter().getItemCount());
    }
}
