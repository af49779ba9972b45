/*
 * Wraps one inflated page. attach inflates the layout from onCreateView, hides it, adds it to the
 * container and then calls initView, so the page is set up before anything shows it.
 */
package com.weldatra.loader.viewport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state page (loading, empty, error, ...) that a Loader can show in place of its target view.
 * Subclasses give the page's layout and set up the inflated page.
 */
public abstract class ShowingViewport {

    private View mView;

    /**
     * The layout resource of the page.
     */
    protected abstract int onCreateView();

    /**
     * Called once, right after the page has been inflated.
     */
    protected abstract void initView(Context context, View view);

    /**
     * Inflates the page into the container (hidden) and sets it up; used by LoadingHelper when
     * the loader is registered.
     */
    public View attach(ViewGroup container) {
        Context context = container.getContext();
        // attachToRoot is false, so the container only supplies layout params for the XML root,
        // and the page is added explicitly below.
        mView = LayoutInflater.from(context).inflate(onCreateView(), container, false);
        mView.setVisibility(View.GONE);
        container.addView(mView);
        initView(context, mView);
        return mView;
    }

    /**
     * The inflated page, or null before the loader is registered.
     */
    public View getView() {
        return mView;
    }
}
