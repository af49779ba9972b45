/*
 * Supplies the screen layout, row layout and row binding for the cash record list, and owns its
 * loading, error and empty viewports. Each row shows the formatted insert time, the record id as
 * the order number and the state text, and a link to the cash success screen only for UN_COLLECT
 * records. registerLoader builds a Loader over the recycler view with loading as the default
 * viewport and registers it with the shared LoadingHelper; the show methods switch viewports on
 * that registration and unRegisterLoader removes it. registerLoader must run before any show
 * method, since it creates the viewport objects they change.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.cash.CashSuccessActivity;
import com.weldatra.qhkdbox.entity.CashEnum;
import com.weldatra.qhkdbox.entity.CashRecord;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_cash_record)
public class CashRecordView extends RVViewDelegate<CashRecord> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * The same instances passed to the loader in registerLoader, kept so later text and listener
     * changes reach the viewports being shown.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_record_list;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash_record);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, CashRecord item, int position) {
        TextView tvDate, tvOrderId, tvState, tvMore;
        tvDate = (TextView) viewHolder.getViewById(R.id.item_cash_record_date_tv);
        tvOrderId = (TextView) viewHolder.getViewById(R.id.item_cash_record_order_id_tv);
        tvState = (TextView) viewHolder.getViewById(R.id.item_cash_record_state_tv);
        tvMore = (TextView) viewHolder.getViewById(R.id.item_cash_record_more_tv);
        // The insert time is converted to a Long and read as milliseconds since the epoch.
        tvDate.setText(DateUtils.dateFormat(new Date(Long.valueOf(item.getInsertTime()))));
        tvOrderId.setText("订单号：" + item.getId());
        tvState.setText(item.getState().getType());
        // Visibility is set in both branches because rows are reused; a row that once showed an
        // UN_COLLECT record must hide the link for other states.
        if (CashEnum.UN_COLLECT == item.getState()) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the cash success screen without extras.
                    Go.startActivity(getActivity(), CashSuccessActivity.class);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Both scroll hooks are empty, since the rows show only text.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void unRegisterLoader() {
        // Undoes registerLoader; called from the activity's onDestroy.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        // With loading as the default viewport, the list stays covered until showSuccessViewport
        // or another viewport replaces it.
        final Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(new ViewportLoading())
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public XRecyclerView getXrecyclerview() {
        return mXRecyclerView;
    }

    /**
     * 空显示区域
     */
    public void showEmptyViewport(ViewClickListener viewClickListener) {
        // Shows the empty viewport, then gives it its text and the retry listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    /**
     * 错误显示区域
     */
    public void showErrorViewport(String msg, ViewClickListener viewClickListener) {
        // Shows the error viewport with the given message and retry listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    /**
     * 成功显示区域
     */
    public void showSuccessViewport() {
        // Hides the overlay viewports so the list itself shows.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }
}
