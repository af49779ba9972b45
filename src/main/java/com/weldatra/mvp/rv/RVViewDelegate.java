/*
 * Wraps an XRecyclerView behind a view delegate. initWidget finds the list, builds an RVAdapter
 * from the subclass's @RVItemLayout id, and installs a layout manager, a loading footer and
 * refresh/load-more listeners before attaching the adapter. The protected methods send data
 * changes to the adapter and refresh or paging switches to the list. Gestures come back through
 * the single OnRVLoadListener, and scroll state changes call the two abstract image hooks.
 * initWidget must run first, because the other methods dereference mXRecyclerView or mRVAdapter.
 */
package com.weldatra.mvp.rv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.mvp.R;
import com.weldatra.mvp.rv.refresh.LoadingMoreFooter;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

/**
 * RV 的封装
 */
public abstract class RVViewDelegate<T> extends ViewDelegate {

    /**
     * mRVLoadListener,要通过它来回调
     */
    private OnRVLoadListener mOnRVLoadListener;

    /**
     *  Adapter设置适配器
     */
    protected RVAdapter<T> mRVAdapter;

    /**
     * xRecyclerView
     */
    protected XRecyclerView mXRecyclerView;

    /**
     * True while the list was last outside the idle state, so each image hook fires once per
     * transition rather than on every state callback.
     */
    private boolean mRecyclerViewIsScrolling = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.xrecyclerview;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Relies on the root view holding a view with id xrecyclerview, and the cast assumes that
        // view is an XRecyclerView.
        mXRecyclerView = (XRecyclerView) getRootView().findViewById(R.id.xrecyclerview);
        // initItemLayout throws here if the concrete class lacks @RVItemLayout, so no adapter or
        // listeners are set up.
        mRVAdapter = new RVAdapter<T>(this, initItemLayout());
        //4.设置layoutManager
        mXRecyclerView.setLayoutManager(setupLayoutManager());
        //5.设置必要的属性
        initRVViews();
        // The same style value is applied to both the refresh header and the load-more indicator.
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(22);
        // Each callback casts footView back to LoadingMoreFooter, which matches the footer
        // installed in this call.
        mXRecyclerView.setFootView(new LoadingMoreFooter(getActivity()), new CustomFooterViewCallBack() {
            @Override
            public void onLoadMoreComplete(View footView) {
                LoadingMoreFooter footer = (LoadingMoreFooter) footView;
                footer.setState(1);
            }

            @Override
            public void onLoadingMore(View footView) {
                LoadingMoreFooter footer = (LoadingMoreFooter) footView;
                footer.setState(0);
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                LoadingMoreFooter footer = (LoadingMoreFooter) footView;
                // A footer told noMore gets state 2, and otherwise it returns to state 1, the same
                // state set after a load completes.
                footer.setState(noMore ? 2 : 1);
            }
        });
        mXRecyclerView.setArrowImageView(R.drawable.ic_arrow_pull);
        //6.设置XRecyclerView刷新监听，监听加载更多和下拉刷新
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //加载更多回调
            @Override
            public void onLoadMore() {
                // Gestures are dropped while no listener is set, for example after
                // removeOnRVLoadListener has cleared it.
                if(mOnRVLoadListener != null)
                    mOnRVLoadListener.onLoadMore();
            }

            //下拉刷新回调
            @Override
            public void onRefresh() {
                if(mOnRVLoadListener != null) {
                    mOnRVLoadListener.onRefresh();
                }
            }
        });
        //7.RecyclerView与Adapter绑定
        mXRecyclerView.setAdapter(mRVAdapter);

        // For a fling going DRAGGING, SETTLING, IDLE, the pause hook runs once at DRAGGING and the
        // resume hook runs once at IDLE.
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //表示滚动结束
                        if (mRecyclerViewIsScrolling) {
                            recyclerViewStopQuickScrollNeedResumeLoadImages();
                        }
                        mRecyclerViewIsScrolling = false;
                    } else {
                        //表示手指在滚动屏幕
                        if (!mRecyclerViewIsScrolling) {
                            recyclerViewStartQuickScrollNeedPauseLoadImages();
                        }
                        mRecyclerViewIsScrolling = true;
                    }
            }
        });
    }


    /**
     * 初始化RecyclerView里面的View或者设置RecyclerView的初始化，
     * 在设置layoutManager之后、设置Adapter之前调用
     */
    public abstract void initRVViews();

    /**
     * 设置每个Item的布局的Id
     * 通过注解的方式 @RVItemLayout(itemLayout = R.layout.test_item)
     */
    private int initItemLayout() {
        // RVItemLayout is not marked @Inherited, so the annotation must sit on the concrete class,
        // and one placed on a superclass is not found.
        RVItemLayout ipa = this.getClass().getAnnotation(RVItemLayout.class);
        if(ipa == null) {
            throw new RuntimeException("RVItemLayout is required");
        }
        return ipa.itemLayout();
    }


    protected void addData(T data) {
        mRVAdapter.addData(data);
    }

    protected void addDataList(List<T> datas) {
        mRVAdapter.addDataList(datas);
    }

    /**
     * 自动刷新
     */
    protected void autoPullRefresh() {
        mXRecyclerView.refresh();
    }

    /**
     * 清除之前的旧数据，分页情况，使用新数据作为List
     */
    protected void clearAllDataAndAddDataList(List<T> datas) {
        // Replaces the list instead of appending, for reloading after a pull refresh, while
        // addDataList is the path that appends later pages.
        mRVAdapter.clearAllDataAndAddDataList(datas);
    }

    /**
     * 关闭加载更多
     */
    protected void closeLoadingMore() {
        mXRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * 关闭下拉刷新
     */
    protected void closePullRefresh() {
        mXRecyclerView.setPullRefreshEnabled(false);
    }

    /**
     * 获取数据Datas的个数
     */
    protected int getDatasSize() {
        return mRVAdapter.getItemCount();
    }

    /**
     * 获得RV数据的个数
     */
    public int getItemCount() {
        return mRVAdapter.getItemCount();
    }



    /**
     * 打开加载更多
     */
    protected void openLoadingMore() {
        mXRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * 打开下拉刷新
     */
    protected void openPullRefresh() {
        mXRecyclerView.setPullRefreshEnabled(true);
    }

    /**
     * 5.设置里面的View初始化Item的样式
     */
    public abstract void onBindView(@NonNull RVViewHolder holder,
                           T data,
                           int position);

    /**
     * 刷新完成
     */
    protected void pullRefreshComplete() {
        mXRecyclerView.refreshComplete();
    }

    /**
     * 要求RV释放内存，如果持有RV的View被销毁了，要重新onCreateView
     */
    protected void releaseXRMemory() {
        // The null check makes a second call do nothing. After nulling, any method that touches
        // mXRecyclerView needs initWidget to run again on a new view.
        if(mXRecyclerView != null ) {
            mXRecyclerView.destroy();
            mXRecyclerView = null;
        }
    }

    /**
     * 移除接口,防止内存泄漏
     */
    protected void removeOnRVItemClickListener() {
        // Assumes initWidget has created mRVAdapter. The fragment calls this from onDestroy
        // together with removeOnRVLoadListener.
        mRVAdapter.removeOnRVItemClickListener();
    }

    /**
     * 移除接口,防止内存泄漏
     */
    protected void removeOnRVLoadListener() {
        // Only drops the reference. The LoadingListener installed on the XRecyclerView stays in
        // place and simply stops forwarding.
        mOnRVLoadListener = null;
    }


    /**
     * 设置Item点击事件监听
     * @param listener
     */
    protected void setOnRVItemClickListener(OnRVItemClickListener<T> listener) {
        // Clicks are registered on the adapter, so this must follow initWidget.
        mRVAdapter.setOnRVItemClickListener(listener);
    }

    /**
     * 提供设置是加载更多监听和刷新监听的
     * 内部实现是使用xrecyclerview,因为xRV很方便使用
     * @param mOnRVLoadListener
     */
    protected void setOnRVLoadListener(OnRVLoadListener mOnRVLoadListener) {
        this.mOnRVLoadListener = mOnRVLoadListener;
    }

    /**
     * 1.初始化layoutManager
     */
    protected RecyclerView.LayoutManager setupLayoutManager() {
        //默认是设置直观的LinearLayoutManager
        RVLinearLayoutManager linearLayoutManager = new RVLinearLayoutManager(getActivity());
        // Subclasses may override setupLayoutManager, which initWidget calls before initRVViews.
        linearLayoutManager.setOrientation(RVLinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * 加载更多完成
     */
    protected void loadMoreComplete() {
        mXRecyclerView.loadMoreComplete();
    }

    /**
     * 设置还有更多的消息
     */
    protected void hasMore() {
        // hasMore and noMore set the same setNoMore flag, to false and true respectively.
        mXRecyclerView.setNoMore(false);
    }

    /**
     * 设置已经加载全部消息
     */
    protected void noMore() {
        mXRecyclerView.setNoMore(true);
    }


    /**
     * 统一提供一些可回调的方法，可以在Fragment，Activity,View里面回调
     */
    public interface OnRVHandleProxy<T> {
        void RV_AddData(T data);
        void RV_AddDataList(List<T> datas);
        void RV_ClearAllDataAndAddDataList(List<T> datas);
        void RV_CloseLoadingMoreFunction();
        void RV_ClosePullRefreshFunction();
        void RV_HasMoreDatas();
        void RV_LoadMoreComplete();
        void RV_NoMoreDatas();
        void RV_OpenLoadingMoreFunction();
        void RV_OpenPullRefreshFunction();
        void RV_PullRefreshComplete();
        void RV_StartAutoPullRefresh();
    }

    /**
     * 加载更多和下拉刷新监听
     */
    public interface OnRVLoadListener {
        /**
         * Both are invoked from the XRecyclerView LoadingListener that initWidget installs.
         */
        void onLoadMore();
        void onRefresh();
    }

    /**
     * Runs when scrolling leaves the idle state, and the method below runs when scrolling returns
     * to idle.
     */
    public abstract void recyclerViewStartQuickScrollNeedPauseLoadImages();

    public abstract void recyclerViewStopQuickScrollNeedResumeLoadImages();
}
