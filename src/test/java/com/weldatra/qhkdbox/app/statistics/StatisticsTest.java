/*
 * Checks the two statistics screens reached from the drawer's operations menu. Each test logs in,
 * ships or receives a box through the main function tiles, then opens a statistics screen and
 * matches its printed texts. The checks are against figures that depend on the backend's starting
 * boxes.
 */
package com.weldatra.qhkdbox.app.statistics;

import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics count the boxes of the organisation and the boxes opened on receipt. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @After
    public void resetBackend() {
        // The reset undoes the shipping and receiving, so both tests start from the same box
        // counts.
        BackendServer.start().reset();
    }

    /** 11 boxes in the tree, 6 at the head office; a shipped box is no longer available. */
    @Test
    public void productStatisticsCountTheBoxes() {
        Host host = login();
        // Shipping one box is what makes the available figures one lower than the totals.
        ship(host, 0, "BX1001");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("产品统计");
        String texts = host.texts();
        assertTrue(texts, texts.contains("西湖网点") && texts.contains("滨江门店"));
        host.tap("rl_product_info");
        texts = host.texts();
        // The four figures must appear on consecutive lines. 11 and 6 are the totals, and 10 and 5
        // are what remains available after BX1001 is shipped.
        assertTrue(texts, texts.contains("11\n10\n6\n5\n"));
    }

    /** A box shipped and received by the head office counts as opened there (组织开锁). */
    @Test
    public void openBoxStatisticsCountTheReceivedBoxes() {
        Host host = login();
        ship(host, 0, "BX1001");
        // Tile 1 receives the same box that tile 0 shipped, which gives one received, opened box
        // of that product.
        ship(host, 1, "BX1001");
        host.drawer("ll_main_menu_operate_manager");
        host.tap("开箱统计");
        host.tap("rl_open_box_info");
        String texts = host.texts();
        // The product name, the two counts of 1 and the opening kind must appear on consecutive
        // lines.
        assertTrue(texts, texts.contains("标准周转箱\n1\n1\n组织开锁"));
    }

    private static Host login() {
        Host host = new Host();
        host.logIn("13800000000", "admin123");
        return host;
    }

    /** 发货 (tile 0) or 收货 (tile 1) of one box. */
    private static void ship(Host host, int tile, String boxNo) {
        // The tile is picked by its row position in rv_function, so reordering the tiles changes
        // what this step does.
        host.row("rv_function", tile);
        host.tap("btn_scan");
        host.type("et_return_num", boxNo);
        host.tap("btn_confirm");
        host.tap("btn_done");
        // back() leaves the shipping screen, so the next ship call or drawer call starts from the
        // screen below it.
        host.back();
    }
}
