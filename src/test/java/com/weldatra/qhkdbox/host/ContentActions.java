/*
 * Supplies two host actions that reach outside the app's own screens. One makes the backend write
 * a message to every account and pushes it to the app as a notification. The other hands a
 * generated QR code picture to a gallery pick and waits while the app decodes it.
 */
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
import com.google.zxing.EncodeHintType;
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
 * The host's actions for messages and pictures of codes:
 * <ul>
 * <li>{@link #message}: the server writes a message to everyone and pushes it as a notification.</li>
 * <li>{@link #pick}: taps the view, and the gallery it opens hands back a picture of a QR code with this text.</li>
 * </ul>
 */
public final class ContentActions {

    private ContentActions() {
    }

    /** The server writes a message (title = text) to every account and pushes it as a notification. */
    public static void message(Host host, String text) {
        // The backend stores the message with the text as both title and body; its id goes into
        // the push payload as param, tying the notification to that message.
        int id = ContentApi.sendMessage(BackendServer.start(), 0, text, text);
        cn.jpush.android.api.JPushInterface.push(host.app(), false, text,
                "{\"messageType\":\"SYSTEM\",\"messageAction\":\"NONE\",\"param\":\"" + id + "\"}");
        // Settling runs the app's handling of the push before the action returns.
        host.settle();
    }

    /**
     * {@link Host#pickPicture} with a picture of a QR code holding text; waits for the app's
     * decoding off the main thread.
     */
    public static void pick(Host host, String idName, String text) {
        // The top activity and its texts are taken before the pick, so the loop below can tell
        // when the app has reacted.
        Activity a = host.top();
        String before = host.texts();
        host.pickPicture(idName, picture(text, BarcodeFormat.QR_CODE));
        // Decoding runs off the main thread, so the host settles up to 40 times while the screen
        // is unchanged. It stops early once the text changes or the screen finishes.
        for (int i = 0; i < 40 && !a.isFinishing() && host.texts().equals(before); i++) {
            host.settle();
        }
        host.settle();
    }

    /** A 400×400 PNG, white, with a code of text (UTF-8) in the middle 300×300. */
    static byte[] picture(String text, BarcodeFormat format) {
        BitMatrix code;
        try {
            // The UTF-8 hint lets non-ASCII text be encoded; an encoding failure is rethrown as
            // IllegalArgumentException.
            code = new MultiFormatWriter().encode(text, format, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // The white background is drawn first, then the code's dark modules with a 50-pixel
        // offset: 300 + 2 × 50 = 400, so the code is centred.
        picture.eraseColor(0xffffffff);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    picture.setPixel(x + 50, y + 50, 0xff000000);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless, so the picture decodes exactly as
        // drawn.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
