/*
 * Shows a paged list of pay records for one chosen day, starting from today. onCreate sets up the
 * loader viewports and a PagingHandler, then getDatas asks OrderRecordsModel for a page; the
 * handler calls back through onPagingAddMore to append rows and through onPagingOpen/onPagingClose
 * to switch load-more. mCurTime is read by both load-more and the result callback, and changes
 * only when a response succeeds. Picking a date in the dialog resets paging and starts over for
 * that day.
 */
package com.weldatra.qhkdbox.app.order.record;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.order.modal.OrderRecordsModel;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.DateUtils;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@MVPRouter(modelDelegate = OrderRecordsModel.class, viewDelegate = OrderRecordsView.class)
public class OrderRecordsActivity extends RVActivityPresenterDelegate<OrderRecordsModel, OrderRecordsView, Details>
        implements View.OnClickListener, PagingHandler.OnPagingToggleListener {

    /**
     * Date of the rows on screen; a failed request leaves it unchanged, so a later load-more still
     * asks for that date.
     */
    private String mCurTime;
    /**
     * Today's date as FormatUtils formats it, compared with mCurTime to tell whether today is
     * already loaded.
     */
    private String mToday;

    private PagingHandler mPagingHandler;

    /**
     * Success is shown first so that, when the list is still empty after appending, the empty
     * viewport replaces it rather than the other way round.
     */
    @Override
    public void onPagingAddMore(List adds) {
        if (null == mViewDelegate) {
            return;
        }
        super.RV_AddDataList(adds);
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport();
        }
    }


    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    /**
     * Left empty because onCreate turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getDatas(mCurTime);
    }

    @Override
    public void onRecyclerViewItemClick(Details details, int viewId) {
    }

    @Override
    public void onRecyclerViewItemLongClick(Details details, int viewId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is off, so only load-more and the date picker fetch data.
        super.RV_ClosePullRefreshFunction();
        mViewDelegate.setOnClickListener(this, R.id.ll_date);
        // Registered before the first request so the result callbacks have a loader to switch.
        mViewDelegate.registerLoader();
        // Created before getDatas, which reads the page from it.
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        mToday = FormatUtils.formatNowDateNoHour();
        mCurTime = mToday;
        getDatas(mCurTime);
    }

    private void getDatas(final String date) {
        // The page comes from the paging handler, which a date change resets to the first page.
        mModelDelegate.reqRecords(this, mPagingHandler.getPlusCurPage(), date, new OnResultListener<PagesBean<Details>>() {
            @Override
            public void onResult(PagesBean<Details> results) {
                // Same date means a load-more page, which the paging handler appends; a new date
                // clears the list first.
                if (TextUtils.equals(date, mCurTime)) {
                    mPagingHandler.handlePaging(results);
                } else {
                    if (null != mViewDelegate) {
                        // Emptied before the page is handed over, so rows from the old date are
                        // dropped once the response for the new date arrives.
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                    }
                    mPagingHandler.handlePaging(results);
                }
                mCurTime = date;
            }

            @Override
            public void onFailed(String message) {
                handleDetailsError();
            }
        });
    }

    /**
     * A failed page shows the error viewport only when nothing is listed yet; rows already shown
     * stay in place.
     */
    private void handleDetailsError() {
        if (null == mViewDelegate) {
            return;
        }
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showErrorViewport();
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // DatePicker months run from 0, so m + 1 is the calendar month; month and day are
                // padded to two digits, so m = 2, d = 7 gives mo "03" and da "07", while m = 10
                // gives "11".
                String mo = m + 1 >= 10 ? String.valueOf(m + 1) : String.format(Locale.getDefault(), "0%d", (m + 1));
                String da = d >= 10 ? String.valueOf(d) : String.format(Locale.getDefault(), "0%d", d);
                String date = String.format("%s-%s-%s", String.valueOf(y), mo, da);
                // Text for the date label: the word for today or yesterday, or the dashed date
                // otherwise.
                String localDate;
                // Picking today reloads today's records only when another date is currently loaded.
                if (DateUtils.IsToday(date)) {
                    localDate = "今天";
                    if (!TextUtils.equals(mToday, mCurTime)) {
                        mPagingHandler.reset();
                        getDatas(mToday);
                    }
                } else {
                    // Compact form without dashes for the request, while the dashed form serves
                    // the today and yesterday checks and the label.
                    String val = String.format("%s%s%s", String.valueOf(y), mo, da);
                    localDate = DateUtils.IsYesterday(date) ? "昨天" : date;
                    // Emptied first, as picking the date already shown loads its first page again.
                    if (null != mViewDelegate) {
                        RV_ClearAllDataAndAddDataList(new ArrayList<Details>());
                    }
                    mPagingHandler.reset();
                    getDatas(val);
                }
                // The label is updated even when picking today starts no new request.
                if (null != mViewDelegate) {
                    mViewDelegate.setCurDate(localDate);
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        showDatePicker();
    }

    /**
     * Switches the list's load-more on or off as the paging handler reports whether more pages
     * exist.
     */
    public void hasMore(boolean hasMore) {
        if (null != mViewDelegate) {
            if (hasMore) {
                super.RV_OpenLoadingMoreFunction();
            } else {
                super.RV_CloseLoadingMoreFunction();
            }
        }
    }

    /**
     * Unregisters the loader keyed on the recycler view before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if (null != mViewDelegate) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }
}
