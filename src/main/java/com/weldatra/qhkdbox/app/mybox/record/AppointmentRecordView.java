/*
 * Supplies the screen layout, row layout and row binding for the appointment record list, and owns
 * its loading, error and empty viewports. Each row shows the formatted order time, the order
 * number and the state text, plus a follow-up link only for WAIT_SEND orders. registerLoader
 * builds a Loader over the recycler view with the three viewports, loading as the default, and
 * registers it with the shared LoadingHelper; the show methods switch viewports on that
 * registration, and unRegisterLoader removes it. registerLoader has to run before the show
 * methods, because it creates the viewport objects they configure.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.content.Intent;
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
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.qhkdbox.entity.AppointmentEnum;
import com.weldatra.qhkdbox.entity.AppointmentRecord;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

import java.util.Date;

@RVItemLayout(itemLayout = R.layout.item_appointment_record)
public class AppointmentRecordView extends RVViewDelegate<AppointmentRecord> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Kept so the show methods can set text and listeners on the same instances that
     * registerLoader added to the loader; null until registerLoader runs.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_appointment_record_list;
    }

    @Override
    public void initRVViews() {
        // Applies the back-button navigation style with the appointment record title.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_appointment_record);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, AppointmentRecord item, int position) {
        TextView tvDate, tvOrderId, tvState, tvMore;
        tvDate = (TextView) viewHolder.getViewById(R.id.item_appointment_record_date_tv);
        tvOrderId = (TextView) viewHolder.getViewById(R.id.item_appointment_record_order_id_tv);
        tvState = (TextView) viewHolder.getViewById(R.id.item_appointment_record_state_tv);
        tvMore = (TextView) viewHolder.getViewById(R.id.item_appointment_record_more_tv);
        // The order time is converted to a Long and read by Date as milliseconds since the epoch
        // before formatting.
        tvDate.setText(DateUtils.dateFormat(new Date(Long.valueOf(item.getOrderTime()))));
        tvOrderId.setText("订单号：" + item.getOrderNo());
        tvState.setText(item.getState().getType());
        // Rows are recycled, so both branches set the link's visibility; otherwise a reused row
        // could keep a link from an earlier WAIT_SEND item.
        if (AppointmentEnum.WAIT_SEND == item.getState()) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the appointment success screen with goMain false and finish true; what
                    // those extras do is up to that activity.
                    Intent intent = new Intent(getActivity(), MakeBoxAppointmentSuccessActivity.class);
                    intent.putExtra("goMain", false);
                    intent.putExtra("finish", true);
                    Go.startActivity(getActivity(), intent);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: rows here hold only text, so fast scrolling has no image loading to pause or
     * resume.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void unRegisterLoader() {
        // Pairs with registerLoader; the activity calls it from onDestroy.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        // Loading is the default viewport, so the list starts covered by the loading state until a
        // show method switches it.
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
        // Switches to the empty viewport, then sets its text and its retry listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无记录");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    /**
     * 错误显示区域
     */
    public void showErrorViewport(String msg, ViewClickListener viewClickListener) {
        // Switches to the error viewport, then shows the failure message and sets the retry
        // listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(msg);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    /**
     * 成功显示区域
     */
    public void showSuccessViewport() {
        // Removes the overlay viewports so the recycler view itself is visible.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }
}
