/*
 * Connects camera preview frames to the presenter's dealDecode through two handlers on the main
 * looper. The inner DecodeHandler converts a frame and posts a DecodeResult; the outer handler
 * unpacks that result and calls the presenter. Everything runs in order on the main thread, so the
 * reader and hints can be reused from frame to frame without any sharing across threads. onPause
 * calls quit before closing the camera, so messages still queued at that point are discarded.
 */
package com.weldatra.mvp.zxing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.weldatra.mvp.presenter.CaptureActivityPresenterDelegate;
import com.weldatra.mvp.zxing.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * CaptureActivityPresenterDelegate的Handler：把解码结果交给 dealDecode。
 * <p>
 * getDecodeHander() 是接收预览帧的Handler(CameraManager.requestPreviewFrame 的目标，消息的
 * arg1/arg2 为帧宽高，obj 为 NV21 数据)。它把帧旋转到屏幕方向并截取识别框区域：
 * 扫证件(scanId)时把该区域编码为 JPEG 的 Base64 字符串；否则用 zxing 识别其中的码，没有码时不回调。
 * 两个Handler都在主线程的Looper上，解码同步进行。
 */
public class CaptureActivityHandler extends Handler {

    /**
     * The only message this handler acts on; any other what value is ignored.
     */
    private static final int DECODE_SUCCEEDED = 1;

    private final CaptureActivityPresenterDelegate<?, ?> mActivity;
    private final DecodeHandler mDecodeHandler;

    public CaptureActivityHandler(CaptureActivityPresenterDelegate<?, ?> activity,
                                  CameraManager cameraManager, boolean scanId) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeHandler = new DecodeHandler(this, cameraManager, scanId);
    }

    /**
     * 接收预览帧并解码的Handler
     */
    public Handler getDecodeHander() {
        return mDecodeHandler;
    }

    /**
     * 丢弃还未处理的帧和结果
     */
    public void quit() {
        // A null token removes every pending message and callback, clearing both the frame queue
        // and the result queue.
        mDecodeHandler.removeCallbacksAndMessages(null);
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DECODE_SUCCEEDED) {
            DecodeResult result = (DecodeResult) msg.obj;
            mActivity.dealDecode(result.text, result.bitmap, result.scaleFactor);
        }
    }

    private static class DecodeResult {
        final String text;
        final Bitmap bitmap;
        final float scaleFactor;

        DecodeResult(String text, Bitmap bitmap, float scaleFactor) {
            this.text = text;
            this.bitmap = bitmap;
            this.scaleFactor = scaleFactor;
        }
    }

    private static class DecodeHandler extends Handler {

        private final CaptureActivityHandler mResultHandler;
        private final CameraManager mCameraManager;
        private final boolean mScanId;
        private final MultiFormatReader mReader = new MultiFormatReader();
        /**
         * TRY_HARDER and UTF-8 are set once in the constructor and passed with every decode.
         */
        private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);

        DecodeHandler(CaptureActivityHandler resultHandler, CameraManager cameraManager, boolean scanId) {
            super(Looper.getMainLooper());
            mResultHandler = resultHandler;
            mCameraManager = cameraManager;
            mScanId = scanId;
            mHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            mHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not a byte array, including a null frame, are dropped and
            // produce no result.
            if (msg.obj instanceof byte[]) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        }

        private void decode(byte[] data, int width, int height) {
            boolean portrait = mCameraManager.isPortrait();
            // In portrait the frame is turned 90°, so width and height swap. For example, a
            // 1920x1080 frame becomes 1080 wide and 1920 high, and crop is given in those rotated
            // coordinates.
            int frameWidth = portrait ? height : width;
            int frameHeight = portrait ? width : height;
            Rect crop = mCameraManager.getFramingRectInPreview(frameWidth, frameHeight);
            String text;
            Bitmap bitmap;
            if (mScanId) {
                int[] argb = nv21ToArgb(data, width, height);
                if (portrait) {
                    argb = rotateClockwise(argb, width, height);
                }
                int[] pixels = new int[crop.width() * crop.height()];
                for (int y = 0; y < crop.height(); y++) {
                    // Copies one crop row at a time from the full frame. With crop.left 100,
                    // crop.top 200 and frameWidth 1080, row 0 starts at index 200*1080+100 =
                    // 216100.
                    System.arraycopy(argb, (crop.top + y) * frameWidth + crop.left, pixels, y * crop.width(), crop.width());
                }
                bitmap = Bitmap.createBitmap(pixels, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                text = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } else {
                byte[] luminance = data;
                if (portrait) {
                    // Only the first width*height bytes, the Y plane, are rotated; the luminance
                    // source reads nothing else, so chroma is dropped here.
                    luminance = new byte[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Trace with width 4 and height 2: pixel (x=0, y=0) lands at index 1
                            // and (0, 1) at index 0. Row x of the result holds column x of the
                            // frame read bottom-up, which is a clockwise turn.
                            luminance[x * height + height - y - 1] = data[x + y * width];
                        }
                    }
                }
                // The source covers only the crop area. The final false asks for no horizontal
                // reversal.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, frameWidth, frameHeight,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                try {
                    text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints).getText();
                } catch (NotFoundException e) {
                    // When no code is found, nothing is posted and dealDecode is not called for
                    // this frame; the finally block still resets the reader.
                    return;
                } finally {
                    mReader.reset();
                }
                // getMatrix returns only the crop area's luminance, which matches
                // source.getWidth() by source.getHeight().
                byte[] grey = source.getMatrix();
                int[] pixels = new int[grey.length];
                for (int i = 0; i < grey.length; i++) {
                    // Copies the grey byte into R, G and B with opaque alpha. For example, 0x80
                    // gives 0x808080, and with alpha the pixel becomes 0xFF808080.
                    pixels[i] = 0xFF000000 | (grey[i] & 0xFF) * 0x010101;
                }
                bitmap = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Frame pixels per screen pixel across the framing rect. For example, a crop 540 wide
            // over a framing rect 720 wide gives 0.75.
            float scaleFactor = (float) crop.width() / mCameraManager.getFramingRect().width();
            mResultHandler.obtainMessage(DECODE_SUCCEEDED, new DecodeResult(text, bitmap, scaleFactor)).sendToTarget();
        }

        /**
         * NV21(YUV420SP)转ARGB
         */
        private static int[] nv21ToArgb(byte[] yuv, int width, int height) {
            // NV21 layout: a full Y plane of width*height bytes, followed by interleaved V,U pairs
            // at half resolution in both directions.
            int frameSize = width * height;
            int[] argb = new int[frameSize];
            for (int j = 0, yp = 0; j < height; j++) {
                // Each chroma row is width bytes long and serves two luma rows, which is why it is
                // indexed by j>>1.
                int uvp = frameSize + (j >> 1) * width;
                int u = 0;
                int v = 0;
                for (int i = 0; i < width; i++, yp++) {
                    // Luma below 16 clamps to 0. For example, a Y byte of 16 with V and U of 128
                    // gives 0 everywhere, an opaque black pixel 0xFF000000.
                    int y = Math.max(0, (0xFF & yuv[yp]) - 16);
                    // Each V,U pair covers two neighbouring pixels, so a new pair is read only on
                    // even columns, V first.
                    if ((i & 1) == 0) {
                        v = (0xFF & yuv[uvp++]) - 128;
                        u = (0xFF & yuv[uvp++]) - 128;
                    }
                    int y1192 = 1192 * y;
                    // Intermediate values are clamped to 0..262143, an 18-bit range whose top 8
                    // bits become the colour channel.
                    int r = Math.min(262143, Math.max(0, y1192 + 1634 * v));
                    int g = Math.min(262143, Math.max(0, y1192 - 833 * v - 400 * u));
                    int b = Math.min(262143, Math.max(0, y1192 + 2066 * u));
                    // Moves bits 10 to 17 of r, g and b into the red, green and blue bytes
                    // respectively.
                    argb[yp] = 0xFF000000 | ((r << 6) & 0xFF0000) | ((g >> 2) & 0xFF00) | ((b >> 10) & 0xFF);
                }
            }
            return argb;
        }

        private static int[] rotateClockwise(int[] pixels, int width, int height) {
            int[] rotated = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Same clockwise index mapping as the luminance rotation in decode, applied to
                    // whole ARGB pixels.
                    rotated[x * height + height - y - 1] = pixels[x + y * width];
                }
            }
            return rotated;
        }
    }
}
