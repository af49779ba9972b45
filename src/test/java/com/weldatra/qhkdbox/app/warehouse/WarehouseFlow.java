/*
 * Shared steps for the warehouse tests. It starts a host and logs in, reaches either the
 * operations drawer or the warehouse hub, scans a code through the scan button, and reads back the
 * backend's box record and the message bar.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.widget.TextView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

/** Steps the warehouse tests share: from the start to the operations hub, scanning, the box state. */
final class WarehouseFlow {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private WarehouseFlow() {
    }

    /** The start, password login of the admin (permissions 1,2,3,4,6,7,8). */
    static Host logIn() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        return host;
    }

    /** After login, the drawer's 操作管理. */
    static Host toOperate() {
        // Each call builds a new Host, so two calls in one test give two separate sessions.
        Host host = logIn();
        host.drawer("ll_main_menu_operate_manager");
        return host;
    }

    /** After login, the warehouse hub (nothing in the app opens it: by intent). */
    static Host toWarehouse() {
        Host host = logIn();
        // The hub is opened by intent, so the tests bypass any navigation the app would need to
        // reach it.
        host.open("warehouse.WarehouseActivity");
        return host;
    }

    /** Taps the scan button and holds the box's QR code in front of the scanner's camera. */
    static void scan(Host host, String code) {
        host.tap("btn_scan");
        // false asks for a QR code rather than a one-dimensional barcode, as AppHost's scan and
        // scan1d actions show.
        host.scan(code, false);
    }

    /**
     * Reads live backend state, so after an action it reflects what the server recorded rather
     * than what the screen shows.
     */
    static BackendState.Box box(String boxNo) {
        return BackendServer.start().state().boxByNo(boxNo);
    }

    /** The text of the message bar (the app's ToastUtils shows a Snackbar) on screen. */
    static String message(Host host) {
        // The bar must be on screen when this is called; it reads the text of the most recent
        // message.
        return ((TextView) host.find("snackbar_text")).getText().toString();
    }
}
