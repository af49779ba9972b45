// Stands in for PhotoView 2.x com.github.chrisbanes.photoview.PhotoView (not served): an ImageView that zooms and pans.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image is first placed by its scale type, then zoomed by pinching (1x to 3x) or
 * double tapping, and moved by dragging, always kept covering the view where it is larger than it.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    /**
     * Here a double tap goes to 2x, or back to 1x when already zoomed in; PhotoView's default
     * double tap instead steps through 1x, 1.75x and 3x and then back.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    private Matrix mBaseMatrix;
    private Matrix mSuppMatrix;
    private Matrix mDrawMatrix;
    private ScaleType mScaleType;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // ImageView's constructor may already have set a scale type from the layout.
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mDrawMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Dragging pans the image, but a fling adds no momentum in this stub; PhotoView keeps the
        // image moving after a fling with an overscroller.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mScaleDetector.isInProgress()) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getSuppScale() > 1f) {
                    mSuppMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
        updateBaseMatrix();
    }

    /** The scale type places the image before any zoom; the view itself always draws by matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Where the image is drawn now, in the view's coordinates; null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || mDrawMatrix == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While an image is set, this stub takes every touch here, so a click listener set on the
        // view is never called; PhotoView passes single taps on to that listener.
        return true;
    }

    private float getSuppScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getSuppScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Places the image in the view by the scale type, and drops any zoom. */
    private void updateBaseMatrix() {
        if (mBaseMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewWidth > 0 && viewHeight > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            float widthScale = viewWidth / dw;
            float heightScale = viewHeight / dh;
            switch (mScaleType) {
                // This stub accepts MATRIX and leaves the image unscaled at the top left;
                // PhotoView rejects the MATRIX scale type with an IllegalStateException.
                case MATRIX:
                    break;
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                    break;
                case CENTER_CROP: {
                    float s = Math.max(widthScale, heightScale);
                    mBaseMatrix.postScale(s, s);
                    mBaseMatrix.postTranslate((viewWidth - dw * s) / 2f, (viewHeight - dh * s) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float s = Math.min(1f, Math.min(widthScale, heightScale));
                    mBaseMatrix.postScale(s, s);
                    mBaseMatrix.postTranslate((viewWidth - dw * s) / 2f, (viewHeight - dh * s) / 2f);
                    break;
                }
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
            mBaseMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        }
        applyMatrix();
    }

    /**
     * Draws with the placement and the zoom. Zoomed in, the image is first moved back so that it
     * covers the view along each side where it is larger, and is centred where it is smaller; at
     * 1x it goes back to its placement.
     */
    private void applyMatrix() {
        if (getSuppScale() <= 1f) {
            mSuppMatrix.reset();
        } else {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            RectF rect = getDisplayRect();
            if (rect != null) {
                mSuppMatrix.postTranslate(coverShift(rect.left, rect.right, getWidth()),
                        coverShift(rect.top, rect.bottom, getHeight()));
            }
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private static float coverShift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
