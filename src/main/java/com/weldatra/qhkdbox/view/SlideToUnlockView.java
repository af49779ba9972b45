/*
 * Draws a rounded grey track and a dark square thumb whose side equals the view height, and moves
 * the thumb with the finger. A drag starts only when ACTION_DOWN lands inside the thumb. Each move
 * clamps the offset to the track and reports it through onSlide. Releasing at the far right fires
 * onUnlock and snaps the thumb back, and any other release animates it back to zero. mThumbOffset
 * is the one state that onDraw, onTouchEvent and the back animator share.
 */
package com.weldatra.qhkdbox.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁：按住左端的滑块向右拖，拖到最右端松手时回调onUnlock；没拖到头松手则滑块退回左端。
 */
public class SlideToUnlockView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * 滑块左边距离控件左边的距离
     */
    private float mThumbOffset;
    /**
     * Gap between the thumb's left edge and the finger at ACTION_DOWN, so the thumb does not jump
     * under the finger: a down at x=20 with offset 0 stores 20, and a move to x=150 puts the thumb
     * at 130.
     */
    private float mTouchDownOffset;
    /**
     * Set only by a down inside the thumb; while it is false, move, up and cancel events are
     * refused.
     */
    private boolean mDragging;
    private ValueAnimator mBackAnimator;
    private CallBack mCallBack;

    public SlideToUnlockView(Context context) {
        this(context, null);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#e6e6e6"));
        mThumbPaint.setColor(Color.parseColor("#2d2f37"));
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height falls back to 50dp when the parent leaves it open; width takes the spec or the
        // suggested minimum.
        int defaultHeight = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    /**
     * 滑块是边长为控件高度的正方形
     */
    private float getThumbSize() {
        return getHeight();
    }

    private float getMaxOffset() {
        // Right limit of the thumb: width 300 and height 50 give 250. A view narrower than it is
        // tall gives 0, so the thumb never leaves the track.
        return Math.max(0, getWidth() - getThumbSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both track ends round and turns the square thumb into
        // a circle.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        mRect.set(mThumbOffset, 0, mThumbOffset + getThumbSize(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在滑块上才开始拖动
                if (event.getX() < mThumbOffset || event.getX() > mThumbOffset + getThumbSize()) {
                    return false;
                }
                // Stops a running slide-back so its updates cannot overwrite the offset the new
                // drag sets.
                if (mBackAnimator != null) {
                    mBackAnimator.cancel();
                }
                mDragging = true;
                mTouchDownOffset = event.getX() - mThumbOffset;
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                mThumbOffset = Math.min(Math.max(event.getX() - mTouchDownOffset, 0), getMaxOffset());
                invalidate();
                if (mCallBack != null) {
                    mCallBack.onSlide((int) mThumbOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                // Only an up at the right limit unlocks; a cancel there slides back like a short
                // drag. The thumb returns to 0 at once, without animation, before the callback
                // runs.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mThumbOffset >= getMaxOffset()) {
                    mThumbOffset = 0;
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.onUnlock();
                    }
                } else {
                    slideBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideBack() {
        // A new 200 ms animator from the current offset to 0 each time; the next ACTION_DOWN
        // cancels it.
        mBackAnimator = ValueAnimator.ofFloat(mThumbOffset, 0);
        mBackAnimator.setDuration(200);
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mBackAnimator.start();
    }

    public interface CallBack {
        /**
         * 拖动中，distance为滑块离开左端的距离(px)
         */
        void onSlide(int distance);

        /**
         * 滑块拖到最右端松手
         */
        void onUnlock();
    }
}
