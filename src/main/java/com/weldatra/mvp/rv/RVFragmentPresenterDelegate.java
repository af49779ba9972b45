package com.weldatra.mvp.rv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 为了统一获取数据流，与业务层隔离开来,让业务层更加注重UI处理的分离
 */
public abstract class RVFragmentPresenterDelegate<M extends IModelDelegate, V extends RVViewDelegate, T>
        extends Fragment implements OnRVItemClickListener<T>, RVViewDelegate.OnRVHandleProxy<T>,
        RVViewDelegate.OnRVLoadListener {

    protected M mModelDelegate;
    /**
     * Created by binderRouter from the MVPRouter annotation; both fields are set to null in
     * onDestroy and recreated in onViewStateRestored.
     */
    protected V mViewDelegate;

    /**
     * Binding runs in the constructor, so a subclass without an MVPRouter annotation fails as soon
     * as it is instantiated, before any lifecycle callback.
     */
    public RVFragmentPresenterDelegate() {
        binderRouter();
    }

    /**
     * 绑定MVP路由
     */
    private void binderRouter() {
        // The annotation is read from the concrete subclass, so each fragment declares its own
        // model and view delegate classes.
        MVPRouter routerAnnotation = getClass().getAnnotation(MVPRouter.class);
        if(routerAnnotation == null) {
            throw new RuntimeException("ViewBinderRouter is invalid");
        }
        // If either delegate class cannot be instantiated, the exception is only printed and that
        // field stays null; the RV_ methods tolerate this, but onCreateOptionsMenu, onCreateView
        // and onViewCreated would then throw NullPointerException.
        try {
            // The null checks let onViewStateRestored call this again and recreate only the
            // delegates that were released, keeping any that still exist.
            if (mModelDelegate== null) {
                mModelDelegate = (M) routerAnnotation.modelDelegate().newInstance();
            }
            if (mViewDelegate == null) {
                mViewDelegate = (V) routerAnnotation.viewDelegate().newInstance();
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * All RV_ methods forward to the view delegate and do nothing once it has been nulled in
     * onDestroy, so late data callbacks after destruction are dropped silently.
     */
    @Override
    public void RV_AddData(T data) {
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
     * 绑定菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A menu id of 0 means the view delegate has no options menu.
        if (mViewDelegate.getOptionsMenuId() != 0) {
            inflater.inflate(mViewDelegate.getOptionsMenuId(), menu);
        }
    }


    /**
     * Return the View for the fragment's UI, or null.
     * 返回Fragment的布局文件，并进行相关的初始化
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The FrameLayout is used only as the parent for inflation and is not returned; the
        // fragment's view is the delegate's own root view.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViewDelegate.create(inflater, frameLayout, savedInstanceState);
        return mViewDelegate.getRootView();
    }

    /**
     * Called when the fragment is no longer in use. This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        // Listeners are removed before the delegates are dropped so the adapter and the load
        // callback no longer reference this fragment.
        if (mViewDelegate != null) {
            mViewDelegate.removeOnRVItemClickListener();
            mViewDelegate.removeOnRVLoadListener();
        }
        mViewDelegate = null;
        mModelDelegate = null;
        super.onDestroy();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // This runs before onDestroy, so the view delegate is still present here; the
        // XRecyclerView is released while the delegate object is kept for a later onCreateView.
        if (mViewDelegate != null) {
            mViewDelegate.unBindButterKnife();
            mViewDelegate.releaseXRMemory();
        }
        super.onDestroyView();
    }


    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to Activity.onPause of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The page name is the simple class name, so it must match the name passed to onPageStart
        // in onResume for the page to be paired.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to Activity.onResume of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * 在onCreateView方法之后执行，它的作用主要是创建View之后的初始化。
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before initWidget uses them, and the listeners are
        // attached only after initWidget has created the adapter, which setOnRVItemClickListener
        // requires.
        mViewDelegate.bindButterKnife();
        mViewDelegate.initWidget(savedInstanceState);
        mViewDelegate.setOnRVLoadListener(this);
        mViewDelegate.setOnRVItemClickListener(this);
    }

    /**
     * 状态恢复后，如Model或View代理已被释放则重新绑定路由
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This covers the case where onDestroy has nulled the delegates but the fragment is shown
        // again.
        if(mViewDelegate == null || mModelDelegate == null) {
            binderRouter();
        }
    }
}
