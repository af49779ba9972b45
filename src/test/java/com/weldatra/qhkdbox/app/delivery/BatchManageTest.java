/*
 * Covers package management of a box that packageShip has already filled. The box is scanned, its
 * codes load into rv_goods, codes are added or removed, and done saves them. After each save the
 * backend's pack rows are read back to check the exact list of codes, in order.
 */
package com.weldatra.qhkdbox.app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.collect.ShipSteps;
import com.weldatra.qhkdbox.host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Package management: a packed box's codes are listed, one more is scanned in and saved. */
@RunWith(RobolectricTestRunner.class)
public class BatchManageTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void addsACodeToAPackedBox() {
        Host host = ShipSteps.login();
        // Packs the box first so the manage screen has two codes to load.
        ShipSteps.packageShip(host, "BX1004", "P0001", "P0002");
        ShipSteps.tile(host, "packageManage");
        assertEquals(BatchManageActivity.class, host.top().getClass());

        ShipSteps.scan(host, "btn_scan", "BX1004");
        assertEquals(2, ((RecyclerView) host.find("rv_goods")).getAdapter().getItemCount());
        // Adding also goes through the scanner, and the list grows from 2 to 3 before anything is
        // saved.
        ShipSteps.scan(host, "btn_add_product_id", "P0003");
        assertEquals(3, ((RecyclerView) host.find("rv_goods")).getAdapter().getItemCount());
        host.tap("btn_done");
        assertTrue(host.texts().contains("更新成功！"));
        List<String> codes = new ArrayList<>();
        for (BackendState.PackRow row : BackendServer.start().state().packRows("BX1004", 0)) {
            codes.add(row.productCode);
        }
        // The new code comes after the existing ones, so the order of the saved rows is checked,
        // not only their count.
        assertEquals(Arrays.asList("P0001", "P0002", "P0003"), codes);
    }

    /** Removing a code takes that code off, not a shorter code that it contains. */
    @Test
    public void removesOnlyTheCodeScanned() {
        Host host = ShipSteps.login();
        // P00011 contains P0001, so removing the longer code by a containment match would also
        // take off the shorter one.
        ShipSteps.packageShip(host, "BX1004", "P0001", "P00011");
        ShipSteps.tile(host, "packageManage");
        ShipSteps.scan(host, "btn_scan", "BX1004");
        host.tap("btn_remove_product_id");
        ShipSteps.scan(host, "btn_remove_scan", "P00011");
        // Confirming the removal popup applies the removal, and done then saves it.
        host.tap("tv_confirm");
        host.tap("btn_done");
        List<String> codes = new ArrayList<>();
        for (BackendState.PackRow row : BackendServer.start().state().packRows("BX1004", 0)) {
            codes.add(row.productCode);
        }
        // Only P0001 remains: removing P00011 left alone the shorter code that it contains.
        assertEquals(Arrays.asList("P0001"), codes);
    }
}
