/*
 * Opens the newbie guide straight from an intent extra after SMS login, and checks where two of
 * its cards lead. The delivery card opens a web page whose URL is built from the backend's base
 * URL, and the rule card opens the video player.
 */
package com.weldatra.qhkdbox.app.guide;

import static org.junit.Assert.assertEquals;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.guide.player.GuidePlayerActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newbie guide's cards open the guide pages (10000006) and the rule video. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void guideCardsOpenTheirPagesAndTheVideo() {
        Host host = new Host();
        host.logInBySms("13800000000");
        host.open("guide.NewGuidelinesActivity", "main_jump_to_guidelines=true");
        host.tap("cv_delivery_guidance");
        assertEquals(WebActivity.class, host.top().getClass());
        // The URL is compared in full, so a change of host, path or file name fails here.
        assertEquals(BackendServer.start().baseUrl() + "/static/guide/receive.html", host.top().getIntent().getStringExtra("webUrl"));
        // Back returns to the guide so the second card can be tapped.
        host.back();
        host.tap("cv_rule_introduction");
        assertEquals(GuidePlayerActivity.class, host.top().getClass());
    }
}
