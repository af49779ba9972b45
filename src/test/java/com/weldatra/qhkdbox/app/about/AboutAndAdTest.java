/*
 * Opens the about screen and checks the version text, then opens the ad splash and waits for its
 * count-down to finish. Tapping the ad picture must then open WebActivity. The backend is reset
 * after the test.
 */
package com.weldatra.qhkdbox.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about screen shows the version; the ad splash counts down and its picture opens the ad page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAdTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aboutShowsTheVersionAndTheAdCountsDown() {
        Host host = new Host();
        host.open("settings.about.AboutActivity");
        assertTrue(host.texts().contains("V1.0.0"));
        host.open("advertisement.AdvertisementActivity");
        // the count-down (4 s) ends in the next step's notice (rx 1 times its ticks by the real clock
        // here, the looper by its own: allow for the drift)
        boolean ended = host.texts().contains("跳转页面");
        // Polls once a second for at most eight seconds, twice the count-down, and stops as soon
        // as the notice shows; the check before the loop covers a count-down that has already
        // ended.
        for (int s = 0; s < 8 && !ended; s++) {
            host.waitSeconds(1);
            ended = host.texts().contains("跳转页面");
        }
        assertTrue(ended);
        host.tap("iv_ad_image");
        assertEquals(WebActivity.class, host.top().getClass());
    }
}
