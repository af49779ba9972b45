/*
 * Concrete scanner that decodes each luminance frame from QRCodeView with one shared
 * MultiFormatReader. The hints start as every format, with TRY_HARDER and UTF-8. setType can
 * replace them with the caller's hints or with a format set for one-dimensional or two-dimensional
 * codes, and the new hints apply from the next frame.
 */
package com.weldatra.mvp.zxing.qr;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 用zxing解码相机预览帧的扫码视图；默认识别所有格式，setType限定一维码或二维码
 */
public class ZXingView extends QRCodeView {

    /**
     * One reader serves every frame, and it is reset after each decode.
     */
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();
    /**
     * A null type adds no POSSIBLE_FORMATS entry, so the reader tries every format it supports.
     */
    private Map<DecodeHintType, Object> mHints = buildHints(null);

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置识别的码的类型
     *
     * @param barcodeType 一维码或二维码
     * @param hints       自定义的解码参数，为null时按barcodeType设置
     */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hints) {
        // Caller hints replace the defaults entirely. TRY_HARDER and the charset are then only
        // what the caller supplied.
        mHints = hints != null ? hints : buildHints(barcodeType);
    }

    private static Map<DecodeHintType, Object> buildHints(BarcodeType barcodeType) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Any other value, including null, leaves the formats unrestricted.
        if (barcodeType == BarcodeType.ONE_DIMENSION) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODABAR,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.RSS_14,
                    BarcodeFormat.RSS_EXPANDED));
        } else if (barcodeType == BarcodeType.TWO_DIMENSION) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                    BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return hints;
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        // The crop is the whole frame, and only the first width*height bytes are read. That means
        // both the rotated Y-only buffer and an unrotated NV21 frame work. The final false means
        // no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            return mMultiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints).getText();
        } catch (NotFoundException e) {
            // When no code is found in this frame the method returns null, and the base view keeps
            // spotting.
            return null;
        } finally {
            // The reset runs in finally, so the reader is cleared after success and after failure.
            mMultiFormatReader.reset();
        }
    }
}
