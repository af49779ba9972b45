/*
 * Draws a translucent black fill from the top of the view down to the height given to startAnim,
 * with a lower edge that curves downwards. Each startAnim call stores the height and asks for a
 * redraw, and onDraw rebuilds the path from that height and the current width.
 */
package com.weldatra.basics.view.arc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent cover over the top part of the view whose lower edge is an arc; the caller moves
 * the edge frame by frame with {@link #startAnim(int)}.
 */
public class CoverArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mCoverHeight;

    public CoverArcView(Context context) {
        this(context, null);
    }

    public CoverArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.argb(0x66, 0, 0, 0));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Covers the view from its top down to the given height in pixels and redraws it.
     */
    public void startAnim(int coverHeight) {
        // Negative heights become 0, and onDraw then draws nothing.
        mCoverHeight = Math.max(0, coverHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCoverHeight <= 0) {
            return;
        }
        int width = getWidth();
        // The edge bulges downwards by a tenth of the width, less when the cover is still short.
        float arc = Math.min(width / 10f, mCoverHeight);
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        // Worked example: width 200 and height 50 give arc 20, so the sides end at y 30 and the
        // control point sits at y 70. A quadratic curve's midpoint lies halfway between its ends'
        // average and its control point, so the middle of the edge touches y 50. Capping arc at
        // the height keeps the side ends from rising above the top edge.
        mPath.lineTo(width, mCoverHeight - arc);
        mPath.quadTo(width / 2f, mCoverHeight + arc, 0, mCoverHeight - arc);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
