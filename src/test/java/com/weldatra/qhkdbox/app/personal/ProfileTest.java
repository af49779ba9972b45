/*
 * Exercises the personal-info screens: avatar upload, mobile change, certification by ID-card
 * photo, and company choice. Each test logs in by SMS and checks the result in BackendState. The
 * ProfileActions.PictureCamera shadow is installed for the whole class. The certification test
 * hands it a picture through ProfileActions.hold before the shutter is tapped, and the avatar test
 * picks one from the album instead.
 */
package com.weldatra.qhkdbox.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;
import com.weldatra.qhkdbox.host.ProfileActions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Personal info, avatar, mobile, real-name certification, express company. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileActions.PictureCamera.class)
public class ProfileTest {

    /**
     * JUnit makes a new test object per test, so each test has its own Host.
     */
    private final Host host = new Host();

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    /**
     * Logs in by SMS as the given mobile and opens the personal info screen.
     */
    private void openAs(String mobile) {
        host.logInBySms(mobile);
        host.open("personal.PersonalInfoActivity");
    }

    private static BackendState state() {
        return BackendServer.start().state();
    }

    /** A picture from the gallery, cropped, is uploaded and becomes the portrait. */
    @Test
    public void avatar() {
        openAs("13800000000");
        host.tap("gliv_head");
        // The avatar is picked from the album as a picture made by ProfileActions.idCard.
        host.pickPicture("tv_select_from_photo_albums", ProfileActions.idCard("头像", "330106198001010013"));
        // Picking leads to the crop screen, which is matched by simple name.
        assertEquals("ClipImageActivity", host.top().getClass().getSimpleName());
        host.tap("clip_image_ok_tv");
        // The upload finishes asynchronously, so the test waits until the server's portrait path
        // changes.
        host.settleUntil(() -> state().account(1).portraitIconUrl.startsWith("/static/upload/"));
        String portrait = state().account(1).portraitIconUrl;
        assertTrue(portrait, portrait.startsWith("/static/upload/"));
        // The file name after the upload prefix is the key into uploads, and the stored bytes must
        // not be empty.
        assertTrue(state().uploads.get(portrait.substring("/static/upload/".length())).bytes.length > 0);
    }

    /** The code sent to the new mobile changes it; the app logs out. */
    @Test
    public void changeMobile() {
        openAs("13800000000");
        host.tap("activity_personal_info_mobile_rl");
        host.type("mobile_modify_id_card_et", "330106198001010013");
        host.type("mobile_modify_phone_no_et", "13811112222");
        host.tap("mobile_modify_next_btn");
        // Confirming the dialog sends the code to the new mobile, and the server keeps it for
        // lastSmsCode.
        host.tap("dialog_moonbox_alert_new_ok_iv");
        // Typing the full code submits it, with no further tap, which the assertions right after
        // show.
        host.type("dialog_moonbox_alert_sms_code_icv", BackendServer.start().lastSmsCode("13811112222"));
        assertEquals("13811112222", state().account(1).mobile);
        // After the change the app logs out to the login screen.
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    /** The camera photographs an ID card; the server reads it; choosing a company certifies. */
    @Test
    public void certification() {
        openAs("13700000002");
        host.tap("activity_personal_info_certification_rl");
        host.tap("activity_certification_evpi_btn");
        host.tap("tv_take_photos");
        // Lets the camera screen come up before a picture is held for it.
        host.settle();
        ProfileActions.hold(ProfileActions.idCard("王芳", "330102199506181247"));
        host.tap("camera_take_iv");
        host.settleUntil(() -> host.top().getClass().getSimpleName().equals("CertificationEVPIShowActivity"));
        // The ID number's 7th-14th digits are the birth date: 330102199506181247 gives 19950618.
        assertEquals("19950618", ((EditText) host.find("activity_certification_evpi_show_birth_et")).getText().toString());
        host.tap("activity_certification_evpi_show_next_btn");
        host.row("xrecyclerview", 1); // the first company (row 0 is the pull-to-refresh header)
        BackendState.Account a = state().account(3);
        assertTrue(a.certificated);
        // The ID number's 17th digit, 4, is even, which stands for female under the ID standard,
        // hence 女.
        assertEquals("女", a.sex);
        assertEquals(PersonalInfoActivity.class, host.top().getClass());
        assertTrue(host.texts(), host.texts().contains("已认证"));
    }

    /** A company picked from the list becomes mine and shows on the page. */
    @Test
    public void changeExpressCompany() {
        openAs("13800000000");
        host.tap("activity_personal_info_company_rl");
        // Row 2 is the second company, because row 0 is the header.
        host.row("xrecyclerview", 2); // row 0 is the list's pull-to-refresh header
        assertTrue(host.texts(), host.texts().contains("顺达速运"));
        // Read from the server's account info, not the screen, to show the change was saved.
        Object company = state().accountInfo(state().account(1), null).get("company");
        assertEquals("顺达速运", company);
    }

    /** The affiliated company screen changes to the company picked from the list. */
    @Test
    public void affiliatedCompanyChanges() {
        host.logInBySms("13800000000");
        host.open("guide.certification.AffiliatedExpressCompanyActivity");
        host.tap("btn_change");
        // Row 3 is the third company, after the refresh header.
        host.row("xrecyclerview", 3);
        // A confirm dialog follows the pick, and the change takes effect only once it is accepted.
        host.tap("abtn_ok");
        assertEquals("同城急送", state().accountInfo(state().account(1), null).get("company"));
    }
}
