/*
 * View delegate for the company picker: shows each company's icon in a three-column grid and wraps
 * the recycler view in a Loader with loading, error and empty viewports. The activity must call
 * registerLoader before any show call and unRegisterLoader on destroy. Each show method switches
 * what is displayed over mXRecyclerView through LoadingHelper.getHelper(), keyed by that recycler
 * view.
 */
package com.weldatra.qhkdbox.app.express;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ExpressCompany;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

@RVItemLayout(itemLayout = R.layout.adapter_item_express_company)
public class ExpressCompanyListView extends RVViewDelegate<ExpressCompany> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_express_company_list;
    }

    @Override
    public void initRVViews() {

    }

    public void changeNavigationTitle(boolean isEvpi) {
        // Only the title text differs; both variants keep the back button.
        setNavigationBarBasicStyleWithBack(mNavigationBar, isEvpi ? R.string.title_certification_evpi : R.string.title_express_company_list);
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }


    @Override
    public void onBindView(@NonNull RVViewHolder holder, ExpressCompany expressCompany, int position) {
        // Each cell binds only the company icon, loaded from iconUrl.
        ImageView ivCompany = (ImageView) holder.getViewById(R.id.iv_item_company);
        ImageLoaderProxy.loadImageFromUrl(getActivity(), expressCompany.iconUrl, ivCompany);
    }

    @Override
    protected RecyclerView.LayoutManager setupLayoutManager() {
        // Three columns, so for example 7 companies fill rows of 3, 3 and 1.
        return new GridLayoutManager(getActivity(), 3);
    }

    public void registerLoader() {
        ViewportError error = new ViewportError();
        ViewportEmpty empty = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so it stays on screen until the first response selects
        // empty, error or success.
        Loader loader = (new com.weldatra.loader.Loader.Builder(mXRecyclerView))
                .addViewport(loading)
                .addViewport(error)
                .addViewport(empty)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // The show methods and unRegisterLoader find this loader through the same mXRecyclerView
        // key.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
    }

    public void showEmptyViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
    }

    public void showSuccessViewport() {
        // Success uses showSuccess rather than a viewport class, so the list content itself is
        // shown.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }
}
