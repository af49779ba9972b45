/*
 * Lists collect records that fall between two picked days, loading on start, on pull-to-refresh
 * and on the done button. Each date row opens a day-only picker whose choice goes into the view as
 * yyyy-MM-dd. The view adds the start-of-day or end-of-day time before loadNewData sends both
 * bounds to RecordModel. A success replaces the whole list, and a failure toasts the error and
 * stops the spinner.
 */
package com.weldatra.qhkdbox.app.record.collect;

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

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = CollectRecordView.class)
public class CollectRecordActivity extends ActivityPresenterDelegate<RecordModel,CollectRecordView>
        implements View.OnClickListener{
    /**
     * Each tap on a date row builds a fresh picker and replaces this reference.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        loadNewData();
        mViewDelegate.setOnClickListener(this, R.id.ll_start_date);
        mViewDelegate.setOnClickListener(this, R.id.ll_end_date , R.id.btn_done);
    }


    public void onFresh() {
        loadNewData();
    }

    private void loadNewData() {
        // The bounds are read at call time, so a request uses whatever days the view shows now.
        // Empty text sends that bound empty.
        mModelDelegate.reqCollectRecordList(this, mViewDelegate.getStartTime(), mViewDelegate.getEndTime(), new OnResultListener<PagesBean<DRecord>>() {
            @Override
            public void onResult(PagesBean<DRecord> pagesBean) {
                onRecordPageLoaded((PagesBean) pagesBean);
            }

            public void onRecordPageLoaded(PagesBean<DRecord> result) {
                Log.d("recordeList","result="+result);
                // The view replaces all rows with this result's items, so repeated loads never
                // stack.
                mViewDelegate.addDatas(result.getItems());
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(CollectRecordActivity.this ,error);
                mViewDelegate.refreshFailed();
            }
        });
    }

    private void doSearch() {
        // Compares the strings rather than dates, which works because both use "yyyy-MM-dd
        // HH:mm:ss" and so sort like dates. An empty start compares as smaller, so it always
        // passes, and so does an empty end.
        if(!mViewDelegate.getEndTime().isEmpty() && mViewDelegate.getStartTime().compareTo(mViewDelegate.getEndTime()) > 0){
            Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        loadNewData();
    }


    /**
     * isStartDate is captured by the callback, so the picked day goes to the start field when true
     * and to the end field when false.
     */
    private void showDatePicker(final boolean isStartDate){
        //时间选择器
        pvTime = new TimePickerView.Builder(this,new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mViewDelegate.setDate(isStartDate, getTimes(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDecorView((ViewGroup) null)
                .setRangDate(getStartDate("2015-01-01"), getNowDate())
                .build();
        pvTime.show();
    }

    /**
     * Formats the current moment as yyyy-MM-dd and parses it back, which drops the time of day and
     * yields today at local midnight.
     */
    public static Calendar getNowDate() {
        Date date = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return getStartDate(simpleDate.format(date));
    }

    /**
     * Parses a yyyy-MM-dd string into a Calendar at that day's local midnight. The input must
     * match that pattern.
     */
    public static Calendar getStartDate(String date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");

        Date startDate = null;
        try {
            startDate = simpleDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        return (calendar);
    }

    /**
     * Gives the picked day as yyyy-MM-dd only. CollectRecordView adds the time part when the
     * bounds are read.
     */
    private String getTimes(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        return formatter.format(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_start_date:
                showDatePicker(true);
                break;
            case R.id.ll_end_date:
                showDatePicker(false);
                break;
            case R.id.btn_done:
                doSearch();
                break;
        }
    }
}
