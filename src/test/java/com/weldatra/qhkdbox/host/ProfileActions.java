package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's actions for the camera of the profile jobs (J53, J55):
 * <ul>
 * <li>{@link #hold}: what the camera sees from now on: its pictures are this JPEG/PNG. Needs the
 * camera device {@link PictureCamera} (@Config(shadows = ProfileActions.PictureCamera.class));
 * Robolectric's own camera hands an empty picture.</li>
 * <li>{@link #idCard}: a picture of an ID card whose printed data is also in a QR code on it.</li>
 * </ul>
 */
public final class ProfileActions {

    private ProfileActions() {
    }

    /** The camera device: takePicture hands the picture last held in front of it. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        private static volatile byte[] picture = new byte[0];

        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(picture.clone(), camera);
            }
        }
    }

    public static void hold(byte[] picture) {
        PictureCamera.picture = picture;
    }

    /** A 480×300 PNG of an ID card: white, with a QR code of "姓名:name;公民身份号码:no". */
    public static byte[] idCard(String name, String no) {
        BitMatrix code;
        try {
            code = new MultiFormatWriter().encode("姓名:" + name + ";公民身份号码:" + no, BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        Bitmap card = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xffffffff);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    card.setPixel(x + 220, y + 30, 0xff000000);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
