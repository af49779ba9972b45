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
 * The host's actions for the camera and the gallery of the profile jobs (J53, J55):
 * <ul>
 * <li>{@link #surfaces}: the display gives the camera previews on screen their surface (on a phone
 * the window does; Robolectric's SurfaceView never calls surfaceCreated), so their camera opens.</li>
 * <li>{@link #hold}: what the camera sees from now on: its pictures are this JPEG/PNG. Needs the
 * camera device {@link PictureCamera} (@Config(shadows = ProfileActions.PictureCamera.class));
 * Robolectric's own camera hands an empty picture.</li>
 * <li>{@link #idCard}: a picture of an ID card whose printed data is also in a QR code on it.</li>
 * <li>{@link #pickPicture}: taps the view; the gallery it opens hands back this picture.</li>
 * <li>{@link #logIn}: the start's first run up to the main screen (permissions, splash, SMS login).</li>
 * <li>{@link #await}: lets real time pass until a condition holds (work on other threads, such as
 * the app's image compression, is no looper the host can settle).</li>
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

    public static void logIn(Host host, String mobile) {
        host.launch();
        host.answerPermissions(true);
        for (int i = 0; i < 20 && !host.top().getClass().getSimpleName().equals("LoginActivity"); i++) {
            host.waitSeconds(1);
        }
        host.type("et_login_mobile", mobile);
        host.tap("btn_verification");
        host.type("et_login_verification_code", com.weldatra.backend.BackendServer.start().lastSmsCode(mobile));
        host.tap("cb_agree");
        host.tap("btn_login");
    }

    public static void await(Host host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            host.settle();
        }
    }

    public static void hold(byte[] picture) {
        PictureCamera.picture = picture;
    }

    /** Calls surfaceCreated and surfaceChanged of every SurfaceView shown on the top screen. */
    public static void surfaces(Host host) {
        for (SurfaceView v : surfaceViews(host.top().getWindow().getDecorView(), new ArrayList<SurfaceView>())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                c.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
        }
        host.settle();
    }

    private static ArrayList<SurfaceView> surfaceViews(View v, ArrayList<SurfaceView> out) {
        if (v instanceof SurfaceView && v.isShown()) {
            out.add((SurfaceView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaceViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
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

    /** Taps idName (in the top window); the gallery it opens hands back the picture. */
    public static void pickPicture(Host host, String idName, byte[] picture) {
        Activity a = host.top();
        File file = new File(host.app().getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        host.find(idName).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        if (asked == null) {
            System.out.println("(no picture was asked for)");
        } else {
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        host.settle();
    }
}
