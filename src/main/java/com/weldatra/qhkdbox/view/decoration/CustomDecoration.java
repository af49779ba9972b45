/*
 * Draws separator lines between the items of a RecyclerView and reserves room for them, in a
 * vertical or horizontal direction. The constructor loads the divider drawable and a white fill
 * paint, then checks the direction through setOrientation. getItemOffsets adds the divider's
 * intrinsic height (vertical) or width (horizontal) after each item, and onDraw picks drawVertical
 * or drawHorizontal to paint into that space. Divider thickness therefore comes from the
 * drawable's intrinsic size, not from any parameter.
 */
package com.weldatra.qhkdbox.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldatra.qhkdbox.R;

public class CustomDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * Holds LinearLayoutManager.VERTICAL or HORIZONTAL; setOrientation rejects any other value
     * with IllegalArgumentException.
     */
    private int mOrientation;
    private int mDividerPadding;//左右间距
    /**
     * White fill painted behind an inset divider, so the padded ends of the reserved band show
     * white.
     */
    private Paint mPaint;

    /**
     * @param context
     * @param orientation      LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL
     * @param drawableId       分割线图片
     * @param dividerPaddingPx 左右padding
     */
    public CustomDecoration(Context context, int orientation, int drawableId, int dividerPaddingPx) {
        mDivider = context.getResources().getDrawable(drawableId);
        mDividerPadding = dividerPaddingPx;
        mPaint=new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        setOrientation(orientation);
    }

    /**
     * 竖直方向上绘制矩形
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only children at indices 1 through childCount - 2 get a divider below them: with three
        // attached children only the middle one does, and with two or fewer none is drawn.
        for (int i = 1; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //画上白色底，然后画上分割线，为的就是位置不错乱
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            // With positive padding a white band fills the full width and the divider is inset by
            // that many pixels per side; e.g. a 1080-wide list with no list padding and padding 30
            // gets white from 0 to 1080 and the divider from 30 to 1050.
            if (mDividerPadding > 0) {
                c.drawRect(left, top, right, bottom, mPaint);
                mDivider.setBounds(left + mDividerPadding, top, right - mDividerPadding, bottom);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }

            mDivider.draw(c);
        }

    }

    /**
     * 水平方向上绘制矩形
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Here every attached child except the last gets a divider at its right edge, spanning the
        // list's height inside its padding.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

    }

    /**
     * 设置方向
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Space is reserved after every item, including the last, whatever onDraw actually paints
     * there.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
