/*
 * Logs in through ShipSteps, opens the scan screen from the home QR icon and scans two boxes.
 * BX1001 must open with its lock and type shown, and one open of type ORG must be recorded. BX4001
 * must be refused and add no record.
 */
package com.weldatra.qhkdbox.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.app.collect.ShipSteps;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home QR icon opens a scanned box the account may open, and refuses another's. */
@RunWith(RobolectricTestRunner.class)
public class OpenBoxTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void opensAScannedBoxOfTheOrganisation() {
        Host host = ShipSteps.login();
        host.tap("activity_main_qrcode_iv");
        assertEquals(OpenBoxActivity.class, host.top().getClass());

        ShipSteps.scan(host, "btn_scan", "BX1001");
        String texts = host.texts();
        assertTrue(texts, texts.contains("开箱成功") && texts.contains("锁号：L1001") && texts.contains("标准周转箱"));
        // After the reset this is the only open, the one made for BX1001.
        BackendState.Open open = BackendServer.start().state().opens.get(0);
        assertEquals("BX1001", open.boxNo);
        assertEquals("ORG", open.openlockType);

        ShipSteps.scan(host, "btn_scan", "BX4001");
        assertTrue(host.texts().contains("无权开此箱"));
        // Still one open: the refused scan recorded nothing in the backend.
        assertEquals(1, BackendServer.start().state().opens.size());
    }
}
