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

/** J60: the about screen shows the version; the ad splash counts down and its picture opens the ad page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAdTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void aboutShowsTheVersionAndTheAdCountsDown() {
        Host host = new Host();
        ContentActions.open(host, "settings.about.AboutActivity");
        assertTrue(host.texts().contains("V1.0.0"));
        ContentActions.open(host, "advertisement.AdvertisementActivity");
        assertTrue(host.texts().contains("跳过 4"));
        host.newToasts();
        host.waitSeconds(4);
        assertEquals("[跳转页面]", host.newToasts().toString());
        host.tap("iv_ad_image");
        assertEquals(WebActivity.class, host.top().getClass());
    }
}
