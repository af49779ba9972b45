/*
 * Checks the home screen after password login in one pass. It covers the account header and tile
 * grid, pull-to-refresh reading the account again, the SOS dialog with its call permission and
 * dialer intent, and the drawer leading to settings. Each part continues from the screen the
 * previous one left.
 */
package com.weldatra.qhkdbox.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.settings.SettingsActivity;
import com.weldatra.qhkdbox.host.Host;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home screen: account info, the grid from the property, pull-to-refresh, SOS, drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void homeShowsTheAccountAndItsFunctions() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("公司：青禾物流"));
        FunctionAdapter grid = (FunctionAdapter) ((RecyclerView) host.find("rv_function")).getAdapter();
        // The grid holds six tiles, with payOpenBox last.
        assertEquals(6, grid.getItemCount());
        assertEquals("payOpenBox", grid.getItem(5).getType());

        // pull to refresh reads the account again
        BackendServer.start().state().accountByMobile("13800000000").name = "张伟强";
        // The name is changed only in the backend, so seeing it after the pull shows that the
        // account was read again.
        host.pull("main_ptr_container");
        host.waitSeconds(2);
        assertTrue(host.texts().contains("张伟强"));

        // SOS: the dialog, the CALL_PHONE request, then the dialer
        host.tap("navigation_bar_right_item");
        assertTrue(host.texts().contains("救援电话：000-00000000"));
        host.tap("abtn_ok");
        // The OK button must request CALL_PHONE before any dial.
        assertTrue(Arrays.asList(Shadows.shadowOf(host.top()).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        host.answerPermissions(true);
        // The dial intent leaves the app, so it is read from the host's record of intents sent
        // elsewhere.
        assertEquals(Intent.ACTION_DIAL, host.elsewhere().get(0).getAction());

        // the drawer shows the account and opens settings
        host.tap("navigation_bar_left_item");
        host.waitSeconds(1);
        // The drawer shows the mobile number with its middle digits masked.
        assertTrue(host.texts().contains("138****0000"));
        host.tap("ll_main_menu_settings");
        host.waitSeconds(1);
        assertEquals(SettingsActivity.class, host.top().getClass());
    }
}
