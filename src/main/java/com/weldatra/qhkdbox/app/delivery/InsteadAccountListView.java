/*
 * Renders the child account list and its loading, empty and error states. Each row shows name,
 * mobile, address and a waiting/total count; refreshView replaces all rows and hides the loader
 * overlay. The error and empty viewports are created in registerLoader and kept in fields so the
 * show methods can update their text and retry listener, so registerLoader must run before any
 * show method.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_instead_account_list)
public class InsteadAccountListView extends RVViewDelegate<ChildAccount> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ViewportEmpty mEmptyStatus;
    private ViewportError mErrorStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_instead_account_list;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_instead_account_list);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder rvViewHolder, ChildAccount data, int position) {
        TextView nameTv = (TextView) rvViewHolder.getViewById(R.id.item_instead_account_list_name_tv);
        TextView phoneNumberTv = (TextView) rvViewHolder.getViewById(R.id.item_instead_account_list_phone_number_tv);
        TextView addressTv = (TextView) rvViewHolder.getViewById(R.id.item_instead_account_list_address_tv);
        TextView collectsNumberTv = (TextView) rvViewHolder.getViewById(R.id.item_instead_account_list_collects_number_tv);

        // Total is waiting plus delivered today; e.g. 3 waiting and 5 today shows "3/8".
        int allNum = data.waitDeliverNum + data.getTodayDeliverNum();
        collectsNumberTv.setText(data.getWaitDeliverNum() + "/" + allNum);
        nameTv.setText(data.getName());
        phoneNumberTv.setText(data.getMobile());
        // A null or empty address falls back to a fixed placeholder text.
        addressTv.setText(TextUtils.isEmpty(data.getAddress()) ? "暂未使用" : data.getAddress());
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void refreshComplete() {
        // Ends the pull-to-refresh animation on mXRecyclerView.
        mXRecyclerView.refreshComplete();
    }

    public void refreshView(List<ChildAccount> list) {
        clearAllDataAndAddDataList(list);

        // Switches the loader from whatever viewport was showing back to the list content.
        showSuccessViewport();
    }




    /*-----------------------------------------Loader-----------------------------------------*/

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();

        ViewportLoading loadingStatus = new ViewportLoading();

        // Wraps mXRecyclerView with three viewports and starts on the loading one, so the list is
        // covered until a result arrives.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loadingStatus)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();

        // Registration is keyed by mXRecyclerView; every show and unRegister call below uses the
        // same view as key.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);

    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showProgressViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportLoading.class);
    }

    public void showEmptyViewport(ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // mEmptyStatus is the same instance added to the Loader in registerLoader, so its text and
        // listener are set after switching to it.
        mEmptyStatus.setEmptyText("暂无代派件人");
        mEmptyStatus.setViewClickListener(listener);
    }

    public void showErrorViewport(String errMsg, ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // Shows the message from the failed request with the same retry listener pattern as the
        // empty viewport.
        mErrorStatus.setErrorText(errMsg);
        mErrorStatus.setViewClickListener(listener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }


}
