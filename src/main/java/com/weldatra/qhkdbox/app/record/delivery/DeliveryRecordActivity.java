/*
 * Shows the delivery record list filtered by a start and end day picked by the user. onCreate
 * loads the list at once and registers itself for the two date rows and the search button. A date
 * row opens a day picker, and the chosen day is written into the view as yyyy-MM-dd text. The
 * search button checks the range before reloading. Every load asks the model for the list with the
 * view's start and end strings and replaces the list content with the returned items, so this
 * screen has no paging.
 */
package com.weldatra.qhkdbox.app.record.delivery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.record.RecordModel;
import com.weldatra.qhkdbox.entity.DRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@MVPRouter(modelDelegate = RecordModel.class,viewDelegate = DeliveryRecordView.class)
public class DeliveryRecordActivity extends ActivityPresenterDelegate<RecordModel, DeliveryRecordView> implements View.OnClickListener {

    /**
     * Rebuilt on each date-row tap, so it holds only the most recently shown picker.
     */
    private TimePickerView pvTime;

    private void doSearch() {
        // Both strings have a fixed yyyy-MM-dd HH:mm:ss layout, so text order equals time order. A
        // start of day D at 00:00:00 against an end of day D-1 at 23:59:59 compares greater and is
        // rejected. Picking the same day for both passes, because 00:00:00 sorts before 23:59:59.
        if(!mViewDelegate.getEndTime().isEmpty() && mViewDelegate.getStartTime().compareTo(mViewDelegate.getEndTime())>0){
            Toast.makeText(DeliveryRecordActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only reached when end is empty or start is not after end; an empty start compares
        // below any end and passes.
        loadNewData();
    }

    /**
     * Formats now to a day string and parses it back, which drops the time of day and yields
     * midnight of today; used as the upper bound of the picker range.
     */
    public static Calendar getNowDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String now = sdf.format(date);
        return getStartDate(now);
    }
    /**
     * Parses a yyyy-MM-dd string into a Calendar set to midnight of that day in the default time
     * zone.
     */
    public static Calendar getStartDate(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
    /**
     * Gives the picked date in the same yyyy-MM-dd form that the view later extends with a time
     * part.
     */
    private String getTimes(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void loadNewData() {
        // Passes the view's start and end strings as they stand, so empty fields are sent as empty
        // strings.
        mModelDelegate.reqDeliveryRecordList(this,mViewDelegate.getStartTime(),mViewDelegate.getEndTime(),new OnResultListener<PagesBean<DRecord>>() {
            public void onPagesResult(PagesBean<DRecord> result) {
                Log.d("recordeList","result="+result);
                mViewDelegate.addDatas(result.getItems());
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryRecordActivity.this,message);
                mViewDelegate.refreshFailed();
            }

            @Override
            public void onResult(PagesBean<DRecord> o) {
                // Routes the result to onPagesResult, where the items replace the whole list.
                onPagesResult(o);
            }
        });
    }

    @Override
    public void onClick(View v) {
        boolean isStart = false;
        switch (v.getId()){
            case R.id.ll_start_date:
                // With no break here, the start row sets the flag and falls through to the shared
                // picker call, while the end row keeps false.
                isStart = true;
            case R.id.ll_end_date:
                showDatePicker(isStart);
                break;
            case R.id.btn_done:
                doSearch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any date is picked, so the first request carries empty start and end
        // strings.
        loadNewData();
        mViewDelegate.setOnClickListener(this,R.id.ll_start_date);
        mViewDelegate.setOnClickListener(this,R.id.ll_end_date,R.id.btn_done);
    }

    private void showDatePicker(final boolean isStart) {
        // Only the year, month and day columns are shown, and the selectable days run from the
        // first day of 2015 to today. The selected day is written back to whichever field opened
        // the picker.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                mViewDelegate.setDate(isStart,getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "", "").isCenterLabel(true).setDividerColor(0xFF444444).setRangDate(getStartDate("2015-01-01"),getNowDate()).setContentSize(21).setDecorView((ViewGroup) null).build();
        pvTime.setDate(Calendar.getInstance());//系统时间
        // The picker opens on the current system time.
        pvTime.show();
    }

    /**
     * Called by the view's swipe-refresh listener. It reloads with whatever dates are shown,
     * without the range check that doSearch makes.
     */
    public void onFresh() {
        loadNewData();
    }
}
