/*
 * Decodes a code from an image file. The file is loaded with a power-of-two sample size until its
 * longer side is at most 1024 px, and its ARGB pixels become a luminance source. MultiFormatReader
 * tries that source first through HybridBinarizer and, if nothing is found, through
 * GlobalHistogramBinarizer. The result is null when the file cannot be decoded or neither pass
 * finds a code.
 */
package com.weldatra.mvp.zxing.qr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 解析图片中的二维码/条形码(zxing)
 */
public class QRCodeDecoder {

    /**
     * 解码前图片的最大边长(px)，大图先缩小
     */
    private static final int MAX_PICTURE_SIZE = 1024;

    /**
     * The class has only static methods and cannot be instantiated.
     */
    private QRCodeDecoder() {
    }

    /**
     * 同步解析本地图片中的码，较耗时，应在子线程调用
     *
     * @param picturePath 图片路径
     * @return 码的内容，图片无法读取或没有码时返回null
     */
    public static String syncDecodeQRCode(String picturePath) {
        Bitmap bitmap = decodeSampledBitmap(picturePath);
        // decodeFile returns null for a missing or unreadable file, so this path returns null
        // without decoding anything.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The decoded bytes are read as UTF-8 when the code itself does not say otherwise.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            // 再用全局直方图二值化试一次
            try {
                // The second pass reuses the same source. The global-histogram binarizer applies
                // one threshold to the whole image and can succeed where the local hybrid
                // binarizer failed.
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }

    private static Bitmap decodeSampledBitmap(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. For a 4000 x 3000 image: 4000, then
        // 2000, then 1000, so the sample size is 4 and the bitmap is about 1000 x 750. If the
        // bounds cannot be read they are -1 and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PICTURE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
