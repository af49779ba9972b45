/*
 * Shows the child accounts in a recycler view, with a search box and a navigation bar that has a
 * back action and a right-hand image. registerLoader attaches loading, error and empty viewports
 * to the recycler view, the show methods switch between them, and unRegisterLoader detaches them.
 * The error and empty methods fill in viewport objects that registerLoader creates, so
 * registerLoader must run first. onBindView fills each row from a ChildAccount, including its
 * divider flag.
 */
package com.weldatra.qhkdbox.app.account;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

@RVItemLayout(itemLayout = R.layout.adapter_item_child_account)
public class ChildAccountListView extends RVViewDelegate<ChildAccount> {

    /**
     * ChildAccountListView_ViewBinding assigns this from the root layout, and its unbind sets it
     * back to null.
     */
    @BindView(R.id.activity_child_account_list_search_et)
    EditText mSearchEt;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Created in registerLoader and kept so the error and empty text and the click handler can be
     * set after the viewport is shown.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;
    /**
     * Created in initRVViews, so getAddItem returns null before that call, and
     * setAddItemClickListener would fail before it.
     */
    private ImageView mAddItem;
    private ButtonItemClickListener onButtonItemClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_child_account_list;
    }

    public ImageView getAddItem() {
        return mAddItem;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        // Returning false leaves the background to initRVViews, which sets it to white itself.
        return false;
    }

    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_child_account_list, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the activity finishes, so the search box's soft
                // keyboard does not stay open.
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().finish();
            }
        });


        // The image is built in code rather than taken from the layout. It is added to the right
        // of the bar with a 15 dp margin, converted to pixels for the screen density.
        mAddItem = new ImageView(getActivity());
        mAddItem.setImageResource(R.drawable.ic_more);
        mNavigationBar.addItemInRightWithRightMargin(mAddItem, DisplayUtils.dp2px(getActivity(), 15));

    }

    /**
     * 注册loader处理初始化的各种状态
     */
    public void registerLoader() {

        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the list shows the loading state until a show method
        // is called.
        Loader loader = new Loader.Builder(mXRecyclerView).addViewport(loading).addViewport(mErrorStatus).addViewport(mEmptyStatus).setDefaultViewport(ViewportLoading.class).build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /**
     * 网络请求成功
     */
    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 网络请求失败的错误页面
     */
    public void showErrorViewport(String content, ViewClickListener listener) {
        // The error viewport is shown first. Its text and retry listener are then set on the same
        // instance that registerLoader registered.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(content);
        mErrorStatus.setViewClickListener(listener);
    }

    public void setAddItemClickListener(View.OnClickListener listener) {
        mAddItem.setOnClickListener(listener);
    }

    /**
     * 销毁处理状态
     */
    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ChildAccount childAccount, int position) {
        TextView nameTv = (TextView) holder.getViewById(R.id.adapter_item_child_account_name_tv);
        TextView mobileTv = (TextView) holder.getViewById(R.id.adapter_item_child_account_mobile_tv);
        TextView notSendNumTv = (TextView) holder.getViewById(R.id.adapter_item_child_account_not_sent_num_tv);
        TextView addressTv = (TextView) holder.getViewById(R.id.adapter_item_child_account_address_tv);
        View dividerV = holder.getViewById(R.id.adapter_item_child_account_divider_v);
        nameTv.setText(childAccount.name);
        mobileTv.setText(childAccount.mobile);
        // The count reads waiting parcels over today's plus waiting ones; with waitDeliverNum 3
        // and todayDeliverNum 5 the row shows "未派件数量：3/8".
        int totalNum = childAccount.todayDeliverNum + childAccount.waitDeliverNum;
        notSendNumTv.setText("未派件数量：" + childAccount.waitDeliverNum + "/" + totalNum);
        addressTv.setText(childAccount.address);

        // GONE removes the divider's space as well as hiding it, so rows without a divider are
        // shorter.
        dividerV.setVisibility(childAccount.isShowDivider ? View.VISIBLE : View.GONE);
    }

    public interface ButtonItemClickListener {
    }

    public void setOnButtonItemClickListener(ButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    public String getSearchParams() {
        // Leading and trailing spaces are trimmed, so a box holding only spaces returns an empty
        // string.
        return mSearchEt.getText().toString().trim();
    }

    public void setSearchParams(String params) {
        mSearchEt.setText(params);
    }

    public void showEmptyViewport(ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // Each call resets the empty text and replaces the listener, which may be null.
        mEmptyStatus.setEmptyText("还未添加代派人");
        mEmptyStatus.setViewClickListener(listener);
    }
}
