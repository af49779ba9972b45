/*
 * Binds the pay-record screen: layout, navigation bar, a divider between rows, and one row per
 * Details showing title, time and amount. It also owns the loader for the recycler view,
 * registered and unregistered by the activity, and exposes calls that switch between the loading,
 * error, empty and success viewports through LoadingHelper, each passing mXRecyclerView as the
 * key.
 */
package com.weldatra.qhkdbox.app.order.record;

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
public class OrderRecordsView extends RVViewDelegate<Details> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_cur_date)
    TextView mTvCurDate;
    private ViewportEmpty mEmptyStatus;
    private ViewportError mErrorStatus;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_records;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_pay_records);
        // A 5 dp divider in the page background colour, also drawn after the last row.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 5))
                .hasEndDivider(true)
                .build());
    }


    @Override
    public void onBindView(@NonNull RVViewHolder rvHolder, Details data, int position) {
        TextView mTvDetailsTitle = rvHolder.getViewById(R.id.tv_details_title);
        mTvDetailsTitle.setText(data.getTitle());
        TextView mTvDetailsTime = rvHolder.getViewById(R.id.tv_details_time);
        mTvDetailsTime.setText(data.getTime());
        TextView mTvDetailsMoney = rvHolder.getViewById(R.id.tv_details_money);
        mTvDetailsMoney.setText(data.getAmount());
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Builds the loader with three viewports and loading as the default, so the list shows loading
     * until a result switches it. The show methods below pass the same view as key, so this must
     * run before any of them.
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading mLoadingViewport = new ViewportLoading();
        Loader mLoader = new Loader.Builder(mXRecyclerView)
                .addViewport(mLoadingViewport)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, mLoader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    /**
     * Error and empty select the viewport registered under that class, while showSuccessViewport
     * goes through showSuccess instead of a viewport class.
     */
    public void showErrorViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
    }

    public void showEmptyViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * Sets the label over the list; the activity passes the word for today or yesterday, or a
     * dashed date.
     */
    public void setCurDate(String date) {
        mTvCurDate.setText(date);
    }
}
