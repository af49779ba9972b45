/*
 * Runs CaptureActivity three times and reads each result from that activity's result intent. A QR
 * scanned by the camera yields a type and a BindLock. A QR from a picked picture yields a
 * QrScanTransferBox. In one-dimension mode, a scanned barcode comes back unchanged under
 * ONE_RESULT.
 */
package com.weldatra.qhkdbox.app.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.QrScanTransferBox;
import com.weldatra.qhkdbox.host.ContentActions;
import com.weldatra.qhkdbox.host.ProfileActions;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Codes from the camera and from a picture are read and interpreted (10000002); barcodes come back as they are. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void cameraAndPictureCodesAreInterpreted() {
        Host host = new Host();
        host.logInBySms("13800000000");

        host.open("capture.CaptureActivity");
        // Kept before the scan because the result is read from this activity afterwards, whatever
        // is on top by then.
        Activity capture = host.top();
        host.scan("http://qr.boxapp.example/c/qh001/1.html", false);
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("QH001", result.getStringExtra(CaptureActivity.QR_TYPE));
        assertEquals("C8:FD:19:00:00:01", ((BindLock) result.getSerializableExtra("BindLock")).mac);

        host.open("capture.CaptureActivity");
        capture = host.top();
        // This time the code arrives through a picked picture instead of a camera frame.
        ContentActions.pick(host, "activity_capture_pic_tv", "http://qr.boxapp.example/c/qh002/10002.html");
        QrScanTransferBox to = (QrScanTransferBox) shadowOf(capture).getResultIntent().getSerializableExtra("QrScanTransferBox");
        assertEquals("李娜", to.name);
        assertEquals(6, to.maxBoxSize);

        // The extra switches the screen to one-dimensional codes for the third case.
        host.open("capture.CaptureActivity", "DIMENSION=ONE_DIMENSION");
        capture = host.top();
        host.scan("6901234567892", true);
        assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.ONE_RESULT));
    }
}
