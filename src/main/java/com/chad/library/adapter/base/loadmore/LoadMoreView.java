/*
 * Holds a footer's numeric state and, in convert, turns it into flags for three ids that a
 * subclass supplies: the loading, failure and end views inside the layout from getLayoutId().
 * setLoadMoreStatus only stores the number. Nothing changes on screen until convert is called
 * again with the footer's holder. The end id may be 0, which skips its flag in convert and makes
 * isLoadEndGone report true.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Starts at 1, so a convert before any setLoadMoreStatus passes false for all three ids.
     */
    private int mLoadMoreStatus = 1;
    /**
     * Read only by isLoadEndGone; convert never looks at it.
     */
    private boolean mLoadMoreEndGone = false;

    private void visibleLoading(BaseViewHolder baseViewHolder, boolean flag) {
        // The flag goes to setGone unchanged, so its meaning is whatever BaseViewHolder gives it.
        baseViewHolder.setGone(getLoadingViewId(), flag);
    }

    private void visibleLoadFail(BaseViewHolder baseViewHolder, boolean flag) {
        baseViewHolder.setGone(getLoadFailViewId(), flag);
    }

    /**
     * An id of 0 from getLoadEndViewId() is skipped, so a subclass can return 0 to opt out.
     */
    private void visibleLoadEnd(BaseViewHolder baseViewHolder, boolean flag) {
        int viewId = getLoadEndViewId();
        if (viewId != 0) {
            baseViewHolder.setGone(viewId, flag);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    /**
     * May return 0; see visibleLoadEnd and isLoadEndGone.
     */
    @IdRes
    protected abstract int getLoadEndViewId();

    public int getLoadMoreStatus() {
        return this.mLoadMoreStatus;
    }

    /**
     * Any int is stored. A value other than 1 to 4 makes convert a no-op, and the holder keeps
     * whatever flags it had.
     */
    public void setLoadMoreStatus(int value) {
        this.mLoadMoreStatus = value;
    }

    /**
     * State 1 passes false for all three ids. States 2, 3 and 4 pass true for exactly one of
     * getLoadingViewId(), getLoadFailViewId() and getLoadEndViewId(), in that order. Any other
     * state leaves the holder untouched.
     */
    public void convert(BaseViewHolder baseViewHolder) {
        switch (this.mLoadMoreStatus) {
            case 1:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                break;
            case 2:
                visibleLoading(baseViewHolder, true);
                visibleLoadFail(baseViewHolder, false);
                break;
            case 3:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, true);
                break;
            case 4:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                visibleLoadEnd(baseViewHolder, true);
                // Returning here skips the trailing visibleLoadEnd(false), which would otherwise
                // undo the true just passed.
                return;
            default:
                return;
        }
        visibleLoadEnd(baseViewHolder, false);
    }

    public final void setLoadMoreEndGone(boolean value) {
        this.mLoadMoreEndGone = value;
    }

    /**
     * True whenever getLoadEndViewId() returns 0, whatever was set through setLoadMoreEndGone.
     */
    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || this.mLoadMoreEndGone;
    }
}
