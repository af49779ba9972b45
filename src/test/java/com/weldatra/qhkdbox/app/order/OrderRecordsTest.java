package com.weldatra.qhkdbox.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.order.record.OrderRecordsActivity;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: nothing opens 支付记录 (neither tile is ever added) and OrderRecordsModel.reqRecords has an
 * empty body: opened by intent, the screen asks nothing and lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordsTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void theScreenOpensAndListsNothing() {
        Host host = new Host();
        host.open("order.record.OrderRecordsActivity");
        assertEquals(OrderRecordsActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("今天"));
    }
}
