/*
 * Holds the UI steps that the shipping, receiving and package tests chain together on one Host.
 * Every step starts from a known screen and asserts the screen it reaches, so a broken step fails
 * where it happens rather than later. login must run first, and tile expects the home grid on top.
 * ship and packageShip start and end on the home screen, so they can sit between other steps.
 */
package com.weldatra.qhkdbox.app.collect;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.milerio.module.sdk.ModuleController;
import com.weldatra.qhkdbox.app.main.FunctionAdapter;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.rfid.RfidActivity;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.host.Host;

/** Steps the ship/receive/package/pay tests share: log in, open a home tile, scan, read RFID tags. */
public final class ShipSteps {

    private ShipSteps() {
    }

    /** Starts the app and logs in with 13800000000 / admin123 (property SendReceive,Package,Express). */
    public static Host login() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        assertEquals(MainActivity.class, host.top().getClass());
        return host;
    }

    /** Taps the home grid tile of that type (send, receive, packageSend, rfidSend, payOpenBox...). */
    public static void tile(Host host, String type) {
        // The tile is found by its type rather than by position, so a change in the grid's order
        // or size does not change which tile is tapped.
        RecyclerView grid = (RecyclerView) host.find("rv_function");
        FunctionAdapter adapter = (FunctionAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (type.equals(adapter.getItem(i).getType())) {
                // Taps the first matching row; later tiles of the same type are never reached.
                host.row("rv_function", i);
                return;
            }
        }
        // Fails the test when the logged-in account's grid has no tile of that type.
        throw new AssertionError("no tile " + type);
    }

    /** Taps the button that opens the scanner, then enters the code by hand there. */
    public static void scan(Host host, String button, String code) {
        host.tap(button);
        // The button must open the scanner screen; the code is then typed into its field and
        // confirmed.
        assertEquals(ScanQrActivity.class, host.top().getClass());
        host.type("et_return_num", code);
        host.tap("btn_confirm");
    }

    /** Ships the boxes by scan from the home screen (no receiver) and comes back home. */
    public static void ship(Host host, String... boxNos) {
        tile(host, "send");
        for (String boxNo : boxNos) {
            // Each box goes through its own scanner round trip, in the order given.
            scan(host, "btn_scan", boxNo);
        }
        host.tap("btn_done");
        // Waits two seconds on the host before checking that the app is back on the home screen.
        host.waitSeconds(2);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    /** Package-ships the product codes in the box from the home screen and comes back home. */
    public static void packageShip(Host host, String boxNo, String... codes) {
        tile(host, "packageSend");
        // The box is scanned with its own button before any code, the order the package screen
        // needs; SendBatchTest shows that done is refused without a box.
        scan(host, "btn_add_box_num", boxNo);
        for (String code : codes) {
            scan(host, "btn_scan", code);
        }
        host.tap("btn_done");
        host.waitSeconds(2);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    /** Taps the button that opens the RFID screen, reads these tags and finishes with them. */
    public static void rfid(Host host, String button, String... tags) {
        host.tap(button);
        assertEquals(RfidActivity.class, host.top().getClass());
        // The tags are placed in reach before the scan starts, so the reader has them for the two
        // seconds it runs.
        ModuleController.setTagsInReach(tags);
        host.tap("rfid_start_scan_btn");
        host.waitSeconds(2);
        host.tap("rfid_stop_scan_btn");
        // Finishing returns to the screen the button was on, which then lists the tags read, as
        // the RFID tests check.
        host.tap("rfid_finish_tv");
    }
}
