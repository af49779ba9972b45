/*
 * Creates a fragment's model and view delegates from the MVPRouter annotation on its own class,
 * then drives the view delegate through the fragment lifecycle. The delegates are built in the
 * constructor, so they already exist when onCreateView runs. The view delegate inflates in
 * onCreateView, binds views and sets up widgets in onViewCreated, and unbinds in onDestroyView;
 * both delegates are dropped in onDestroy. Resume and pause report the start and end of the page
 * to an analytics agent, keyed by the class's simple name.
 */
package com.weldatra.mvp.presenter;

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

import com.umeng.analytics.MobclickAgent;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * Fragment端的Presenter，与RVFragmentPresenterDelegate相同的路由、创建和绑定流程，没有列表
 */
public abstract class FragmentPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate>
        extends Fragment {

    protected M mModelDelegate;
    /**
     * Created from the MVPRouter annotation; both fields are set to null in onDestroy and
     * recreated in onViewStateRestored.
     */
    protected V mViewDelegate;

    public FragmentPresenterDelegate() {
        // Runs during construction, so a subclass without an MVPRouter annotation throws as soon
        // as the fragment is instantiated.
        binderRouter();
    }

    /**
     * 绑定MVP路由
     */
    @SuppressWarnings("unchecked")
    private void binderRouter() {
        // getClass() returns the concrete subclass. MVPRouter is not marked @Inherited, so the
        // annotation must sit on that concrete class, not only on a superclass.
        MVPRouter routerAnnotation = getClass().getAnnotation(MVPRouter.class);
        if (routerAnnotation == null) {
            throw new RuntimeException("ViewBinderRouter is invalid");
        }
        try {
            // These null checks let onViewStateRestored call this method again and fill in only
            // the delegate that is missing.
            if (mModelDelegate == null) {
                mModelDelegate = (M) routerAnnotation.modelDelegate().newInstance();
            }
            if (mViewDelegate == null) {
                mViewDelegate = (V) routerAnnotation.viewDelegate().newInstance();
            }
        } catch (java.lang.InstantiationException e) {
            // An instantiation failure is only logged and leaves that delegate null. Its first
            // later use, such as in onCreateView, then throws a NullPointerException.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定控件的监听，在initWidget之后调用
     */
    protected void bindListener() {
    }

    /**
     * 绑定菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A menu id of 0 means no menu, which is the ViewDelegate default. Android calls this
        // method only after the fragment has called setHasOptionsMenu(true).
        if (mViewDelegate.getOptionsMenuId() != 0) {
            inflater.inflate(mViewDelegate.getOptionsMenuId(), menu);
        }
    }

    /**
     * 返回View代理的根布局；FrameLayout只作为加载布局时的父容器
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The FrameLayout is never attached or returned; it only gives inflate a parent for
        // resolving the root view's layout params.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViewDelegate.create(inflater, frameLayout, savedInstanceState);
        return mViewDelegate.getRootView();
    }

    /**
     * 控件绑定后初始化，然后绑定监听
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initWidget relies on the views bound here, and bindListener comes
        // last so the widgets it needs already exist.
        mViewDelegate.bindButterKnife();
        mViewDelegate.initWidget(savedInstanceState);
        bindListener();
    }

    @Override
    public void onDestroyView() {
        // The null check is needed because onDestroy clears the delegate.
        if (mViewDelegate != null) {
            mViewDelegate.unBindButterKnife();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mViewDelegate = null;
        mModelDelegate = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the start and end events match.
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 状态恢复后，如Model或View代理已被释放则重新绑定路由
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mViewDelegate == null || mModelDelegate == null) {
            binderRouter();
        }
    }
}
