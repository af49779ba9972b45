/*
 * Gives a Robolectric run a camera that shows a picture chosen by the host. PictureCamera is a
 * shadow camera: its takePicture hands over the held bytes, and it remembers which camera a
 * CameraManager last asked for a one-shot preview frame. The host first calls hold, with bytes
 * from idCard or from a file. Once the app's CameraManager has asked for a frame, preview renders
 * the held picture into a white NV21 frame and delivers it through that request. The static fields
 * of PictureCamera hold the state that all of these share.
 */
package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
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
import com.weldatra.mvp.zxing.camera.CameraManager;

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
 * The host's actions for the camera of the profile jobs and the card scans:
 * <ul>
 * <li>{@link #hold}: what the camera sees from now on: its pictures are this JPEG/PNG. Needs the
 * camera device {@link PictureCamera} (@Config(shadows = ProfileActions.PictureCamera.class));
 * Robolectric's own camera hands an empty picture.</li>
 * <li>{@link #idCard}: a picture of an ID card whose printed data is also in a QR code on it.</li>
 * <li>{@link #preview}: the camera hands the app's CameraManager, which asked for one preview frame, the
 * held picture inside the framing rectangle (the ID-card and bank-card scans).</li>
 * </ul>
 */
public final class ProfileActions {

    private ProfileActions() {
    }

    /** The camera device: takePicture hands the picture last held in front of it. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * This one array serves every shadow camera. volatile makes a write from one thread
         * visible to the camera callbacks on another. It starts empty: takePicture then hands back
         * no bytes, and preview finds nothing to decode, so it sends a plain white frame.
         */
        static volatile byte[] picture = new byte[0];
        /** The camera whose one-shot preview callback is the app's CameraManager, till it gets its frame. */
        private static PictureCamera asked;
        /**
         * Set only when the one-shot callback is a CameraManager; preview reads the screen
         * orientation and the framing rectangle from it.
         */
        private CameraManager manager;

        /**
         * The Camera this shadow backs; it goes to the jpeg callback, and preview reads its
         * preview size from it.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
            // The super call keeps Robolectric's stored callback, which invokePreviewCallback
            // later calls; without it, preview would have no callback to reach.
            super.setOneShotPreviewCallback(cb);
            // Only a CameraManager callback marks this camera as the one preview serves; a later
            // request from any camera replaces the earlier one.
            if (cb instanceof CameraManager) {
                manager = (CameraManager) cb;
                asked = this;
            }
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                // The clone keeps the held bytes unchanged if the app writes into its array. The
                // raw callback is never called.
                jpeg.onPictureTaken(picture.clone(), camera);
            }
        }
    }

    /**
     * The array is stored without a copy, so later changes to it by the caller appear in later
     * pictures. It must not be null, because takePicture clones it and preview reads its length.
     */
    public static void hold(byte[] picture) {
        PictureCamera.picture = picture;
    }

    /**
     * The next preview frame (NV21, the sensor's landscape) of the camera a CameraManager asked:
     * white, with the held picture fitted into the framing rectangle of the screen's orientation.
     */
    static boolean preview() {
        // Taking and clearing asked together serves each request once; a second call before the
        // app asks again returns false.
        PictureCamera c = PictureCamera.asked;
        PictureCamera.asked = null;
        if (c == null || c.isReleased()) {
            return false;
        }
        // The preview size is given in the sensor's landscape. In portrait the screen image is
        // that size swapped: a 640×480 preview gives w=480 and h=640.
        Camera.Size size = c.camera.getParameters().getPreviewSize();
        boolean portrait = c.manager.isPortrait();
        int w = portrait ? size.height : size.width;
        int h = portrait ? size.width : size.height;
        int[] screen = new int[w * h];
        java.util.Arrays.fill(screen, 0xffffffff);
        // Bytes that are empty or are not an image decode to null, and the frame stays white.
        Bitmap held = BitmapFactory.decodeByteArray(PictureCamera.picture, 0, PictureCamera.picture.length);
        if (held != null) {
            Rect r = c.manager.getFramingRectInPreview(w, h);
            // The picture is scaled by the smaller ratio so it keeps its aspect ratio and fits the
            // rectangle. For a 300×200 rectangle and a 480×300 picture, min(0.625, 0.667)=0.625,
            // giving a 300×187 picture.
            float scale = Math.min(r.width() / (float) held.getWidth(), r.height() / (float) held.getHeight());
            Bitmap fit = Bitmap.createScaledBitmap(held, (int) (held.getWidth() * scale), (int) (held.getHeight() * scale), true);
            int left = r.centerX() - fit.getWidth() / 2;
            int top = r.centerY() - fit.getHeight() / 2;
            // getPixels writes the scaled picture into screen, centred in the rectangle, starting
            // at index top*w+left with row stride w. The rectangle must lie inside the w×h screen,
            // or the copy runs out of bounds.
            fit.getPixels(screen, top * w + left, w, 0, 0, fit.getWidth(), fit.getHeight());
        }
        // NV21 holds a full-size Y plane followed by interleaved V/U at half resolution in both
        // directions. That makes 1.5 bytes per pixel: 640×480 gives 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Setting all chroma to 128 means no colour, so the frame carries only the grey luminance
        // the decoder reads.
        java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // portrait: the screen shows the sensor turned a quarter clockwise
                int p = portrait ? screen[x * w + w - 1 - y] : screen[y * w + x];
                // The weights 77, 150 and 29 sum to 256, so shifting right by 8 gives a luma of
                // 0–255 that approximates the BT.601 weights 0.299, 0.587 and 0.114.
                int lum = (77 * (p >> 16 & 0xff) + 150 * (p >> 8 & 0xff) + 29 * (p & 0xff)) >> 8;
                // Luma is scaled into the video range 16–235: white (255) becomes 16+219=235 and
                // black becomes 16.
                nv21[y * size.width + x] = (byte) (16 + lum * 219 / 255);
            }
        }
        // Calls the one-shot callback stored through setOneShotPreviewCallback, that is, the
        // CameraManager's onPreviewFrame.
        c.invokePreviewCallback(nv21);
        return true;
    }

    /** A 480×300 PNG of an ID card: white, with a QR code of "姓名:name;公民身份号码:no". */
    public static byte[] idCard(String name, String no) {
        BitMatrix code;
        try {
            // The UTF-8 hint keeps the Chinese labels intact in the code. A WriterException is
            // rethrown as an unchecked IllegalArgumentException.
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
                    // The 240×240 code is drawn at x 220–459 and y 30–269, which lies inside the
                    // 480×300 card.
                    card.setPixel(x + 220, y + 30, 0xff000000);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and Android ignores the quality argument for it, so the code's modules
        // reach the decoder exactly as drawn.
        card.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
