package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Start-up and login steps for the host and tests: running the services the app started (the
 * update download), and logging in by password from the login screen.
 */
public final class StartActions {

    private StartActions() {
    }

    /** Creates and starts each service the app asked for since the last call, then settles. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices(Host host) {
        Intent next;
        while ((next = shadowOf(host.app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no such service: " + next.getComponent(), e);
            }
            host.settle();
        }
    }

    /**
     * Lets time pass as {@code wait} does, but draws the windows every 16 ms as a screen would, so
     * animations that move on while drawing (the drawer sliding open or shut) run to their end.
     */
    public static void waitDrawing(Host host, long seconds) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (long i = 0; i < seconds * 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View root : host.windows()) {
                root.draw(canvas);
            }
        }
        host.settle();
    }

    /** From the launcher's first start (permissions, splash) to the main screen, by password. */
    public static void logInByPassword(Host host, String mobile, String password) {
        host.launch();
        host.answerPermissions(true);
        host.waitSeconds(6);
        host.tap("btn_psw");
        host.type("et_login_mobile", mobile);
        host.type("et_login_psw", password);
        host.tap("cb_agree");
        host.tap("btn_login");
    }
}
