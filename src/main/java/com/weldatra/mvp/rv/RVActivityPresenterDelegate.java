package com.weldatra.mvp.rv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.umeng.analytics.MobclickAgent;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

/**
 * 列表页面的Activity端Presenter，RVFragmentPresenterDelegate的Activity版本
 */
public abstract class RVActivityPresenterDelegate<M extends IModelDelegate, V extends RVViewDelegate, T>
        extends AppCompatActivity implements OnRVItemClickListener<T>,
        RVViewDelegate.OnRVHandleProxy<T>, RVViewDelegate.OnRVLoadListener {

    protected M mModelDelegate;
    /**
     * Both delegates are created in onCreate and set to null in onDestroy; the RV_ methods do
     * nothing once they are null.
     */
    protected V mViewDelegate;

    /**
     * 绑定MVP路由
     */
    @SuppressWarnings("unchecked")
    private void binderRouter() {
        MVPRouter routerAnnotation = getClass().getAnnotation(MVPRouter.class);
        if (routerAnnotation == null) {
            throw new RuntimeException("ViewBinderRouter is invalid");
        }
        try {
            mModelDelegate = (M) routerAnnotation.modelDelegate().newInstance();
            mViewDelegate = (V) routerAnnotation.viewDelegate().newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Views are bound before initWidget uses them, and the listeners are attached only after
     * initWidget has created the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binderRouter();
        mViewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(mViewDelegate.getRootView());
        mViewDelegate.bindButterKnife();
        mViewDelegate.initWidget(savedInstanceState);
        mViewDelegate.setOnRVLoadListener(this);
        mViewDelegate.setOnRVItemClickListener(this);
    }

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
     * 绑定菜单，菜单Id为0表示没有菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mViewDelegate != null && mViewDelegate.getOptionsMenuId() != 0) {
            getMenuInflater().inflate(mViewDelegate.getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Listeners are removed and the XRecyclerView released before the delegates are dropped, so
     * nothing keeps a reference to this activity.
     */
    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.removeOnRVItemClickListener();
            mViewDelegate.removeOnRVLoadListener();
            mViewDelegate.unBindButterKnife();
            mViewDelegate.releaseXRMemory();
        }
        mViewDelegate = null;
        mModelDelegate = null;
        super.onDestroy();
    }

    /**
     * 关闭页面时是否使用退出动画
     */
    public boolean hasFinishAnimation() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        if (hasFinishAnimation()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
