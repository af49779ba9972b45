/*
 * Takes a new box in from the factory. The product and batch are picked on their own screens, then
 * the success message is checked, along with the product, batch and warehouse flag the backend
 * stored for the box.
 */
package com.weldatra.qhkdbox.app.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 出厂入库 of a new box with the product and batch picked on their screens. */
@RunWith(RobolectricTestRunner.class)
public class FactoryInWarehouseTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void newBoxComesInWithProductAndBatch() {
        Host host = WarehouseFlow.toOperate();
        host.tap("出厂入库");
        host.tap("btn_select_product_type");
        // Leaving the product picker without a pick must not break the flow; the picker is then
        // opened again and used.
        host.back(); // left without a pick
        host.tap("btn_select_product_type");
        // Row 1 in both pickers gives product 2 and batch 2, which is what the backend must store
        // on BX9001.
        host.row("rv_products", 1);
        host.tap("btn_select_production_batch_no");
        host.row("rv_production_batch_nos", 1);
        assertTrue(host.texts().contains("本次要入库的产品：保温配送箱"));
        assertTrue(host.texts().contains("生产批号：P20240315"));
        WarehouseFlow.scan(host, "BX9001");
        host.tap("btn_done");

        assertEquals("入库成功", WarehouseFlow.message(host));
        BackendState.Box box = WarehouseFlow.box("BX9001");
        // productId and batchId are compared as Integer objects, so a box without them would fail
        // rather than throw.
        assertEquals(Integer.valueOf(2), box.productId);
        assertEquals(Integer.valueOf(2), box.batchId);
        assertTrue(box.inWarehouse);
    }
}
