/*
 * Draws the wallet details screen: a navigation bar, a label for the selected day, and a list of
 * rows that each show a title, time and amount. Around the list it manages a Loader with loading,
 * error and empty viewports. The Loader is registered with the shared LoadingHelper under the list
 * view. DetailsActivity must call registerLoader before any show method and unRegisterLoader when
 * done, because every show call looks the loader up by the same list view.
 */
package com.weldatra.qhkdbox.app.wallet.details;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

@RVItemLayout(itemLayout = R.layout.adapter_item_details)
public class DetailsView extends RVViewDelegate<Details> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * This label shows the picked day, or the words for today and yesterday, as set by setCurDate.
     */
    @BindView(R.id.tv_cur_date)
    TextView mTvCurDate;

    /**
     * These viewport instances are also the ones handed to the loader in registerLoader.
     */
    private ViewportEmpty mEmptyStatus;
    private ViewportError mErrorStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_details);

        // The dividers here are 5dp, thicker than the bank list's 1dp, and one is also drawn after
        // the last row.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 5))
                .hasEndDivider(true)
                .build());
    }

    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, Details details, int i) {
        TextView tvDetailsTitle = viewHolder.getViewById(R.id.tv_details_title);
        tvDetailsTitle.setText(details.getTitle());

        TextView tvDetailsTime = viewHolder.getViewById(R.id.tv_details_time);
        tvDetailsTime.setText(details.getTime());

        TextView tvDetailsMoney = viewHolder.getViewById(R.id.tv_details_money);
        tvDetailsMoney.setText(details.getAmount());
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    //--------------------------------  dataHandler --------------------------------//

    /**
     * 注册loader
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loadingViewport = new ViewportLoading();
        // Loading is the default viewport, so the list starts covered until showSuccessViewport or
        // another viewport is chosen.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loadingViewport)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class).build();
        // The loader is keyed by mXRecyclerView, which every show method and unRegisterLoader use
        // to find it.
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

    /**
     * Removes any viewport and shows the list rows themselves.
     */
    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * Requires the binding to have set mTvCurDate first.
     */
    public void setCurDate(String timeToShow) {
        mTvCurDate.setText(timeToShow);
    }
}
