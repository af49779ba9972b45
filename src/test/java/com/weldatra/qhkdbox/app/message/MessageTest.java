/*
 * Checks that tapping a pushed notification lands on MessageActivity, and that tapping an unread
 * message there marks it read on the backend. Each test builds its own Host and logs in by SMS
 * before the push. After each test the shared BackendServer state is reset, so seeded messages and
 * read marks don't carry into the next test.
 */
package com.weldatra.qhkdbox.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pushed notification opens the message centre; tapping an unread message reads it. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void resetBackend() {
        // The backend returned by BackendServer.start() keeps its state between tests, so it is
        // put back after each one.
        BackendServer.start().reset();
    }

    @Test
    public void notificationOpensMessagesAndTapReadsTheNewOne() {
        Host host = new Host();
        host.logInBySms("13800000000");
        ContentActions.message(host, "箱子BX1001已到站");
        host.notification();
        assertEquals(MessageActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("箱子BX1001已到站"));
        // Checking that the message is not yet read proves that the tap below, and not the push or
        // the list load, sets the read mark.
        assertFalse(BackendServer.start().state().readMessages.contains("1:4"));
        host.row("xrecyclerview", 1); // row 0 is the list's refresh header; the newest message is first
        assertTrue(BackendServer.start().state().readMessages.contains("1:4"));
    }

    /** A notification pushed without extras opens the message centre as well. */
    @Test
    public void notificationWithoutExtrasOpensMessages() {
        Host host = new Host();
        host.logInBySms("13800000000");
        // The push carries null extras, so the tap below must reach the message centre without any
        // payload.
        host.push(false, "箱子BX1002已到站", null);
        host.notification();
        assertEquals(MessageActivity.class, host.top().getClass());
    }
}
