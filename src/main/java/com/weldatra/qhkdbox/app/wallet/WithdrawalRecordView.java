/*
 * Renders the withdrawal history list, one record per row, and manages which state the list area
 * shows: loading, error, empty or the rows themselves. Each row's five text fields are filled in
 * onBindView from a WithdrawalRecord. registerLoader must run before any show method, because it
 * creates the error and empty viewport objects those methods write to. After registration the
 * loading viewport is shown until a show method switches it, and unRegisterLoader detaches the
 * loader from the list.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.WithdrawalRecord;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_withdrawal_record)
public class WithdrawalRecordView extends RVViewDelegate<WithdrawalRecord>{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Kept as fields so their text and click listener can be set after switching to them; both
     * stay null until registerLoader runs.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdrawal_record_list;
    }

    /**
     * Exposes the inherited recycler view so callers can configure or refresh the list directly.
     */
    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }

    @Override
    public void initRVViews() {
        // Sets the bar's title and back-button style once the root layout's views exist.
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_withdrawal_record);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, WithdrawalRecord model, int position) {
        TextView dateTv = (TextView) holder.getViewById(R.id.item_balance_record_date_tv);
        TextView orderIdTv = (TextView) holder.getViewById(R.id.item_balance_record_order_id_tv);
        TextView stateTv = (TextView) holder.getViewById(R.id.item_balance_record_state_tv);
        TextView withdrawMoneyTv = (TextView) holder.getViewById(R.id.item_balance_record_withdraw_money_tv);
        TextView accountBalanceTv = (TextView) holder.getViewById(R.id.item_balance_record_account_balance_tv);

        // The insert time is turned into a long and read as milliseconds since the epoch, then
        // formatted by DateUtils.
        dateTv.setText(DateUtils.dateFormat(new Date(Long.valueOf(model.getInsertTime()))));
        orderIdTv.setText("订单号："+model.getOrderNo());
        // The text comes from the state object's own description, so a record with no state would
        // fail here.
        stateTv.setText(model.getState().getDesc());
        withdrawMoneyTv.setText("提现"+ FormatUtils.formatBigDecimal(model.getAmt()) +getActivity().getResources().getString(R.string.yuan));
        accountBalanceTv.setText("账户结余" + FormatUtils.formatBigDecimal(CacheDataManager.getInstance().getAccountInfo().getBalance()) + getActivity().getResources().getString(R.string.yuan));
        // The balance left after this withdrawal; with none given the line is cleared to an empty
        // string rather than showing a number.
        accountBalanceTv.setText((model.getTotalAmt()!=null ? "账户结余" + FormatUtils.formatBigDecimal(model.getTotalAmt()) + getActivity().getResources().getString(R.string.yuan) : ""));
    }

    /**
     * Left empty, so fast scrolling does not pause or resume anything in this list.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }


    /**
     * The same viewport instances are kept in fields so the show methods can change the viewports
     * the loader actually displays. Loading is the default, so the list starts in its loading
     * state.
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading viewportLoading = new ViewportLoading();
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(viewportLoading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /**
     * Switches first, then updates the empty viewport's text and click listener. The listener lets
     * the user act from the empty state, for example to retry.
     */
    public void showEmptyViewport(ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }
    /**
     * Shows the error viewport with the given message and attaches the listener for taps on it.
     */
    public void showErrorViewport(String msg, ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    /**
     * Hides the status viewports so the recycler view's rows are shown.
     */
    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * Detaches the loader registered for this list, so the helper no longer keeps it for this
     * view.
     */
    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }


}
