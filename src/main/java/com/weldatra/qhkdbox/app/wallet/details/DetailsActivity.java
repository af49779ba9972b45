/*
 * Lists the wallet detail rows for one day, starting with today, one page at a time. The user can
 * switch days through a date dialog. Each request takes its page number from PagingHandler, and
 * the response goes back into that handler. This activity is the handler's listener: it appends
 * rows and opens or closes scrolling load-more. mCurTime is the day whose rows are listed and is
 * set only after a successful response, so load-more keeps paging that day. DetailsView's loader
 * covers the list with loading, error or empty states.
 */
package com.weldatra.qhkdbox.app.wallet.details;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@MVPRouter(modelDelegate = DetailsModel.class, viewDelegate = DetailsView.class)
public class DetailsActivity extends RVActivityPresenterDelegate<DetailsModel, DetailsView, Details> implements
        PagingHandler.OnPagingToggleListener, View.OnClickListener {

    /**
     * Tracks the page position for the current day and is reset whenever a new day is picked.
     */
    private PagingHandler mPagingHandler;
    private String mToday;
    /**
     * Holds the day whose rows are shown, and onLoadMore pages this day.
     */
    private String mCurTime;

    //--------------------------------  liveCycle --------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull refresh is off, so onRefresh is empty and the day changes only through the date
        // dialog.
        RV_ClosePullRefreshFunction();
        mViewDelegate.setOnClickListener(this, R.id.ll_date);
        // The loader must be registered before any request, so its default loading viewport covers
        // the list and later show calls find a registered loader.
        mViewDelegate.registerLoader();

        // The handler is created before getDatas, which reads its page number.
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);

        mToday = FormatUtils.formatNowDateNoHour();

        mCurTime = mToday;
        getDatas(mCurTime);
    }

    @Override
    protected void onDestroy() {
        // The loader registered in onCreate is released, and the null check skips this when there
        // is no view delegate.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    //--------------------------------  dataHandler --------------------------------//

    private void getDatas(final String time) {
        // time is final so the callback can compare it with mCurTime when the response arrives.
        mModelDelegate.reqDetails(this, mPagingHandler.getPlusCurPage(), time, new OnResultListener<PagesBean<Details>>() {
            @Override
            public void onResult(PagesBean<Details> obj) {
                onPagesLoaded(obj);
            }

            private void onPagesLoaded(PagesBean<Details> detailsPagesBean) {
                // The same day as the one listed means this is a further page, so its rows are
                // added below the existing ones.
                if (TextUtils.equals(time, mCurTime)) {
                    mPagingHandler.handlePaging(detailsPagesBean);
                } else {
                    // New date: the rows are cleared, then its first page goes through the paging
                    // handler, which lists it or shows the empty viewport.
                    if (mViewDelegate != null)
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                    mPagingHandler.handlePaging(detailsPagesBean);
                }

                // The day is updated only after handling, so the comparison above still sees the
                // day listed before this response.
                mCurTime = time;
            }


            @Override
            public void onFailed(String msg) {
                handleDetailsError();
            }
        });
    }

    /**
     * The error viewport appears only when nothing is listed, so a failed later page leaves the
     * rows already shown in place.
     */
    private void handleDetailsError() {
        if (mViewDelegate == null)
            return;

        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showErrorViewport();
        }
    }

    /**
     * The dialog opens on the device's current date.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String curMonth;
                {
                    // DatePicker months count from zero, so one is added, and single digits get a
                    // leading zero. For example, month index 2 and day 5 become "03" and "05".
                    if ((month + 1) >= 10)
                        curMonth = String.valueOf(month + 1);
                    else
                        curMonth = String.format(Locale.getDefault(), "0%d", month + 1);
                }

                String curDay;
                {
                    if (day >= 10)
                        curDay = String.valueOf(day);
                    else
                        curDay = String.format(Locale.getDefault(), "0%d", day);
                }


                // The dashed form feeds the today and yesterday checks and the label, and the
                // undashed paramTime is the request date.
                String curTime = String.format("%s-%s-%s", String.valueOf(year), curMonth, curDay);

                String timeToShow;
                String paramTime = String.format("%s%s%s", String.valueOf(year), curMonth, curDay);
                // Picking today only changes the label here; the load below is the same for every date.
                if (DateUtils.IsToday(curTime)) {
                    timeToShow = "今天";
                } else {
                    if (DateUtils.IsYesterday(curTime))
                        timeToShow = "昨天";
                    else
                        timeToShow = curTime;
                }

                // Every picked date, today and yesterday included, loads from its first page into
                // an emptied list.
                if (mViewDelegate != null)
                    RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                // Resetting restarts the page count, so the new day is fetched from its beginning.
                mPagingHandler.reset();
                getDatas(paramTime);

                // The label changes as soon as the request is sent, before its response arrives.
                if (mViewDelegate != null)
                    mViewDelegate.setCurDate(timeToShow);

            }
        }, year, month, day);
        dialog.show();
    }


    //--------------------------------  widget --------------------------------//

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    /**
     * Does nothing once the view delegate is gone.
     */
    public void hasMore(boolean has) {
        if (mViewDelegate != null) {
            if (has) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    @Override
    public void onPagingAddMore(List data) {
        if (mViewDelegate == null)
            return;

        // For example, the first page of a day with no records adds nothing. The count stays 0 and
        // the empty viewport replaces the normal one.
        RV_AddDataList(data);

        // 显示正常界面，并选择是否为空界面
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport();
        }
    }

    //--------------------------------  ModelCallback --------------------------------//

    @Override
    public void onLoadMore() {
        // Uses mCurTime, the last day that loaded successfully.
        getDatas(mCurTime);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRecyclerViewItemClick(Details details, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Details details, int position) {

    }

    @Override
    public void onClick(View view) {
        showDatePicker();
    }
}
