/*
 * Covers the app's start: the permission prompt, the location saved into shared preferences, the
 * countdown splash, the forced update, the intro pager and the return from the system settings.
 * Most tests go through Host. introPagesEndInLogin instead builds SplashActivity directly with
 * Robolectric and reads the started intent from its shadow. The backend is reset after each test.
 */
package com.weldatra.qhkdbox.app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.app.splash.SplashActivity;
import com.weldatra.qhkdbox.app.splash.SplashTimeTaskActivity;
import com.weldatra.qhkdbox.host.Host;

import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Permissions, location, version check, forced update, splash pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void firstStartLocatesThenCountsDownToLogin() {
        Host host = new Host();
        host.launch();
        // Granting every permission lets the start go on to location and the timed splash.
        host.answerPermissions(true);
        assertEquals(SplashTimeTaskActivity.class, host.top().getClass());
        // Latitude and city are stored as strings in shared preferences while the countdown splash
        // is on top.
        assertEquals("30.274085", SpUtils.getString(host.app(), "sp_lat"));
        assertEquals("杭州市", SpUtils.getString(host.app(), "sp_city"));
        // Six seconds covers the splash countdown; after it the login screen is on top and the
        // splash flag is stored as true.
        host.waitSeconds(6);
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(SpUtils.getBoolean(host.app(), "sp_splash"));
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndLeavesTheLauncher() {
        // The version served is raised and marked forced before the app starts, so the check at
        // launch sees it.
        BackendState.Version v = BackendServer.start().state().version();
        v.versionCode = 2;
        v.force = true;
        Host host = new Host();
        // The launcher is kept because, by the time the checks run, it is finishing and no longer
        // on top.
        Activity launcher = host.launch();
        host.answerPermissions(true);
        // the download service ran: the launcher showed its progress up to 100 and closed
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(100, ((NumberProgressBar) launcher.findViewById(R.id.numberprogressbar)).getProgress());
        assertTrue(launcher.isFinishing());
        // Nothing is left on top once the launcher closes.
        assertTrue(host.top() == null);
    }

    @Test
    public void introPagesEndInLogin() {
        Intent start = new Intent().putExtra("url", "x");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_vp_container);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the third and last page, where the go button is pressed.
        pager.setCurrentItem(2, false);
        // Runs pending main-thread work so the page change is applied before the click.
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.splash_btn_go).performClick();
        // The next activity is read from the shadow, since nothing here runs the started intent.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash flag is stored once the intro is left.
        assertTrue(SpUtils.getBoolean(splash, "sp_splash"));
    }

    /** Refused at first, granted in the settings that the app opens: back from there, the start goes on. */
    @Test
    public void permissionsGrantedInSettingsLetTheStartGoOn() {
        Host host = new Host();
        host.launch();
        // Refusing makes the app offer its settings button, which is tapped below by its text.
        host.answerPermissions(false);
        host.tap("设  置");
        // The settings intent does not start an app screen; the host records it among the intents
        // sent elsewhere, and the latest one is checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.elsewhere().get(host.elsewhere().size() - 1).getAction());
        // the settings screen comes in front of the launcher, everything is granted there, then back
        host.open("android.app.Activity");
        // All five permissions are granted while the launcher is behind another activity.
        Shadows.shadowOf(host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Going back resumes the launcher, which now carries on to the timed splash.
        host.back();
        assertEquals(SplashTimeTaskActivity.class, host.top().getClass());
    }
}
