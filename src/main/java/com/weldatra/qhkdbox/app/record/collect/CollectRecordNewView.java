/*
 * Recycler list view for collection records, used by CollectRecordFragment. It binds each record
 * to an item row and switches the list among loading, error, empty and content viewports through
 * the shared LoadingHelper, keyed by the recycler view. registerLoader must run before the show
 * methods, because it creates the error and empty viewports they configure. It also turns off pull
 * refresh and passes load-more events to a listener, while the header count and date label are set
 * from outside.
 */
package com.weldatra.qhkdbox.app.record.collect;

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
import com.weldatra.qhkdbox.entity.CollectRecord;
import com.weldatra.qhkdbox.view.loader.ViewportClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_collect_record_new)
public class CollectRecordNewView extends RVViewDelegate<CollectRecord> {
    /**
     * Created in registerLoader and kept so that their text and click listener can be changed
     * later.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_collect;
    }

    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_record);
        // Pull refresh is off, which fits the empty onRefresh in setOnLoadMoreListener.
        closePullRefresh();
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, CollectRecord data, int position) {
        TextView orderId_tv = holder.getViewById(R.id.adapter_item_collect_record_new_order_id_tv);
        TextView receiverName_tv = holder.getViewById(R.id.adapter_item_collect_record_new_receiver_name_tv);
        TextView senderName_tv = holder.getViewById(R.id.adapter_item_collect_record_new_sender_name_tv);
        TextView status_tv = holder.getViewById(R.id.adapter_item_collect_record_new_status_tv);
        TextView collectDate_header_tv = holder.getViewById(R.id.adapter_item_collect_record_new_time_tv);
        LinearLayout ll_sender = holder.getViewById(R.id.adapter_item_collect_record_sender_ll);
        // The sender and receiver rows show mobile numbers, and the order number gets an "ID:"
        // prefix.
        senderName_tv.setText(data.getSenderMobile());
        orderId_tv.setText("ID:"+data.getOrderNo());
        receiverName_tv.setText(data.getReceiverMobile());
        // Puts the date on one line and the time on the next, with spaced colons, for example 14 :
        // 05 : 09.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd\nHH : mm : ss");
        // The collect date is read as milliseconds since the epoch by the Date(long) constructor.
        Date date = new Date(data.getCollectDate());
        String str = formatter.format(date);
        collectDate_header_tv.setText(str);
        // getStatus must return an object here, since getDesc is called on it directly.
        status_tv.setText(data.getStatus().getDesc());
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loadingView = new ViewportLoading();
        // The loader wraps the recycler view with loading, error and empty viewports, and loading
        // is shown until another one is chosen.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loadingView)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // Registered under mXRecyclerView, the key that every later showViewport, showSuccess and
        // unRegister call uses.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void showEmptyViewport(ViewportClickListener viewportListener) {
        // Switches to the empty viewport first, then sets its text and click action on the
        // instance kept from registerLoader.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewportListener);
    }

    public void showErrorViewport(String error, ViewportClickListener viewportListener) {
        // Shows the error viewport with the given message, and a tap on it calls the listener,
        // which the fragment uses to retry.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(error);
        mErrorStatus.setViewClickListener(viewportListener);
    }

    public void showSuccessViewport() {
        // Replaces any loading, error or empty viewport with the list itself.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public void unRegisterLoader(){
        // Removes the registration made in registerLoader; the fragment calls this from
        // onDestroyView.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    /**
     * The list's load-more goes to the listener; the list has no pull refresh.
     */
    public void setOnLoadMoreListener(final LoadMoreRecyclerView.LoadMoreListener listener) {
        setOnRVLoadListener(new OnRVLoadListener() {
            @Override
            public void onLoadMore() {
                // Only load-more is passed on to the listener.
                listener.onLoadMore();
            }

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
        // Marking the load finished clears the list's loading footer so the next load-more can
        // fire.
        loadMoreComplete();
    }

    public void closeLoadMore() {
        // Turns off further load-more once paging reports no more pages.
        closeLoadingMore();
    }

    public void addDatas(List<CollectRecord> datas) {
        // Appends to the existing rows, as used for each further page.
        addDataList(datas);
    }

    /**
     * Another day's records take the list's place, and the list is shown.
     */
    public void clearAndAddDatas(List<CollectRecord> datas) {
        clearAllDataAndAddDataList(datas);
        showSuccessViewport();
    }

    /**
     * The day's total, above the list.
     */
    public void setHead(int total) {
        // Looked up on each call from the root view, so it needs the activity_record_collect
        // layout to be inflated.
        TextView head = getRootView().findViewById(R.id.tv_record_head_count);
        // The total fills the record_head_count string resource.
        head.setText(getActivity().getString(R.string.record_head_count, total));
    }

    /**
     * The day shown, e.g. "03-05" or 今天.
     */
    public void setDate(String date) {
        TextView tvDate = getRootView().findViewById(R.id.tv_delivery_collect_date);
        // Writes to the same view whose click opens the date picker in the fragment.
        tvDate.setText(date);
    }
}
