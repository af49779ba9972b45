package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.weldatra.backend.BackendServer;
import com.weldatra.backend.ContentApi;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The host's actions for opening a screen by intent, messages and scanning (J57-J62):
 * <ul>
 * <li>{@link #open}: starts an activity of the app by its class name (the screens no other screen opens).</li>
 * <li>{@link #message}: the server writes a message to everyone and pushes it as a notification.</li>
 * <li>{@link #notification}: taps the newest notification.</li>
 * <li>{@link #scan}: {@link Host#scan}, printing what the scanning screen hands back.</li>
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

    /** The start's first run up to the main screen, logging in by SMS code ({@link ProfileActions#logIn}). */
    public static void logIn(Host host, String mobile) {
        ProfileActions.logIn(host, mobile);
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
    public static void message(Host host, String text) {
        int id = ContentApi.sendMessage(BackendServer.start(), 0, text, text);
        cn.jpush.android.api.JPushInterface.push(host.app(), false, text,
                "{\"messageType\":\"SYSTEM\",\"messageAction\":\"NONE\",\"param\":\"" + id + "\"}");
        host.settle();
    }

    /** Taps the newest notification on the device. */
    public static void notification(Host host) {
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

    /** {@link Host#scan}, then prints what the scanning screen handed back if it finished. */
    public static void scan(Host host, String code, boolean oneDimension) {
        Activity a = host.top();
        host.scan(code, oneDimension);
        printResult(a);
    }

    /** What a screen that finished hands back to the one that opened it. */
    private static void printResult(Activity a) {
        if (!a.isFinishing()) {
            return;
        }
        StringBuilder sb = new StringBuilder("(" + a.getClass().getSimpleName() + " result "
                + (shadowOf(a).getResultCode() == Activity.RESULT_OK ? "OK" : String.valueOf(shadowOf(a).getResultCode())));
        Intent data = shadowOf(a).getResultIntent();
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                Object v = data.getExtras().get(key);
                sb.append(' ').append(key).append('=').append(v instanceof String ? v : new Gson().toJson(v));
            }
        }
        System.out.println(sb.append(')'));
    }

    /**
     * {@link ProfileActions#pickPicture} with a picture of a QR code holding text; waits for the
     * app's decoding off the main thread and prints what the screen handed back if it finished.
     */
    public static void pick(Host host, String idName, String text) {
        Activity a = host.top();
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
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String before = host.texts();
        ProfileActions.pickPicture(host, idName, png.toByteArray());
        for (int i = 0; i < 40 && !a.isFinishing() && host.texts().equals(before); i++) {
            host.settle();
        }
        host.settle();
        printResult(a);
    }

    private static BitMatrix encode(String text, BarcodeFormat format, int width, int height) {
        try {
            return new MultiFormatWriter().encode(text, format, width, height);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
