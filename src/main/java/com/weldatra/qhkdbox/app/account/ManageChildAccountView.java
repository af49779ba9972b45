/*
 * Shows the child accounts with a check box on each row and a delete button under the list.
 * registerLoader attaches loading, error and empty viewports, the show methods switch between
 * them, and unRegisterLoader detaches them. The delete button is shown with the success viewport
 * and hidden with the error and empty ones. onBindView draws each row's name, phone, counts,
 * address, tick state and divider from a ChildAccount.
 */
package com.weldatra.qhkdbox.app.account;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

@RVItemLayout(itemLayout = R.layout.adapter_item_manage_child_account)
public class ManageChildAccountView extends RVViewDelegate<ChildAccount> {

    /**
     * ManageChildAccountView_ViewBinding assigns this from the layout, and its unbind clears it.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Both viewports are created in registerLoader. The show methods write to them, so
     * registerLoader must run before those methods.
     */
    private ViewportError mErrorStatus;

    private ViewportEmpty mEmptyStatus;
    @BindView(R.id.activity_manage_child_account_delete_btn)
    Button mDeleteBtn;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_manage_child_account;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        // Uses the back-style navigation bar without a custom back handler.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_manage_child_account);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ChildAccount childAccount, int position) {
        TextView nameTv = (TextView) holder.getViewById(R.id.adapter_item_manage_child_account_name_tv);
        TextView mobileTv = (TextView) holder.getViewById(R.id.adapter_item_manage_child_account_mobile_tv);
        TextView notSendNumTv = (TextView) holder.getViewById(R.id.adapter_item_manage_child_account_not_sent_num_tv);
        TextView addressTv = (TextView) holder.getViewById(R.id.adapter_item_manage_child_account_address_tv);
        CheckBox checkCb = (CheckBox) holder.getViewById(R.id.adapter_item_manage_child_account_check_cb);
        View dividerV = holder.getViewById(R.id.adapter_item_manage_child_account_divider_v);
        nameTv.setText(childAccount.name);
        mobileTv.setText(childAccount.mobile);
        // With waitDeliverNum 2 and todayDeliverNum 6, the row reads "未派件数量：2/8".
        int totalNum = childAccount.todayDeliverNum + childAccount.waitDeliverNum;
        notSendNumTv.setText("未派件数量：" + childAccount.waitDeliverNum + "/" + totalNum);
        addressTv.setText(childAccount.address);
        // The box mirrors isCheck, which the activity toggles on a row click before redrawing. The
        // box has no listener of its own here.
        checkCb.setChecked(childAccount.isCheck);
        dividerV.setVisibility(childAccount.isShowDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * 注册loader处理初始化的各种状态
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the initial viewport until a show method switches it.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /**
     * 网络请求成功
     */
    public void showSuccessViewport() {
        // The delete button is made visible before the list replaces the loading viewport.
        mDeleteBtn.setVisibility(View.VISIBLE);
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 网络请求失败的错误页面
     */
    public void showErrorViewport(String content, ViewClickListener listener) {
        // The delete button is hidden while the error viewport stands in for the list.
        mDeleteBtn.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(content);
        mErrorStatus.setViewClickListener(listener);
    }

    public void showEmptyViewport(ViewClickListener listener) {
        mDeleteBtn.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无代派人");
        mEmptyStatus.setViewClickListener(listener);
    }

    /**
     * 销毁处理状态
     */
    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

}
