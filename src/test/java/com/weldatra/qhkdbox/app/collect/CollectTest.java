/*
 * Logs in, opens the ship screen and scans four times: BX1001 through a generated camera preview
 * frame, BX1002 twice, and the unknown BX9999, which leaves three rows. The receiver's mobile is
 * then entered and the list submitted. The screen must report two shipped and one failed, with
 * only the failed row left. BX1001 must be SENDING, and BX1002's leg must hold the mobile.
 */
package com.weldatra.qhkdbox.app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ListView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.BackendState;
import com.weldatra.qhkdbox.host.Host;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ship boxes by scan; a box scanned twice is listed once, an unknown one stays on screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @After
    public void resetBackend() {
        BackendServer.start().reset();
    }

    @Test
    public void shipsScannedBoxesAndKeepsTheFailedOne() throws Exception {
        Host host = ShipSteps.login();
        ShipSteps.tile(host, "send");
        assertEquals(CollectActivity.class, host.top().getClass());

        // the first box through the camera: a preview frame showing its QR code
        host.tap("btn_scan");
        Camera camera = ((ZXingView) host.find("zxingview")).getCamera();
        // The frame uses the camera's own preview size, so the decoder gets data laid out as the
        // camera would deliver it.
        shadowOf(camera).invokePreviewCallback(qrFrame("BX1001", camera.getParameters().getPreviewSize()));
        // Lets the decode and the list update finish before the next scan.
        host.settle();
        ShipSteps.scan(host, "btn_scan", "BX1002");
        ShipSteps.scan(host, "btn_scan", "BX1002");
        ShipSteps.scan(host, "btn_scan", "BX9999");
        assertEquals(3, ((ListView) host.find("collect_listview")).getCount());

        host.type("et_receiver_mobile", "13900000001");
        host.tap("btn_done");
        assertTrue(host.texts().contains("成功发货2，失败1"));
        assertEquals(1, ((ListView) host.find("collect_listview")).getCount());
        BackendState state = BackendServer.start().state();
        assertEquals(BackendState.SENDING, state.boxByNo("BX1001").state);
        assertEquals("13900000001", state.boxByNo("BX1002").leg.receiverMobile);
    }

    /** An NV21 frame of that size with the code's QR in its middle. */
    private static byte[] qrFrame(String code, Camera.Size size) throws Exception {
        // NV21 is a full-size luma plane followed by an interleaved chroma plane of half that
        // size, width*height*3/2 bytes in all: 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // Luma starts white and chroma neutral, so the frame is plain white until the code's dark
        // modules are written.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // The code covers three quarters of the shorter side and is centred: at 640x480, side is
        // 360, left 140 and top 60.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Only luma bytes are written, set to black for each set module, row by row.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
