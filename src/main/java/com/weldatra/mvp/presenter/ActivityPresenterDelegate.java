/*
 * Base activity that creates its model and view delegates by reflection, from the @MVPRouter
 * annotation, while the activity is being constructed. onCreate turns the view delegate into the
 * content view, binds it and sets up its widgets, and onDestroy unbinds it and drops both
 * delegates. Each resume and pause is reported to MobclickAgent under the class's simple name, and
 * finish adds a slide transition while hasFinishAnimation returns true.
 */
package com.weldatra.mvp.presenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.umeng.analytics.MobclickAgent;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * Activity端的Presenter：由@MVPRouter创建Model代理和View代理，
 * View代理负责布局和控件，Presenter负责业务流程
 */
public abstract class ActivityPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate>
        extends AppCompatActivity {

    protected M mModelDelegate;
    /**
     * Both delegates are created with the activity and set to null in onDestroy, so late callbacks
     * can check them against null.
     */
    protected V mViewDelegate;

    /**
     * 绑定MVP路由
     */
    @SuppressWarnings("unchecked")
    private void binderRouter() {
        // The annotation is looked up on the runtime class; without it the activity cannot even be
        // constructed.
        MVPRouter routerAnnotation = getClass().getAnnotation(MVPRouter.class);
        if (routerAnnotation == null) {
            throw new RuntimeException("ViewBinderRouter is invalid");
        }
        try {
            // newInstance needs an accessible no-arg constructor, and its checked failures are
            // rethrown as RuntimeException.
            mModelDelegate = (M) routerAnnotation.modelDelegate().newInstance();
            mViewDelegate = (V) routerAnnotation.viewDelegate().newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The delegates exist from construction on: some screens hand the view its data before
     * super.onCreate (CommonSuccessActivity, WithdrawResultActivity).
     */
    public ActivityPresenterDelegate() {
        binderRouter();
    }

    /**
     * 加载View代理的布局作为内容，绑定控件后初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create gets no parent; setContentView then attaches its root before binding and
        // initWidget run.
        mViewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(mViewDelegate.getRootView());
        mViewDelegate.bindButterKnife();
        mViewDelegate.initWidget(savedInstanceState);
    }

    /**
     * 绑定菜单，菜单Id为0表示没有菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The null check covers a delegate already cleared by onDestroy.
        if (mViewDelegate != null && mViewDelegate.getOptionsMenuId() != 0) {
            getMenuInflater().inflate(mViewDelegate.getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple name is the page key, so same-named activities in different packages are
        // counted as one page.
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            // Unbinding happens before the fields are cleared, since it goes through the delegate.
            mViewDelegate.unBindButterKnife();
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
            // Called after finish so that it applies to this exit: the screen below slides in from
            // the left while this one slides out to the right.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
