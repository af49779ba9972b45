package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.ContentApi;
import com.weldatra.mvp.zxing.qr.QRCodeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's actions for messages and scanning (J57, J61) and for opening a screen by intent:
 * <ul>
 * <li>{@link #open}: starts an activity of the app by its class name (the screens no other screen opens).</li>
 * <li>{@link #push}: the server writes a message to everyone and pushes it as a notification.</li>
 * <li>{@link #tapNotification}: taps the newest notification.</li>
 * <li>{@link #scan} / {@link #scanBarcode}: holds a QR code / a barcode (CODE 128) with this text
 * in front of the camera of the scanner on screen; the camera hands the frame to the scanner.</li>
 * <li>{@link #pick}: taps the view, and the gallery it opens hands back a picture of a QR code with this text.</li>
 * </ul>
 */
public final class ContentActions {

    private ContentActions() {
    }

    /**
     * The screens opened by intent may name outside hosts (AdvertisementActivity's picture): from
     * now on a connection to any host but this machine goes to a closed local port and fails.
     */
    public static void localOnly() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String h = uri.getHost();
                if (h == null || h.equals("127.0.0.1") || h.equals("localhost")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException ioe) {
            }
        });
    }

    /** The start's first run up to the main screen: permissions, splash, SMS login as mobile. */
    public static void logIn(Host host, String mobile) {
        host.launch();
        host.answerPermissions(true);
        host.waitSeconds(6);
        host.type("et_login_mobile", mobile);
        host.tap("btn_verification");
        host.type("et_login_verification_code", BackendServer.start().lastSmsCode(mobile));
        host.tap("cb_agree");
        host.tap("btn_login");
    }

    /** e.g. open record.RecordActivity or com.weldatra.qhkdbox.app.record.RecordActivity; extras key=value. */
    public static void open(Host host, String className, String... extras) {
        localOnly();
        String name = className.contains(".app.") ? className : "com.weldatra.qhkdbox.app." + className;
        Intent intent = new Intent().setClassName(host.app(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String e : extras) {
            int eq = e.indexOf('=');
            String value = e.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(e.substring(0, eq), Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(e.substring(0, eq), Integer.parseInt(value));
            } else {
                intent.putExtra(e.substring(0, eq), value);
            }
        }
        host.app().startActivity(intent);
        host.settle();
    }

    /** The server writes a message (title = text) to every account and pushes it as a notification. */
    public static void push(Host host, String text) {
        int id = ContentApi.sendMessage(BackendServer.start(), 0, text, text);
        cn.jpush.android.api.JPushInterface.push(host.app(), false, text,
                "{\"messageType\":\"SYSTEM\",\"messageAction\":\"NONE\",\"param\":\"" + id + "\"}");
        host.settle();
    }

    /** Taps the newest notification on the device. */
    public static void tapNotification(Host host) {
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) {
            System.out.println("(no notification)");
            return;
        }
        try {
            all.get(all.size() - 1).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        host.settle();
    }

    public static void scan(Host host, String text) {
        frame(host, text, BarcodeFormat.QR_CODE);
    }

    public static void scanBarcode(Host host, String text) {
        frame(host, text, BarcodeFormat.CODE_128);
    }

    private static void frame(Host host, String text, BarcodeFormat format) {
        QRCodeView scanner = find(host.top().getWindow().getDecorView());
        Camera camera = scanner == null ? null : camera(scanner);
        if (camera == null) {
            System.out.println("(no open camera on screen)");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        boolean portrait = host.app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // the code as it stands in front of the phone (upright on the screen), then as the camera's
        // sensor sees it: turned a quarter anticlockwise when the phone is held upright
        int sw = portrait ? h : w;
        int sh = portrait ? w : h;
        BitMatrix code = encode(text, format, sw * 3 / 4, format == BarcodeFormat.QR_CODE ? sw * 3 / 4 : sh / 3);
        int left = (sw - code.getWidth()) / 2;
        int top = (sh - code.getHeight()) / 2;
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = portrait ? h - 1 - y : x;
                int sy = portrait ? x : y;
                int cx = sx - left;
                int cy = sy - top;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                nv21[x + y * w] = (byte) (dark ? 16 : 235);
            }
        }
        for (int i = w * h; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        scanner.onPreviewFrame(nv21, null);
        host.settle();
    }

    /** Taps idName; the picture the gallery then hands back holds a QR code with this text. */
    public static void pick(Host host, String idName, String text) {
        Activity a = host.top();
        File file = new File(host.app().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        BitMatrix code = encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffffffff);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    picture.setPixel(x + 50, y + 50, 0xff000000);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int toasts = ShadowToast.shownToastCount();
        host.find(idName).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        if (asked == null) {
            System.out.println("(no picture was asked for)");
            host.settle();
            return;
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the app decodes the picture off the main thread
        for (int i = 0; i < 50 && !a.isFinishing() && ShadowToast.shownToastCount() == toasts; i++) {
            host.settle();
        }
        host.settle();
    }

    private static BitMatrix encode(String text, BarcodeFormat format, int width, int height) {
        try {
            return new MultiFormatWriter().encode(text, format, width, height);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static QRCodeView find(View v) {
        if (v instanceof QRCodeView && v.isShown()) {
            return (QRCodeView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                QRCodeView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Camera camera(QRCodeView scanner) {
        try {
            Field f = QRCodeView.class.getDeclaredField("mCamera");
            f.setAccessible(true);
            return (Camera) f.get(scanner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
