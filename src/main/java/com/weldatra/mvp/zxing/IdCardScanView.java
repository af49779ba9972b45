/*
 * Draws the card-scanning viewfinder over the camera preview. Its rectangle comes from
 * CameraManager.getFramingRect, which is computed from the display metrics and not from this
 * view's size, so the mask lines up with that rectangle only when the view fills the screen.
 * onDraw paints four translucent bands around the rectangle, then a white stroked border, then a
 * centered hint line below it. The setters only store a value and call invalidate.
 */
package com.weldatra.mvp.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.weldatra.mvp.R;
import com.weldatra.mvp.zxing.camera.CameraManager;

/**
 * 证件扫描的取景框：CameraManager的识别框外半透明遮罩、白色边框，框下方是提示文字
 */
public class IdCardScanView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once at construction. The stroke width, text size and text offset below
     * are dp values multiplied by it.
     */
    private final float mDensity;
    private CameraManager mCameraManager;
    private String mText;

    public IdCardScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mText = context.getString(R.string.mvp_id_card_scan_hint);
    }

    /**
     * 识别框取自该CameraManager；为null时不画
     */
    public void setCameraManager(CameraManager cameraManager) {
        mCameraManager = cameraManager;
        invalidate();
    }

    /**
     * 识别框下方的提示文字
     */
    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no manager there is no rectangle, so nothing is drawn, not even the mask.
        if (mCameraManager == null) {
            return;
        }
        Rect frame = mCameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        // The four bands are full width above the frame, a left strip and a right strip level with
        // it, and full width below it. They meet at the frame edges without overlapping, so the
        // translucent color never stacks.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        // The one Paint is shared, so each block sets its own style before drawing.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, mPaint);

        if (mText != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(14 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The text baseline sits 30 dp below the frame's bottom edge, which is 90 px at
            // density 3. The text is centered horizontally on the frame.
            canvas.drawText(mText, frame.exactCenterX(), frame.bottom + 30 * mDensity, mPaint);
        }
    }
}
