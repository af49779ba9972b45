/*
 * Binds each MoonCoinRechargeRecord into the item layout and owns the loading, error and empty
 * viewports laid over the XRecyclerView. registerLoader builds a Loader with the three viewports,
 * loading as default, and registers it with LoadingHelper keyed by mXRecyclerView. The show
 * methods switch among them and unRegisterLoader removes it. The activity calls registerLoader
 * before its first request and unRegisterLoader on destroy.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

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
import com.weldatra.qhkdbox.entity.MoonCoinRechargeRecord;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_recharge_record)
public class RechargeRecordView extends RVViewDelegate<MoonCoinRechargeRecord> {

    /**
     * Set by the generated binding from R.id.navigationbar.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public void initRVViews() {
        // Navigation bar with a back button and the record list title.
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_recharge_record);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_recharge_record_list;
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, MoonCoinRechargeRecord model, int position) {
        TextView dateTv = holder.getViewById(R.id.item_recharge_record_date_tv);
        TextView orderIdTv = holder.getViewById(R.id.item_recharge_record_order_id_tv);
        TextView stateTv = holder.getViewById(R.id.item_recharge_record_state_tv);
        TextView countsTv = holder.getViewById(R.id.item_recharge_record_moon_coin_counts_tv);
        TextView priceTv = holder.getViewById(R.id.item_recharge_record_price_tv);
        TextView moonCoinBalance = holder.getViewById(R.id.item_recharge_record_moon_coin_balance_tv);


        // Date reads insertTime as milliseconds since the epoch before DateUtils formats it.
        dateTv.setText(DateUtils.dateFormat(new Date(Long.valueOf(model.getInsertTime()))));
        orderIdTv.setText("订单号："+model.getId());
        // The state label comes from getType on the record's state.
        stateTv.setText(model.getState().getType());
        // Count and price get unit strings from R.string.ge and R.string.yuan appended.
        countsTv.setText(String.valueOf(model.getAmount())+getActivity().getResources().getString(R.string.ge));
        priceTv.setText(String.valueOf(model.getTotalPrice())+getActivity().getResources().getString(R.string.yuan));
        // Every row with a nonzero total shows the balance recorded with that record.
        moonCoinBalance.setText(model.getTotalAmount()!= 0 ? "盒币结余"+String.valueOf(model.getTotalAmount())+getActivity().getResources().getString(R.string.ge):"");
    }

    /**
     * Rows hold only text, so the quick-scroll image hooks do nothing.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Kept so the show methods can set text and listeners; null until registerLoader runs.
     */
    private ViewportEmpty mEmptyStatus;
    private ViewportError mErrorStatus;

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading mLoadingStatus = new ViewportLoading();
        // Loading is the default viewport, so the list shows it until the first result.
        Loader loader = new Loader.Builder(mXRecyclerView).addViewport(mLoadingStatus)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class).build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader(){
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport(String msg,ViewClickListener viewClickListener) {
        // Uses mErrorStatus, so registerLoader must have run first.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void showEmptyViewport(ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty text is fixed; only the click action comes from the caller.
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    public XRecyclerView getXrecyclerview(){
        return mXRecyclerView;
    }
}
