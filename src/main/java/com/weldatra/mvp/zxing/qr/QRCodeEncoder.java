/*
 * Renders text as a square QR bitmap with QRCodeWriter, at the highest error-correction level and
 * with a one-module margin. Each set cell of the matrix becomes the given color and every other
 * cell becomes white.
 */
package com.weldatra.mvp.zxing.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片(zxing)
 */
public class QRCodeEncoder {

    /**
     * The class has only static methods and cannot be instantiated.
     */
    private QRCodeEncoder() {
    }

    /**
     * 同步生成二维码，较耗时，应在子线程调用
     *
     * @param content         内容
     * @param size            图片的宽和高(px)
     * @param foregroundColor 码点颜色，背景为白色
     * @return 二维码图片，生成失败返回null
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // The matrix is requested at size x size. The loop below reads only the top-left size
            // x size cells of it.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The pixel array is row-major, so cell (x, y) lands at index y * size + x.
                    pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
