/*
 * Lets a list activity drive its list through the RV_ methods, each of which forwards directly to
 * the view delegate. In the other direction, the view delegate calls back into the activity for
 * load events and row clicks. The activity registers itself as both listeners in onCreate and
 * unregisters in onDestroy, so the two objects refer to each other only between those calls.
 */
package com.weldatra.mvp.rv;

import android.os.Bundle;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;

import java.util.List;

/**
 * 列表页面的Activity端Presenter，RVFragmentPresenterDelegate的Activity版本：路由、布局、菜单和统计
 * 由ActivityPresenterDelegate完成，这里接上列表的加载和点击
 */
public abstract class RVActivityPresenterDelegate<M extends IModelDelegate, V extends RVViewDelegate, T>
        extends ActivityPresenterDelegate<M, V> implements OnRVItemClickListener<T>,
        RVViewDelegate.OnRVHandleProxy<T>, RVViewDelegate.OnRVLoadListener {

    /**
     * The listeners are attached only after initWidget has created the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnRVLoadListener(this);
        mViewDelegate.setOnRVItemClickListener(this);
    }

    @Override
    public void RV_AddData(T data) {
        // Every RV_ method checks for a null view delegate first, so a call made when no delegate
        // exists does nothing instead of throwing.
        if (mViewDelegate != null)
            mViewDelegate.addData(data);
    }

    @Override
    public void RV_AddDataList(List<T> datas) {
        if (mViewDelegate != null)
            mViewDelegate.addDataList(datas);
    }

    @Override
    public void RV_ClearAllDataAndAddDataList(List<T> datas) {
        if (mViewDelegate != null)
            mViewDelegate.clearAllDataAndAddDataList(datas);
    }

    @Override
    public void RV_CloseLoadingMoreFunction() {
        if (mViewDelegate != null)
            mViewDelegate.closeLoadingMore();
    }

    @Override
    public void RV_ClosePullRefreshFunction() {
        if (mViewDelegate != null)
            mViewDelegate.closePullRefresh();
    }

    @Override
    public void RV_HasMoreDatas() {
        if (mViewDelegate != null)
            mViewDelegate.hasMore();
    }

    @Override
    public void RV_LoadMoreComplete() {
        if (mViewDelegate != null)
            mViewDelegate.loadMoreComplete();
    }

    @Override
    public void RV_NoMoreDatas() {
        if (mViewDelegate != null)
            mViewDelegate.noMore();
    }

    @Override
    public void RV_OpenLoadingMoreFunction() {
        if (mViewDelegate != null)
            mViewDelegate.openLoadingMore();
    }

    @Override
    public void RV_OpenPullRefreshFunction() {
        if (mViewDelegate != null)
            mViewDelegate.openPullRefresh();
    }

    @Override
    public void RV_PullRefreshComplete() {
        if (mViewDelegate != null)
            mViewDelegate.pullRefreshComplete();
    }

    @Override
    public void RV_StartAutoPullRefresh() {
        if (mViewDelegate != null)
            mViewDelegate.autoPullRefresh();
    }

    /**
     * Listeners are removed and the XRecyclerView released before the delegates are dropped, so
     * nothing keeps a reference to this activity; the RV_ methods do nothing after that.
     */
    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.removeOnRVItemClickListener();
            mViewDelegate.removeOnRVLoadListener();
            mViewDelegate.releaseXRMemory();
        }
        // super.onDestroy runs last, so the view delegate is still available for the cleanup
        // above.
        super.onDestroy();
    }
}
