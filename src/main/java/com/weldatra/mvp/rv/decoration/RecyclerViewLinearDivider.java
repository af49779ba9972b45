/*
 * Reserves space for dividers in getItemOffsets and paints them into that space in onDraw. Both
 * methods use the same edge tests, so the offsets and the drawing always agree. Each item row owns
 * the divider below it, except the last row, which owns one only when the end divider is on. When
 * the start divider is on, the first row also owns one above it. All settings are fixed when
 * Builder.build is called.
 */
package com.weldatra.mvp.rv.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldatra.mvp.rv.RVViewHolder;

/**
 * 竖直列表(RVViewDelegate)的分割线：Item之间画一条纯色分割线，可选第一个Item之前和最后一个Item之后的分割线
 */
public class RecyclerViewLinearDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Thickness in px, used both as the offset and as the height of the drawn rectangle.
     */
    private final int mDividerSize;
    private final boolean mHasStartDivider;
    private final boolean mHasEndDivider;

    private RecyclerViewLinearDivider(Builder builder) {
        mPaint.setColor(builder.mDividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = builder.mDividerSize;
        mHasStartDivider = builder.mHasStartDivider;
        mHasEndDivider = builder.mHasEndDivider;
    }

    /**
     * Only the framework's item rows (RVViewHolder) get dividers; the refresh header and the
     * load-more footer that XRecyclerView wraps around them do not.
     */
    private boolean isItem(View view, RecyclerView parent) {
        return parent.getChildViewHolder(view) instanceof RVViewHolder;
    }

    /**
     * First or last of the item rows: the neighbouring adapter position holds another row type.
     */
    private boolean isEdge(View view, RecyclerView parent, int step) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int neighbour = position + step;
        // Also counted as an edge: a missing adapter, a detached view (NO_POSITION), and a
        // neighbour outside the adapter's range. Because view types are compared, a row next to a
        // header or footer is an edge too.
        return adapter == null || position == RecyclerView.NO_POSITION
                || neighbour < 0 || neighbour >= adapter.getItemCount()
                || adapter.getItemViewType(neighbour) != adapter.getItemViewType(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isItem(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Example with three rows, size 2, and neither start nor end divider: row 0 gets top 0 and
        // bottom 2, row 1 gets bottom 2, and row 2 gets bottom 0, because its next position is
        // past the end or holds another view type.
        int top = mHasStartDivider && isEdge(view, parent, -1) ? mDividerSize : 0;
        int bottom = mHasEndDivider || !isEdge(view, parent, 1) ? mDividerSize : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isItem(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mHasStartDivider && isEdge(child, parent, -1)) {
                // Anchored to the child's top outside its margin and shifted by translationY, so
                // the line follows the row during item animations. The rectangle sits in the top
                // offset reserved above.
                int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                c.drawRect(left, bottom - mDividerSize, right, bottom, mPaint);
            }
            if (mHasEndDivider || !isEdge(child, parent, 1)) {
                // Starts below the child's bottom margin, filling the bottom offset from
                // getItemOffsets, and also follows translationY.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mDividerSize, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Stays 0, which is fully transparent in Android's ARGB colours, unless dividerColor is
         * called.
         */
        private int mDividerColor;
        /**
         * Defaults to 1 px when dividerSize is not called.
         */
        private int mDividerSize = 1;
        private boolean mHasStartDivider;
        private boolean mHasEndDivider;

        public Builder(Context context) {
            // The context is used only to resolve the colour resource in dividerColor.
            mContext = context;
        }

        /**
         * 分割线颜色(颜色资源)
         */
        public Builder dividerColor(@ColorRes int colorRes) {
            mDividerColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        /**
         * 分割线高度(px)
         */
        public Builder dividerSize(int sizePx) {
            mDividerSize = sizePx;
            return this;
        }

        public Builder hasStartDivider(boolean hasStartDivider) {
            mHasStartDivider = hasStartDivider;
            return this;
        }

        public Builder hasEndDivider(boolean hasEndDivider) {
            mHasEndDivider = hasEndDivider;
            return this;
        }

        public RecyclerViewLinearDivider build() {
            return new RecyclerViewLinearDivider(this);
        }
    }
}
