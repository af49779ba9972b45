/*
 * Draws the crop frame over an image. onDraw fills an offscreen layer with a dark translucent
 * colour, clears the crop area out of it and merges the layer back. It then strokes a white border
 * round the hole. getClipRect gives that area: a square as wide as the view minus both paddings,
 * centred vertically, so a caller can cut the image at the same place. Each setter stores its
 * value and calls invalidate, so a change shows on the next draw.
 */
package com.weldatra.qhkdbox.app.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框：在图片上盖一层半透明遮罩，中间挖出一个正方形(或其内切圆)的裁剪区域并画白色边框。
 * 裁剪区域左右各留mHorizontalPadding，上下居中，getClipRect给出它在本控件中的位置。
 */
public class ClipView extends View {

    public enum ClipType {
        CIRCLE, RECTANGLE
    }

    /**
     * The erasing paint: it gets the CLEAR xfermode in onDraw and cuts the hole out of the mask.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode mClearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private float mHorizontalPadding;
    /**
     * Border stroke width in pixels; 1 unless set.
     */
    private int mClipBorderWidth = 1;
    /**
     * The frame is a circle unless setClipType changes it.
     */
    private ClipType mClipType = ClipType.CIRCLE;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 挖空遮罩要在软件层上画
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setClipType(ClipType clipType) {
        mClipType = clipType;
        invalidate();
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        mClipBorderWidth = clipBorderWidth;
        invalidate();
    }

    public void setmHorizontalPadding(float horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    /**
     * 裁剪区域：边长为宽度减去两边留白的正方形，水平、垂直居中
     */
    public Rect getClipRect() {
        // Example: width 1080, height 1920 and padding 40 give side 1000, left 40 and top (1920 -
        // 1000) / 2 = 460, so the rect is (40, 460, 1040, 1460).
        int side = (int) (getWidth() - 2 * mHorizontalPadding);
        int left = (int) mHorizontalPadding;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect clipRect = getClipRect();
        // The mask and its hole are drawn into a separate layer, so CLEAR erases only the mask and
        // not what lies under the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(Color.parseColor("#a8000000"));
        mPaint.setXfermode(mClearMode);
        mBorderPaint.setStrokeWidth(mClipBorderWidth);
        if (mClipType == ClipType.CIRCLE) {
            float radius = clipRect.width() / 2f;
            canvas.drawCircle(clipRect.exactCenterX(), clipRect.exactCenterY(), radius, mPaint);
            // The layer is merged back before the border is drawn, so the border lands on the view
            // itself and is not cut away; the radius is half the square's side, so the circle
            // touches the square's edges.
            canvas.restoreToCount(layer);
            canvas.drawCircle(clipRect.exactCenterX(), clipRect.exactCenterY(), radius, mBorderPaint);
        } else {
            canvas.drawRect(clipRect, mPaint);
            canvas.restoreToCount(layer);
            canvas.drawRect(clipRect, mBorderPaint);
        }
    }
}
