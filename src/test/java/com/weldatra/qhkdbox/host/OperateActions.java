package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

/**
 * The host's actions for the drawer screens (J16-J18, J22-J26):
 * <ul>
 * <li>{@link #logIn}: the start's first run up to the main screen, logging in by password.</li>
 * <li>{@link #frames}: draws the screen for n frames (16 ms each), as a device does, so animations
 * driven by drawing (the drawer sliding open) run to their end.</li>
 * <li>{@link #drawer}: taps the main screen's menu button, lets the drawer slide open, taps the
 * drawer's item with this id.</li>
 * <li>{@link #tile}: taps the shown view whose text is exactly this (grid tiles without an id of
 * their own); the tap reaches its clickable parent.</li>
 * </ul>
 */
public final class OperateActions {

    private OperateActions() {
    }

    /** Permissions, splash, password login (the admin: 13800000000 / admin123). */
    public static void logIn(Host host, String mobile, String password) {
        host.launch();
        host.answerPermissions(true);
        host.waitSeconds(6);
        host.tap("btn_psw");
        host.type("et_login_mobile", mobile);
        host.type("et_login_psw", password);
        host.tap("cb_agree");
        host.tap("btn_login");
    }

    public static void frames(Host host, int n) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < n; i++) {
            for (View root : host.windows()) {
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 800);
                root.draw(new Canvas(bitmap));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        host.settle();
    }

    public static void drawer(Host host, String itemId) {
        host.tap("navigation_bar_left_item");
        frames(host, 40);
        host.tap(itemId);
        frames(host, 40);
    }

    public static void tile(Host host, String text) {
        List<View> roots = host.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.hasOnClickListeners()) {
                        p.performClick();
                        break;
                    }
                }
                host.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no view showing \"" + text + "\" on screen");
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
