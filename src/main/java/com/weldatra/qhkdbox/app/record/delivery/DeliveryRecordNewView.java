/*
 * Draws the delivery-record screen: a titled navigation bar, a day label and a total above an
 * XRecyclerView with one DeliveryRecord per row. Once the view exists the fragment calls
 * registerLoader, which builds loading, error and empty viewports over the list with loading as
 * the default. The show methods then switch among those and the list. Rows are appended page by
 * page or replaced for a new day, and load-more goes to the fragment's listener while pull refresh
 * stays off.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.scroll.LoadMoreRecyclerView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DeliveryRecord;
import com.weldatra.qhkdbox.view.loader.ViewportClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each row inflates adapter_item_delivery_record_new.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_delivery_record_new)
public class DeliveryRecordNewView extends RVViewDelegate<DeliveryRecord> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Both stay null until registerLoader, so showErrorViewport and showEmptyViewport must come
     * after it.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;


    public XRecyclerView  getXrecyclerview() {
        return mXRecyclerView;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_delivery;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_record);
        // Pull refresh stays off, which is why onRefresh below is empty.
        closePullRefresh();
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, DeliveryRecord item, int position) {
        TextView order_id_tv = (TextView) holder.getViewById(R.id.adapter_item_delivery_record_new_order_id_tv);
        TextView receiver_name_tv = (TextView) holder.getViewById(R.id.adapter_item_delivery_record_new_receiver_name_tv);
        TextView sender_name_tv = (TextView) holder.getViewById(R.id.adapter_item_delivery_record_new_sender_name_tv);
        TextView status_tv = (TextView) holder.getViewById(R.id.adapter_item_delivery_record_new_status_tv);
        TextView time_tv = (TextView) holder.getViewById(R.id.adapter_item_delivery_record_new_time_tv);
        LinearLayout adapter_item_delivery_record_sender_ll = (LinearLayout) holder.getViewById(R.id.adapter_item_delivery_record_sender_ll);

        // The order number gets an "ID:" prefix, and the name-labelled views show mobile numbers.
        order_id_tv.setText("ID:" +item.getOrderNo());
        receiver_name_tv.setText(item.getReceiverMobile());
        // deliveryDate is taken as milliseconds since the epoch and shown on two lines,
        // "yyyy-MM-dd" above "HH : mm : ss".
        time_tv.setText(new SimpleDateFormat("yyyy-MM-dd\nHH : mm : ss").format(new Date(item.getDeliveryDate())));
        // getStatus must not be null, since its description is read directly.
        status_tv.setText(item.getStatus().getDesc());
        sender_name_tv.setText(item.getSenderMobile());
    }


    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }


    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus =new ViewportEmpty();
        // 注册加载器
        final Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(new ViewportLoading())//Loading
                .addViewport(mErrorStatus)//错误视图
                .addViewport(mEmptyStatus)//空数据视图
                .setDefaultViewport(ViewportLoading.class)//设置默认的状态
                .build();
        // Registered against mXRecyclerView, the key that every later showViewport, showSuccess
        // and unRegister call uses.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);

    }


    public void showEmptyViewport(final ViewportClickListener clickListener) {
        // The viewport is switched first, then text and retry listener are set on the shared
        // instance, replacing any earlier listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView,ViewportEmpty.class);
        //点击时，执行clickListener中的代码
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(clickListener);
    }


    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }



    public void showErrorViewport(String errMsg,final ViewportClickListener clickListener) {

        LoadingHelper.getHelper().showViewport(mXRecyclerView,ViewportError.class);
        mErrorStatus.setErrorText(errMsg);
        // Each error replaces the previous retry listener on the one shared error viewport.
        mErrorStatus.setViewClickListener(clickListener);

    }


    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * The list's load-more goes to the listener; the list has no pull refresh.
     */
    public void setOnLoadMoreListener(final LoadMoreRecyclerView.LoadMoreListener listener) {
        setOnRVLoadListener(new OnRVLoadListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }

            // Left empty because pull refresh is closed in initRVViews.
            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * A page came and more follow: loading more is on again at the list's end.
     */
    public void openLoadMore() {
        openLoadingMore();
        loadMoreComplete();
    }

    public void closeLoadMore() {
        closeLoadingMore();
    }

    public void addDatas(List<DeliveryRecord> datas) {
        addDataList(datas);
    }

    /**
     * Another day's records take the list's place, and the list is shown.
     */
    public void clearAndAddDatas(List<DeliveryRecord> datas) {
        // Unlike addDatas, this also shows the list, because the fragment's replace path never
        // reaches onPagingAddMore.
        clearAllDataAndAddDataList(datas);
        showSuccessViewport();
    }

    /**
     * The day's total, above the list.
     */
    public void setHead(int total) {
        // The view is looked up on each call, and record_head_count takes the total as its format
        // argument.
        TextView head = getRootView().findViewById(R.id.tv_record_head_count);
        head.setText(getActivity().getString(R.string.record_head_count, total));
    }

    /**
     * The day shown, e.g. "03-05" or 今天.
     */
    public void setDate(String date) {
        TextView tvDate = getRootView().findViewById(R.id.tv_delivery_collect_date);
        tvDate.setText(date);
    }
}
