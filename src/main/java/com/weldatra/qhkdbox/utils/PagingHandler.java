/*
 * Tracks the current page number of a paged list and forwards each server page to a listener as a
 * more-pages or no-more-pages signal plus its items.
 */
package com.weldatra.qhkdbox.utils;

import com.weldatra.http.response.PagesBean;

import java.util.List;

public class PagingHandler {

    private int mCurPage = 0; //当前页
    private OnPagingToggleListener mOnPagingToggleListener;

    /**
     * Both getters change the stored page before returning it: from 0, getPlusCurPage stores and
     * returns 1.
     */
    public int getDecreaseCurPage() {
        return --mCurPage;
    }

    public int getPlusCurPage() {
        return ++mCurPage;
    }

    public void handlePaging(PagesBean pages) {
        // The page number is synced from the response even when no listener is set; pages must not
        // be null.
        mCurPage = pages.currentPage;
        if (mOnPagingToggleListener == null) {
            return;
        }
        if (pages.hasNextPage) {
            mOnPagingToggleListener.onPagingOpen();
        } else {
            mOnPagingToggleListener.onPagingClose();
        }
        List datas = pages.items;
        mOnPagingToggleListener.onPagingAddMore(datas);
    }

    public void reset() {
        mCurPage = 0;
    }

    public void setCurrentPage(int curPage){
        this.mCurPage = curPage;
    }

    public interface OnPagingToggleListener {
        void onPagingOpen();
        void onPagingClose();
        void onPagingAddMore(List datas);
    }

    public void setOnPagingToggleListener(OnPagingToggleListener pagingToggleListener) {
        this.mOnPagingToggleListener = pagingToggleListener;
    }
}
