/*
 * Logs in by SMS, opens the agreements and FAQ screen by class name, and checks that both
 * agreements and a question are listed. Tapping the first question opens WebActivity with the page
 * address built from the backend's base URL.
 */
package com.weldatra.qhkdbox.app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Agreements and FAQ (10008001); a question opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void agreementsAndQuestionsAreListedAndOpen() {
        Host host = new Host();
        host.logInBySms("13800000000");
        host.open("settings.protocol.ProtocolActivity");
        String texts = host.texts();
        assertTrue(texts, texts.contains("用户服务协议") && texts.contains("隐私政策") && texts.contains("如何发货？"));
        // Row 2 is the first question.
        host.row("xrecyclerview", 2); // after the refresh header and the agreements' header
        assertEquals(WebActivity.class, host.top().getClass());
        // The page address is the backend's base URL plus the question's path,
        // /static/question/1.html for the first question.
        assertEquals(BackendServer.start().baseUrl() + "/static/question/1.html", host.top().getIntent().getStringExtra("webUrl"));
    }
}
