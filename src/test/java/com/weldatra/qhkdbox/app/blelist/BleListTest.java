/*
 * Robolectric tests that drive the app through Host and CourierActions. The shared setup logs in
 * by SMS, turns Bluetooth on, picks a lock, grants permissions and runs discovery. It then picks
 * the only opener listed and confirms it. One test connects and checks the lock's fields and the
 * first notification's title. The other turns Bluetooth off after picking and checks that the
 * phone vibrated. The @After step clears courier state and the backend between tests.
 */
package com.weldatra.qhkdbox.app.blelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.widget.ListView;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.CourierActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Of the openers within reach, the account's is listed (10009101), picked, and BleService connects to it. */
@RunWith(RobolectricTestRunner.class)
public class BleListTest {

    @After
    public void end() {
        // Runs after every test, so whatever one test changed through CourierActions or the
        // backend does not reach the next.
        CourierActions.release();
        BackendServer.start().reset();
    }

    /** The admin's opener, of those the discovery finds, picked in BleListActivity. */
    private static Host openerPicked() {
        Host host = new Host();
        host.logInBySms("13800000000");
        CourierActions.bluetooth(host, true);
        CourierActions.pickLock(host);
        // If picking the lock asked for no new permission, this call only prints a note and grants
        // nothing.
        host.answerPermissions(true);
        CourierActions.discover(host);
        // Exactly one opener must be in reach, so row 0 is the account's opener.
        assertEquals(1, ((ListView) host.find("listView")).getAdapter().getCount());
        host.row("listView", 0);
        host.tap("abtn_ok");
        return host;
    }

    @Test
    public void theAccountsOpenerIsPickedAndConnected() {
        Host host = openerPicked();
        BindLock lock = CourierActions.connect(host);
        assertEquals("C8:FD:19:00:00:01", lock.mac);
        assertEquals("000000", lock.pin);
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the oldest notification, so the connection message must be the first one
        // posted in this test.
        Notification connected = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("开锁器连接成功", shadowOf(connected).getContentTitle().toString());
    }

    /** The picked opener cannot connect with the phone's Bluetooth off, and the phone vibrates. */
    @Test
    public void aFailedConnectionVibrates() {
        Host host = openerPicked();
        // Bluetooth goes off only after the opener was picked, so it is the connect step that
        // fails, not discovery.
        CourierActions.bluetooth(host, false);

        CourierActions.connect(host);
        // A non-null pattern only shows that the app vibrated with a pattern; its timings are not
        // checked.
        assertNotNull(shadowOf((Vibrator) host.app().getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
    }
}
