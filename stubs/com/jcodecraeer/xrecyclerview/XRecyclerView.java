// Stands in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served): a RecyclerView with pull-to-refresh and load-more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView whose adapter is wrapped with a refresh header row first, the views given to
 * {@link #addHeaderView} next, and a load-more footer row last.
 * <ul>
 * <li>Refresh: {@link #refresh()}, or pulling the list down at its top and letting go, shows the
 * header and calls {@link LoadingListener#onRefresh()}; {@link #refreshComplete()} hides it.</li>
 * <li>Load more: when the list is scrolled (by touch, fling, scrollBy, scrollToPosition or
 * smoothScrollToPosition) so that its last item is on screen, the footer shows loading and
 * {@link LoadingListener#onLoadMore()} is called once, until {@link #loadMoreComplete()} or
 * {@link #setNoMore(boolean)}.</li>
 * </ul>
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    /** A pull is turned into drag distance at this ratio. */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final RefreshHeader mRefreshHeader;
    private View mFootView;
    private CustomFooterViewCallBack footerViewCallBack;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /** Set by scrollToPosition, whose layout reports onScrolled(0, 0). */
    private boolean mScrollRequested = false;
    private float mLastY = -1;

    private final Runnable mCheckLoadMore = new Runnable() {
        @Override
        public void run() {
            if (isAtEnd()) {
                startLoadMore();
            }
        }
    };

    private final Runnable mLoadMore = new Runnable() {
        @Override
        public void run() {
            startLoadMore();
        }
    };

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = mWrapAdapter.getHeadersCount();
            mWrapAdapter.notifyItemMoved(fromPosition + headers, toPosition + headers);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new DefaultFooter(context);
    }

    // ---------------------------------------------------------------- settings

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Shows or removes the footer row; while off, scrolling to the end loads nothing. */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            showFooterState(DefaultFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** The header and footer spinners have one look, whatever style number is asked for. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The header and footer spinners have one look, whatever style number is asked for. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow image shown in the refresh header while pulling. */
    public void setArrowImageView(int resId) {
        mRefreshHeader.arrow.setImageResource(resId);
    }

    /** Replaces the footer; the callback shows the load-more states on it. */
    public void setFootView(View view, CustomFooterViewCallBack callBack) {
        mFootView = view;
        footerViewCallBack = callBack;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Adds a view shown under the refresh header, above the items. */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    /** Rebinds the item at this position of the adapter (header rows not counted). */
    public void notifyItemChanged(int position) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.notifyItemChanged(position);
        }
    }

    /** Lets go of the listener, the header views and the adapter. */
    public void destroy() {
        removeCallbacks(mCheckLoadMore);
        removeCallbacks(mLoadMore);
        mLoadingListener = null;
        footerViewCallBack = null;
        mHeaderViews.clear();
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
            mWrapAdapter = null;
        }
        super.setAdapter(null);
    }

    // ---------------------------------------------------------------- refresh

    /** Shows the refresh header and calls onRefresh, when pull-refresh is on and a listener is set. */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            scrollToPosition(0);
            mLoadingListener.onRefresh();
        }
    }

    /** Hides the refresh header; paging starts over, so load-more is possible again. */
    public void refreshComplete() {
        // This stub hides the header at once. XRecyclerView's header first shows a refresh-done
        // state and text, then slides away after a short delay.
        mRefreshHeader.reset();
        setNoMore(false);
    }

    // ---------------------------------------------------------------- load more

    public void loadMoreComplete() {
        isLoadingData = false;
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadMoreComplete(mFootView);
        } else {
            showFooterState(DefaultFooter.STATE_COMPLETE);
        }
    }

    /** noMore: the footer says there is nothing more, and scrolling to the end loads nothing. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (footerViewCallBack != null) {
            footerViewCallBack.onSetNoMore(mFootView, noMore);
        } else {
            showFooterState(noMore ? DefaultFooter.STATE_NO_MORE : DefaultFooter.STATE_COMPLETE);
        }
    }

    private void showFooterState(int state) {
        if (mFootView instanceof DefaultFooter) {
            ((DefaultFooter) mFootView).setState(state);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            startLoadMore();
        }
    }

    /**
     * After a scroll (or the layout following scrollToPosition) the rows are where the scroll left
     * them; reaching the end then loads, after the layout pass.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This stub also starts loading during a scroll and after scrollToPosition; XRecyclerView
        // only checks for load-more in onScrollStateChanged, once scrolling has come to rest.
        if (dx != 0 || dy != 0 || mScrollRequested) {
            mScrollRequested = false;
            if (isAtEnd()) {
                removeCallbacks(mLoadMore);
                post(mLoadMore);
            }
        }
    }

    /** When the rows do not move (a short list), the end is looked for after the next layout. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        mScrollRequested = true;
        removeCallbacks(mCheckLoadMore);
        post(mCheckLoadMore);
    }

    /** Whether the last item is on screen. */
    private boolean isAtEnd() {
        if (mWrapAdapter == null) {
            return false;
        }
        int lastItem = mWrapAdapter.getItemCount() - 2;
        return lastItem >= mWrapAdapter.getHeadersCount() && lastVisiblePosition() >= lastItem;
    }

    /** Shows loading on the footer and asks for the next page, once until it has come. */
    private void startLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || mRefreshHeader.state == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        isLoadingData = true;
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadingMore(mFootView);
        } else {
            showFooterState(DefaultFooter.STATE_LOADING);
        }
        mLoadingListener.onLoadMore();
    }

    /** The highest adapter position among the rows inside the list's bounds. */
    private int lastVisiblePosition() {
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() < getHeight() && child.getBottom() > 0) {
                last = Math.max(last, getChildAdapterPosition(child));
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- pulling

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPull() && mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.releaseAction()) {
                    if (mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Pulling works while the refresh header row is on screen, i.e. the list is at its top. */
    private boolean canPull() {
        // This stub never checks an AppBarLayout. XRecyclerView also allows a pull only when an
        // AppBarLayout above it in a CoordinatorLayout is fully expanded.
        return pullRefreshEnabled && mLoadingListener != null && mRefreshHeader.getParent() != null
                && mRefreshHeader.state != RefreshHeader.STATE_REFRESHING;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    // ---------------------------------------------------------------- rows

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int getHeadersCount() {
            return 1 + mHeaderViews.size();
        }

        private boolean isContent(int position) {
            return position >= getHeadersCount() && position < getHeadersCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isContent(position)) {
                return adapter.getItemViewType(position - getHeadersCount());
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isContent(position) ? adapter.getItemId(position - getHeadersCount()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detached(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detached(mFootView));
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new SimpleViewHolder(detached(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isContent(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isContent(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            }
        }

        /** In a grid, the header and footer rows take the whole width. */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // This stub only handles a grid. With a StaggeredGridLayoutManager, XRecyclerView also
            // makes the header and footer rows full span, which this stub does not.
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isContent(position) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }

        /** A header or footer view leaves an old, no longer used row before it is given a new one. */
        private View detached(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The refresh header row: an arrow while pulling, a spinner while refreshing, a status text. */
    private static class RefreshHeader extends FrameLayout {

        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        final ImageView arrow;
        final AVLoadingIndicatorView progress;
        final TextView status;
        final int contentHeight;
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            contentHeight = Math.round(60 * getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            arrow = new ImageView(context);
            progress = new AVLoadingIndicatorView(context);
            progress.setVisibility(GONE);
            status = new TextView(context);
            status.setText("下拉刷新");
            content.addView(arrow);
            content.addView(progress);
            content.addView(status);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight, Gravity.BOTTOM));
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }

        /** On letting go: refreshes when pulled past the header's height, otherwise hides. */
        boolean releaseAction() {
            if (getVisibleHeight() > contentHeight) {
                setState(STATE_REFRESHING);
                return true;
            }
            reset();
            return false;
        }

        void reset() {
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }

        void setState(int newState) {
            state = newState;
            switch (newState) {
                case STATE_REFRESHING:
                    arrow.setVisibility(GONE);
                    progress.setVisibility(VISIBLE);
                    status.setText("正在刷新...");
                    // Header heights change at once in this stub; XRecyclerView's refresh header
                    // animates to its new height.
                    setVisibleHeight(contentHeight);
                    break;
                case STATE_RELEASE_TO_REFRESH:
                    arrow.setVisibility(VISIBLE);
                    progress.setVisibility(GONE);
                    status.setText("释放立即刷新");
                    break;
                default:
                    arrow.setVisibility(VISIBLE);
                    progress.setVisibility(GONE);
                    status.setText("下拉刷新");
                    break;
            }
        }
    }

    /** The footer row used unless setFootView gives another: a spinner and a status text. */
    private static class DefaultFooter extends LinearLayout {

        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NO_MORE = 2;

        private final AVLoadingIndicatorView progress;
        private final TextView text;

        DefaultFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progress = new AVLoadingIndicatorView(context);
            text = new TextView(context);
            addView(progress);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setState(STATE_COMPLETE);
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    progress.setVisibility(VISIBLE);
                    text.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case STATE_NO_MORE:
                    progress.setVisibility(GONE);
                    text.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
                default:
                    setVisibility(GONE);
                    break;
            }
        }
    }
}
