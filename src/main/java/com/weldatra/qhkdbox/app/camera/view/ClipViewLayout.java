/*
 * Lets the user position a photo, chosen by URI, under a fixed clip frame and crop it. The layout
 * stacks a full-size ImageView with a ClipView overlay on top. It decodes the file downsampled and
 * rotated to its EXIF orientation, then fits it so the frame is covered. Touches drive one shared
 * Matrix: one finger drags, two fingers pinch-zoom about their midpoint, and center() pulls edges
 * back to the clip padding after drags and zoom-outs. getClipBitmap copies the frame's area from
 * what the ImageView currently draws. setImageSrc delays loading until layout so view sizes are
 * known.
 */
package com.weldatra.qhkdbox.app.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.FileUtils;

import java.io.IOException;

public class ClipViewLayout extends RelativeLayout {

    private ClipView clipView;
    private ImageView imageView;
    // 缩放平移
    private Matrix imageMatrix;
    /**
     * Snapshot of imageMatrix taken when a gesture starts; each move restores it and applies the
     * total offset or scale since then, so per-event steps never pile up.
     */
    private Matrix savedMatrix = new Matrix();
    private final static int MODE_NONE = 0;
    private final static int MODE_DRAG = 1;
    private final static int MODE_ZOOM = 2;

    /**
     * DRAG after the first finger goes down, ZOOM once a second finger lands more than 10 px away,
     * NONE after any extra finger lifts; ACTION_UP leaves it alone because the next ACTION_DOWN
     * resets it to DRAG.
     */
    private int touchMode = MODE_NONE;
    private PointF startPoint;
    private PointF midPoint;
    /**
     * Finger spacing when the zoom began; newDistance / oldDistance gives the scale relative to
     * savedMatrix.
     */
    private float oldDistance;

    /**
     * horizontalPadding comes from attributes; verticalPadding is only assigned during ACTION_MOVE
     * from the clip rect's top, so it is 0 until the first move.
     */
    private float horizontalPadding, verticalPadding;
    /**
     * Set per loaded image so the image still covers the clip rect across its shorter side;
     * zoom-out is held at this value, while maxScale stays fixed at 4.
     */
    private float minScale;
    private float maxScale;
    /**
     * Reused buffer for getScale so reading the matrix allocates nothing per touch event.
     */
    private final float[] matrixValues = new float[9];

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxScale = 4f;
        imageMatrix = new Matrix();

        startPoint = new PointF();
        midPoint = new PointF();
        oldDistance = 1f;

        init(context, attrs);

    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers; for (0,0) and (30,40) it returns 50.
     */
    private float getFingerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Takes the smaller of the rounded height and width ratios so neither side falls far below the
     * request, then snaps integer results 3–6 to 4 and 7 to 8. Example: a 3000×4000 image with
     * request 720×1280 gives heightRatio round(3.125)=3 and widthRatio round(4.17)=4; the minimum
     * 3 becomes 4. Results of 1, 2 or 8 and above pass unchanged.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            if (inSampleSize >= 3 && inSampleSize < 6.5) {
                inSampleSize = 4;
            } else if (inSampleSize >= 6.5 && inSampleSize < 8) {
                inSampleSize = 8;
            }
        }

        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation to a rotation of 90, 180 or 270 degrees; a missing tag, any other
     * orientation value, or a file ExifInterface cannot open all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }

            }
        }
        return degree;
    }

    /**
     * Scales x and y independently, so the result is stretched to newWidth×newHeight regardless of
     * the source aspect ratio; filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap original, int newWidth, int newHeight) {
        int width = original.getWidth();
        int height = original.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(original, 0, 0, width, height, matrix, false);
    }

    /**
     * Two-pass decode: the bounds-only pass fills outWidth/outHeight without allocating pixels,
     * and the second pass decodes at the chosen inSampleSize. RGB_565 uses half the memory of
     * ARGB_8888 but has no alpha. Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String filepath,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set this returns null; only the filled-in options matter, and
        // the variable is overwritten below.
        Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filepath, options);
        return bitmap;
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix, giving where the image sits in
     * ImageView coordinates; with no drawable the rect stays empty.
     */
    private RectF getMatrixRectF(Matrix matrix) {
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * 中点
     */
    private void calculateMidPoint(PointF point, MotionEvent event) {
        // Average of pointers 0 and 1, used as the pivot for pinch zoom; fingers at (100,200) and
        // (300,600) give (200,400).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 平移图片，使其边缘不进入裁剪区域内
     */
    private void center() {
        // Each axis is clamped only when the image spans at least the clip extent (view size minus
        // both paddings). The far-edge check runs second, so it wins if both edges are inside.
        // Example: width 1080, horizontalPadding 50, rect.left 80 gives deltaX = -30, putting the
        // left edge back on the padding line.
        RectF rect = getMatrixRectF(imageMatrix);
        float deltaX = 0, deltaY = 0;

        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (rect.width() >= width - 2 * horizontalPadding) {
            if (rect.left > horizontalPadding) {
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < width - horizontalPadding) {
                deltaX = width - horizontalPadding - rect.right;
            }
        }

        if (rect.height() >= height - 2 * verticalPadding) {
            if (rect.top > verticalPadding) {
                deltaY = -rect.top + verticalPadding;
            }

            if (rect.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - rect.bottom;
            }
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * The drawing cache holds what the ImageView renders now, with the current matrix applied, so
     * cropping it at the clip rect yields the visible selection. The crop is scaled to 200×200 and
     * the intermediate is recycled. If createBitmap throws, for example when the rect exceeds the
     * cache bounds, the exception is only printed and null is returned.
     */
    public Bitmap getClipBitmap() {
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Rect rect = clipView.getClipRect();

        Bitmap bitmap = null, resizeBitmap = null;
        try {
            bitmap = Bitmap.createBitmap(imageView.getDrawingCache(), rect.left, rect.top, rect.width(), rect.height());
            resizeBitmap = scaleBitmap(bitmap, 200, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null)
            bitmap.recycle();
        imageView.destroyDrawingCache();
        return resizeBitmap;
    }

    /**
     * Defaults are 50 dp padding, 1 dp border and clip type 1, which means a circle; any other
     * value gives a rectangle. The ImageView is added first so the ClipView draws over it.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);

        horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.ClipViewLayout_horizontalPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        int mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.ClipViewLayout_borderWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        int mClipType = typedArray.getInt(R.styleable.ClipViewLayout_clipType, 1);
        typedArray.recycle();

        clipView = new ClipView(context);

        clipView.setClipType(mClipType == 1 ? ClipView.ClipType.CIRCLE : ClipView.ClipType.RECTANGLE);
        clipView.setClipBorderWidth(mBorderWidth);
        clipView.setmHorizontalPadding(horizontalPadding);

        imageView = new ImageView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(imageView, lp);
        addView(clipView, lp);
    }

    /**
     * Uses imageView and clipView sizes, so it must run after layout, which setImageSrc arranges.
     * Landscape bitmaps are fitted to the view width and portrait ones to its height, each raised
     * to minScale. Example: a 1280×720 bitmap in a 1080-wide view with clip height 980 gives scale
     * 0.84, minScale 980/720 ≈ 1.36, so 1.36 is used. Scale and translation are posted onto the
     * existing imageMatrix.
     */
    public void loadImageFromUri(Uri uri) {
        if (uri == null) {
            return;
        }
        String filepath = FileUtils.getRealPathFromUri(getContext(), uri);

        if (TextUtils.isEmpty(filepath)) return;
        Bitmap bitmap = decodeSampledBitmap(filepath, 720, 1280);
        if (bitmap == null) return;
        final int degree = readPictureDegree(filepath);
        //使用Matrix类对象
        Matrix matrix = new Matrix();
        //按图片的方向旋转
        matrix.setRotate(degree);

        // The pixels themselves are rotated here, so imageMatrix never needs rotation and getScale
        // can read MSCALE_X directly.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        float scale;
        if (rotateBitmap.getWidth() >= rotateBitmap.getHeight()) {
            scale = (float) imageView.getWidth() / rotateBitmap.getWidth();
            minScale = (float) clipView.getClipRect().height() / (float) rotateBitmap.getHeight();
            if (scale < minScale) {
                scale = minScale;
            }
        } else {
            scale = (float) imageView.getHeight() / rotateBitmap.getHeight();
            minScale = (float) clipView.getClipRect().width() / (float) rotateBitmap.getWidth();
            if (scale < minScale) {
                scale = minScale;
            }
        }
        imageMatrix.postScale(scale, scale);

        // Centres the scaled image: for a 1080×1920 view and a 1742×980 scaled bitmap, the halves
        // give a translation of (540-871, 960-490) = (-331, 470).
        int imageViewWidth = imageView.getWidth() / 2;
        int imageViewHeight = imageView.getHeight() / 2;
        int realW = (int) (rotateBitmap.getWidth() * scale / 2);
        int realH = (int) (rotateBitmap.getHeight() * scale / 2);

        imageMatrix.postTranslate(imageViewWidth - realW, imageViewHeight - realH);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
        imageView.setImageBitmap(rotateBitmap);
    }

    /**
     * 获取当前图片的缩放值
     */
    public final float getScale() {
        // The matrix only ever holds uniform scale and translation, so MSCALE_X equals the current
        // zoom factor.
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Always returns true so this layout keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = MODE_DRAG;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing of 10 px or less is ignored, because fingers that close give an unstable
                // ratio; the mode then stays DRAG.
                oldDistance = getFingerSpacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    calculateMidPoint(midPoint, event);
                    touchMode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            // Stops the gesture so the remaining finger does not resume dragging from the stale
            // startPoint; dragging restarts only with a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    imageMatrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    // Refreshed from the clip rect before center() uses it as the vertical margin.
                    verticalPadding = clipView.getClipRect().top;
                    imageMatrix.postTranslate(dx, dy);

                    center();
                } else if (touchMode == MODE_ZOOM) {
                    float newDistance = getFingerSpacing(event);
                    if (newDistance > 10f) {
                        // Ratio to the spacing at zoom start; below 1 means the fingers moved
                        // together.
                        float tScale = newDistance / oldDistance;
                        if (tScale < 1f) {
                            // Runs only while the current scale is above minScale. If the step
                            // undershoots, it is multiplied by 1.01 until it reaches minScale
                            // again. Example: saved scale 1.5, tScale 0.8 gives 1.2; with minScale
                            // 1.361, 13 passes reach about 1.366. At or below minScale, the matrix
                            // is left as is and only re-clamped.
                            if (getScale() > minScale) {
                                imageMatrix.set(savedMatrix);
                                verticalPadding = clipView.getClipRect().top;

                                do {
                                    imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                                    if (getScale() < minScale) {
                                        tScale = 1.01f;
                                    } else {
                                        break;
                                    }

                                } while (true);

                            }
                            center();

                        } else {
                            // The check uses the scale before this step, so one step can end above
                            // maxScale; zoom-in does not call center().
                            if (getScale() <= maxScale) {
                                imageMatrix.set(savedMatrix);
                                verticalPadding = clipView.getClipRect().top;

                                imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                            }
                        }

                    }
                }
                // Pushed on every move, including moves in NONE mode where the matrix is
                // unchanged.
                imageView.setImageMatrix(imageMatrix);
                break;
        }
        return true; // indicate event was handled
    }

    public void setImageSrc(final Uri uri) {
        // Waits for the first global layout because loadImageFromUri divides by view sizes that
        // are 0 before then; the listener removes itself so later layouts do not load again.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadImageFromUri(uri);
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
}
