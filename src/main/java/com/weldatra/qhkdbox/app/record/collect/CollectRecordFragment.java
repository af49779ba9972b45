/*
 * Shows one day's collection records, loaded page by page from CollectRecordModel into
 * CollectRecordNewView. onViewCreated sets today as the current date, registers the loading
 * viewports and asks for the first page. bindListener connects load-more, creates the
 * PagingHandler and hooks up the date controls. getDatas asks for a page. A reply for a new date
 * replaces the list, and a reply for the current date goes to the PagingHandler, whose callbacks
 * here append data and switch load-more. mCurTime holds the date of the last successful load.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.scroll.LoadMoreRecyclerView;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectRecord;
import com.weldatra.qhkdbox.entity.CollectRecordPageBeans;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.view.loader.ViewportClickListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@MVPRouter(modelDelegate = CollectRecordModel.class, viewDelegate = CollectRecordNewView.class)
public class CollectRecordFragment extends FragmentPresenterDelegate<CollectRecordModel, CollectRecordNewView> implements View.OnClickListener, LoadMoreRecyclerView.LoadMoreListener, PagingHandler.OnPagingToggleListener{
    private PagingHandler mPagingHandler;
    /**
     * The page number of the last request, kept so that a failed request can be retried from it.
     */
    private int currentPage;
    private String mCurTime;
    private String mToday;
    /**
     * Year, zero-based month and day last picked, used to open the date picker on that day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private void getDatas(final String keyWords, final String searchDate) {
        // The page number comes from mPagingHandler, so bindListener must already have run when
        // this is called.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqCollectRecords(getActivity(), currentPage, keyWords,searchDate, new OnResultListener<CollectRecordPageBeans<CollectRecord>>() {
            @Override
            public void onResult(CollectRecordPageBeans<CollectRecord> recordls) {
                onSuccess(recordls);
            }

            public void onSuccess(CollectRecordPageBeans<CollectRecord> recordls) {
                // Compares references, not text. onLoadMore and the first load pass mCurTime
                // itself and take the paging branch. A date picked in the dialog is a newly built
                // string, so its reply replaces the whole list.
                if(searchDate != mCurTime) {
                    if (mViewDelegate != null) {
                        mViewDelegate.clearAndAddDatas(recordls.items);
                    }
                } else {
                    mPagingHandler.handlePaging(recordls);
                }

                if (mViewDelegate != null) {
                    mViewDelegate.setHead(recordls.totalCollectCount);
                }
                // Updated only on success, so after a failure mCurTime still holds the date that
                // was shown before.
                mCurTime = searchDate;
            }

            @Override
            public void onFailed(String message) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(message, new ViewportClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Sets the handler one page below the one that failed, never below 0,
                            // and then requests again. A failed page 3 sets 2; a failed page 0
                            // sets 0.
                            int page = currentPage - 1;
                            if (page >= 0) {
                                mPagingHandler.setCurrentPage(page);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas(keyWords, searchDate);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        mViewDelegate.setOnLoadMoreListener(this);
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        mViewDelegate.setOnClickListener(this, R.id.tv_delivery_collect_date, R.id.iv_sticky_calendar);
    }

    public void hasMore(boolean isOpen) {
        if (mViewDelegate != null) {
            if (isOpen) {
                mViewDelegate.openLoadMore();
            } else {
                mViewDelegate.closeLoadMore();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_delivery_collect_date:
            case R.id.iv_sticky_calendar:
                showDatePicker(mYear,mMonth,mDay);
                break;
        }
    }

    private void showDatePicker(int year,int month,int day) {
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                // The picker month is zero-based, hence month + 1, and values below 10 get a
                // leading zero. Month 2 and day 5 give "03-05" for the label and the year followed
                // by 0305 for searchTime.
                String strMonth = month + 1 >= 10 ? String.valueOf(month + 1) : String.format(Locale.getDefault(), "0%d", month + 1);
                String strDay = dayOfMonth >= 10 ? String.valueOf(dayOfMonth) : String.format(Locale.getDefault(), "0%d", dayOfMonth);
                String time = String.format("%s-%s", strMonth, strDay);
                String searchTime = String.format("%s%s%s", String.valueOf(year), strMonth, strDay);
                // Picking the day that is already loaded does nothing. A new day resets paging
                // before its first page is requested.
                if (!TextUtils.equals(searchTime, mCurTime)) {
                    mPagingHandler.reset();
                    // The label reads 今天 only when searchTime equals the mToday string exactly.
                    if (TextUtils.equals(searchTime, mToday)) {
                        mViewDelegate.setDate("今天");
                    } else {
                        mViewDelegate.setDate(time);
                    }
                    getDatas("", searchTime);
                }
            }
        }, year, month, day).show();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registerLoader call made in onViewCreated.
        mViewDelegate.unRegisterLoader();
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Passes mCurTime itself, so the reply goes through the paging branch of onSuccess and
        // adds the next page instead of replacing the list.
        getDatas("", mCurTime);
    }

    @Override
    public void onPagingAddMore(List datas) {
        if (mViewDelegate == null) return;
        mViewDelegate.addDatas(datas);
        // Checked after appending, so the empty viewport appears only when the whole list is
        // empty, not when just this page is.
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewportClickListener() {
                @Override
                public void onViewClick(View v) {
                    mPagingHandler.reset();
                    // Retrying from the empty viewport goes back to today, whatever date was
                    // picked.
                    mCurTime = mToday;
                    getDatas("", mCurTime);
                }
            });
        } else {
            mViewDelegate.showSuccessViewport();
        }
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mCurTime and mToday refer to the same string, so the first load takes the paging branch
        // in onSuccess.
        mToday = FormatUtils.formatNowDateNoHour();
        mCurTime = mToday;
        // Registered before the first request, so the loading, error and empty viewports exist
        // before any reply arrives.
        mViewDelegate.registerLoader();
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        getDatas("", mCurTime);
    }
}
