/*
 * Supplies the layout, the navigation bar and the web container for WebActivity. setTitle and
 * addRightItem configure the bar, and getWebContainer hands out the frame the page is placed in.
 */
package com.weldatra.qhkdbox.app.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

/**
 * 网页页面：导航栏(标题、返回键，可选的右侧详情项)和网页的容器
 */
public class WebPageView extends ViewDelegate {

    /**
     * Filled by WebPageView_ViewBinding; null until binding and again after unbind.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;

    @Override
    public int getRootLayoutId() {
        return R.layout.web_activity_web;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setPageBackgroundColorWhite();
    }

    /**
     * 标题和返回键；返回键交给 listener(先在网页里后退)
     */
    public void setTitle(String title, View.OnClickListener backListener) {
        // A null title shows as empty text, and the returned back view gets the caller's listener
        // in place of any earlier one.
        View back = setNavigationBarBasicStyleWithBack(mNavigationBar, title == null ? "" : title);
        back.setOnClickListener(backListener);
    }

    /**
     * 右侧的文字项，如"规则"，点击打开详情页
     */
    public void addRightItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(getActivity());
        // Each call adds another TextView that carries this same id.
        item.setId(R.id.web_detail_item);
        item.setText(text);
        item.setOnClickListener(listener);
        mNavigationBar.addItemInRight(item);
    }

    public FrameLayout getWebContainer() {
        return mWebContainer;
    }
}
