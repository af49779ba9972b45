/*
 * Draws the scanning overlay. Each onDraw recomputes a centered rectangle from the view size, the
 * configured width and the barcode flag. It then masks everything outside the rectangle, strokes a
 * white border, and optionally draws one horizontal scan line and a grid. The line and the grid
 * are drawn at fixed positions; nothing here animates or schedules further redraws.
 */
package com.weldatra.mvp.zxing.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * ZXingView上层的扫描框：框外半透明遮罩、白色边框，框内是扫描线或网格扫描线。
 * 二维码样式是正方形框，条形码样式是宽矮的框。
 */
public class ScanBoxView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;
    private static final int SCAN_LINE_COLOR = 0xFF2D9FFF;
    /**
     * The number of divisions per side. The loop draws GRID_COUNT - 1 interior lines in each
     * direction.
     */
    private static final int GRID_COUNT = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates no new Rect.
     */
    private final Rect mFramingRect = new Rect();
    private final float mDensity;

    private int mRectWidth;
    private boolean mIsBarcode;
    private boolean mShowDefaultScanLineDrawable;
    private boolean mShowDefaultGridScanLineDrawable;

    public ScanBoxView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        // The default width is 200 dp, for example 600 px at density 3.
        mRectWidth = Math.round(200 * mDensity);
    }

    /**
     * 扫描框的宽度(px)
     */
    public void setRectWidth(int rectWidth) {
        mRectWidth = rectWidth;
        invalidate();
    }

    /**
     * 是否显示扫描线
     */
    public void setShowDefaultScanLineDrawable(boolean show) {
        mShowDefaultScanLineDrawable = show;
        invalidate();
    }

    /**
     * 是否显示网格扫描线
     */
    public void setShowDefaultGridScanLineDrawable(boolean show) {
        mShowDefaultGridScanLineDrawable = show;
        invalidate();
    }

    /**
     * 条形码样式(宽矮的框)或二维码样式(正方形框)
     */
    void setIsBarcode(boolean isBarcode) {
        mIsBarcode = isBarcode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The width is clamped to the view width so the box never spills off the sides.
        int rectWidth = Math.min(mRectWidth, width);
        // The barcode style is 2/5 as tall as it is wide, so a 600 px box becomes 600 x 240.
        int rectHeight = mIsBarcode ? rectWidth * 2 / 5 : rectWidth;
        int left = (width - rectWidth) / 2;
        // The top is clamped to zero, so a box taller than the view starts at the top instead of
        // at a negative offset.
        int top = Math.max(0, (height - rectHeight) / 2);
        mFramingRect.set(left, top, left + rectWidth, top + rectHeight);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, mFramingRect.top, mPaint);
        canvas.drawRect(0, mFramingRect.top, mFramingRect.left, mFramingRect.bottom, mPaint);
        canvas.drawRect(mFramingRect.right, mFramingRect.top, width, mFramingRect.bottom, mPaint);
        canvas.drawRect(0, mFramingRect.bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(BORDER_COLOR);
        canvas.drawRect(mFramingRect, mPaint);

        // The line color is set once for both line styles, and each block sets its own stroke
        // width.
        mPaint.setColor(SCAN_LINE_COLOR);
        if (mShowDefaultScanLineDrawable) {
            mPaint.setStrokeWidth(2 * mDensity);
            // The scan line is fixed at the vertical center of the box.
            float y = mFramingRect.exactCenterY();
            canvas.drawLine(mFramingRect.left, y, mFramingRect.right, y, mPaint);
        }
        if (mShowDefaultGridScanLineDrawable) {
            mPaint.setStrokeWidth(mDensity / 2);
            for (int i = 1; i < GRID_COUNT; i++) {
                // The float division keeps the lines evenly spaced. For a 600 px box, x steps by
                // 75 px, from left+75 to left+525.
                float x = mFramingRect.left + mFramingRect.width() * i / (float) GRID_COUNT;
                float y = mFramingRect.top + mFramingRect.height() * i / (float) GRID_COUNT;
                canvas.drawLine(x, mFramingRect.top, x, mFramingRect.bottom, mPaint);
                canvas.drawLine(mFramingRect.left, y, mFramingRect.right, y, mPaint);
            }
        }
    }
}
