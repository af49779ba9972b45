/*
 * Holds a page's inflated root view, its host activity and its view binding, and offers shared
 * navigation-bar styling. create must run first: it resolves the host activity and inflates the
 * root, and every other member that touches mRootView or mActivity depends on that. The fragment
 * presenter releases the binding through unBindButterKnife in onDestroyView. The navigation-bar
 * helpers all build the same padded back item and finish by applying the basic style.
 */
package com.weldatra.mvp.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP中的View代理：负责布局的加载、控件绑定和界面的基本样式，不是一个View。
 * Created by the presenter delegates from MVPRouter.viewDelegate() with the public no-arg
 * constructor; the presenter then calls create, bindButterKnife and initWidget in that order.
 */
public abstract class ViewDelegate {

    /**
     * 根布局
     */
    private View mRootView;

    /**
     * 宿主Activity，由create时的LayoutInflater的Context得到
     */
    private AppCompatActivity mActivity;

    /**
     * ButterKnife.bind的结果，子类没有ViewBinding时为Unbinder.EMPTY
     */
    private Unbinder mUnbinder;

    /**
     * 根布局的Id
     */
    public abstract int getRootLayoutId();

    /**
     * 初始化控件，在bindButterKnife之后调用；子类可调用super.initWidget
     */
    public void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 加载根布局；parent只作为布局参数的父容器，不会被添加进去
     */
    public void create(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The activity is resolved before inflating because the background colour lookup below
        // needs it.
        mActivity = findActivity(inflater.getContext());
        mRootView = inflater.inflate(getRootLayoutId(), parent, false);
        if (isSetPageBackgroundColor()) {
            mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.pageBackgroundColor));
        }
    }

    /**
     * The inflater of an activity or of a fragment carries the host activity, possibly wrapped.
     */
    private static AppCompatActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an AppCompatActivity is
        // found. If the chain ends at anything else, the cast below throws a ClassCastException,
        // so the host must be an AppCompatActivity.
        while (!(context instanceof AppCompatActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (AppCompatActivity) context;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 宿主Activity(Fragment中为其所在的Activity)
     */
    public AppCompatActivity getActivity() {
        // Returns null until create has run.
        return mActivity;
    }

    /**
     * 菜单的Id，0表示没有菜单
     */
    public int getOptionsMenuId() {
        return 0;
    }

    /**
     * 绑定子类的@BindView控件(通过子类的_ViewBinding类)
     */
    public void bindButterKnife() {
        // Requires create to have run first. The unbinder is kept for unBindButterKnife.
        mUnbinder = ButterKnife.bind(this, mRootView);
    }

    public void unBindButterKnife() {
        // The null check makes a repeated call, or a call with no prior bind, do nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 给多个控件设置同一个点击监听
     */
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // Every id must exist under the root view. findViewById returns null for a missing id,
            // and this call then throws a NullPointerException.
            mRootView.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * 是否由框架设置默认的页面背景色；返回false时由子类自己设置
     */
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    /**
     * 页面背景设为白色
     */
    protected void setPageBackgroundColorWhite() {
        // Replaces whatever background create set; the root view must already exist.
        mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    /**
     * Wraps the back icon in a padded FrameLayout, so the tap area is 15dp wider on each side than
     * the icon itself.
     */
    private View getBackItemView() {
        AlphaImageView v = new AlphaImageView(mActivity);
        v.setImageResource(R.drawable.ic_abc_back);

        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vlp.gravity = Gravity.CENTER;
        v.setLayoutParams(vlp);

        FrameLayout r = new FrameLayout(mActivity);
        r.addView(v);
        int leftPadding = DisplayUtils.dp2px(mActivity, 15);
        r.setPadding(leftPadding, 0, leftPadding, 0);
        return r;
    }

    /**
     * 导航栏基本样式：标题颜色、内容边距和导航类型
     */
    public void setNavigationBarBasicStyle(NavigationBar navigationBar) {
        // Every back-button overload calls this after adding its back item.
        navigationBar
                .titleTextColor(R.color.navigationBar_title_color)
                .contentInset(mActivity.getResources().getDimensionPixelSize(R.dimen.navigationBar_contentInset))
                .changeNavigationType(1);
    }

    /**
     * 基本样式加一个关闭当前Activity的返回键，返回该返回键
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar) {
        View backItem = getBackItemView();
        // The back item finishes the host activity; inside a fragment, that closes the whole
        // activity, not just the fragment.
        backItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        navigationBar
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }

    /**
     * 同上，并设置标题
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int title) {
        // Resolves the string through the host activity and then calls the String overload, so
        // both overloads get the same back behaviour.
        return setNavigationBarBasicStyleWithBack(navigationBar, mActivity.getString(title));
    }

    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, String title) {
        View backItem = getBackItemView();
        backItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // The title colour set here is applied again by setNavigationBarBasicStyle below.
        navigationBar
                .titleText(title)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }

    /**
     * The caller's listener replaces finish(), so a back tap does not close the activity unless
     * the listener does.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int title, View.OnClickListener clickListener) {
        View backItem = getBackItemView();
        backItem.setOnClickListener(clickListener);

        navigationBar
                .titleText(title)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }
}
