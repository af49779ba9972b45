package com.weldatra.qhkdbox.app.warehouse;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.robolectric.shadows.ShadowToast;

/** Steps the warehouse tests share: from the start to the operations hub, scanning, the box state. */
final class WarehouseFlow {

    private WarehouseFlow() {
    }

    /** The start, SMS login of the admin (permissions 1,2,3,4,6,7,8), the drawer's 操作管理. */
    static Host toOperate() {
        Host host = new Host();
        ContentActions.logIn(host, "13800000000");
        host.tap("ll_main_menu_operate_manager");
        return host;
    }

    /** Taps the scan button and types the code into the scanner screen. */
    static void scan(Host host, String code) {
        host.tap("btn_scan");
        host.type("et_return_num", code);
        host.tap("btn_confirm");
    }

    static BackendState.Box box(String boxNo) {
        return BackendServer.start().state().boxByNo(boxNo);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
