/*
 * Draws a green stroked circle and, once setSuccess has been called, a check mark inside it. The
 * flag is never reset, so the mark stays. All sizes come from the smaller side at draw time, so
 * the drawing scales with the view.
 */
package com.weldatra.basics.view.tick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that shows a check mark once {@link #setSuccess()} is called.
 */
public class TickView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mSuccess;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void setSuccess() {
        mSuccess = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 48dp square, which is 144 px at density 3. resolveSize keeps that size unless
        // the parent sets an exact size or a smaller limit, so an at-most spec of 100 px yields
        // 100.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // At size 144 the radius is 64.8 and the stroke 9. Half the stroke, 4.5, fits in the 7.2
        // px left outside the circle, so the ring is not clipped.
        float radius = size / 2f * 0.9f;
        mPaint.setStrokeWidth(size / 16f);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mSuccess) {
            mTick.reset();
            mTick.moveTo(cx - radius * 0.5f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTick.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(mTick, mPaint);
        }
    }
}
