/*
 * Opens the privacy page from the drawer and checks it three ways: on the web screen, in the URL
 * the WebView loaded, and in the page the backend serves at that URL. It then goes back and checks
 * that the web screen is no longer on top.
 */
package com.weldatra.qhkdbox.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.Host;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The drawer's privacy page opens in WebActivity from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void privacyPageIsServedByTheBackend() throws Exception {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        host.drawer("ll_main_menu_privacy");
        assertEquals(WebActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("隐私策略"));

        // The WebView is found at a fixed nesting: first child of the first child of
        // web_container, so the layout must keep that shape.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) host.find("web_container")).getChildAt(0)).getChildAt(0);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The URL must be the backend's base URL plus the static license path, so the page comes
        // from the test backend.
        assertEquals(BackendServer.start().baseUrl() + "/static/license/privacy.html", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token, i.e. the
            // full page in UTF-8.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page.contains("用户协议与隐私政策"));
        }
        host.tap("navigation_bar_back");
        // Back must close the web screen and leave another activity on top, not an empty stack.
        assertTrue(host.top() != null && !(host.top() instanceof WebActivity));
    }
}
