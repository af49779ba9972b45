/*
 * Shows one day's delivery records as a paged list with a date picker. bindListener wires
 * load-more, the date controls and a PagingHandler whose listener is this fragment. onViewCreated
 * then registers the view's loader and asks for today's first page. Each request goes through
 * getDatas to the model, and its result either replaces the list for a newly picked date or goes
 * to the paging handler, while this fragment appends rows and switches load-more. mCurTime, the
 * date the list shows, is shared by load-more, retries and the picker.
 */
package com.weldatra.qhkdbox.app.record.delivery;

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
import com.weldatra.qhkdbox.entity.DeliveryRecord;
import com.weldatra.qhkdbox.entity.DeliveryRecordPageBeans;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.view.loader.ViewportClickListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@MVPRouter(modelDelegate = DeliveryRecordModel.class, viewDelegate = DeliveryRecordNewView.class)
public class DeliveryRecordFragment extends FragmentPresenterDelegate<DeliveryRecordModel, DeliveryRecordNewView>
        implements View.OnClickListener, LoadMoreRecyclerView.LoadMoreListener, PagingHandler.OnPagingToggleListener {

    /**
     * Created in bindListener, so getDatas needs bindListener to have run first; it holds the page
     * to request and is reset for each new date.
     */
    private PagingHandler mPagingHandler;
    /**
     * Last day chosen, as Calendar fields with a zero-based month, so the picker opens on it
     * again.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Today's date as FormatUtils writes it; it is where the empty-list retry goes and the test
     * for the 今天 label.
     */
    private String mToday;
    /**
     * Date whose records the list shows; load-more asks for it, and handleRecords moves it to each
     * answered request's date.
     */
    private String mCurTime;
    /**
     * Page number of the latest request, which the failure retry steps back from.
     */
    private int currentPage;

    @Override
    protected void bindListener() {
        mViewDelegate.setOnLoadMoreListener(this);
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        // The date text and the calendar icon both open the picker.
        mViewDelegate.setOnClickListener(this,R.id.tv_delivery_collect_date,R.id.iv_sticky_calendar);
    }

    public void hasMore(boolean hasMore) {
        // Does nothing once mViewDelegate is null.
        if (mViewDelegate != null) {
            if (hasMore) {
                mViewDelegate.openLoadMore();
            } else {
                mViewDelegate.closeLoadMore();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delivery_collect_date:
            case R.id.iv_sticky_calendar:
                // Opens on the last chosen day, which is today until one is picked.
                showDatePicker(mYear, mMonth, mDay);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerLoader in onViewCreated, and runs before the view is torn down.
        mViewDelegate.unRegisterLoader();
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Next page for the date already shown, with no keywords.
        getDatas("" , mCurTime);
    }

    @Override
    public void onPagingAddMore(List t) {
        if(mViewDelegate == null ) return;
        mViewDelegate.addDatas(t);

        // Count is read after appending, so the empty viewport shows only when the whole list is
        // still empty, not merely when a later page is.
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewportClickListener() {
                @Override
                public void onViewClick(View view) {
                    //点击重试，则加载默认日期内的派件
                    mCurTime = mToday;
                    // Retry from the empty state goes back to today and starts paging over.
                    mPagingHandler.reset();
                    getDatas("",mCurTime);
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
        // mToday must exist before the picker compares against it, and registerLoader must run
        // before any result shows a viewport.
        mToday = FormatUtils.formatNowDateNoHour();
        mCurTime = mToday;
        mViewDelegate.registerLoader();
        //首次加载，日期为当前日期
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        getDatas("",mCurTime);
    }

    /**
     * 获取数据
     */
    private void getDatas(final String keyWords , final String searchDate ) {
        // The page is taken from the handler on each call, so a retry or a new date depends on
        // what the handler was set or reset to just before.
        currentPage = mPagingHandler.getPlusCurPage();

        (mModelDelegate).reqDeliveryRecords(DeliveryRecordFragment.this.getActivity(), currentPage, keyWords, searchDate, new OnResultListener<DeliveryRecordPageBeans<DeliveryRecord>>() {
            public void handleRecords(DeliveryRecordPageBeans<DeliveryRecord> records) {
                // This compares references, not text: a load passing the mCurTime string itself
                // goes through paging, while a picker date, a new string, replaces the whole list.
                if (searchDate != mCurTime) {
                    if (mViewDelegate != null) {
                        mViewDelegate.clearAndAddDatas(records.items);
                    }
                } else {
                    mPagingHandler.handlePaging(records);
                }
                if (mViewDelegate != null) {
                    mViewDelegate.setHead(records.totalDeliveryCount);
                }

                // Set after handling, so later load-more requests use this date.
                mCurTime = searchDate;
            }

            @Override
            public void onFailed(String errMsg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errMsg, new ViewportClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Steps the handler one page back from the failed page, never below 0,
                            // then repeats the same keywords and date; a failed page 3 sets 2, and
                            // a failed page 0 sets 0.
                            int page = currentPage - 1;
                            if (page >= 0) {
                                mPagingHandler.setCurrentPage(page);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas(keyWords , searchDate);
                        }
                    });
                }
            }

            @Override
            public void onResult(DeliveryRecordPageBeans<DeliveryRecord> data) {
                handleRecords(data);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showDatePicker(int year, int monthOfYear,
                                int dayOfMonth) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // Picker months run 0 to 11, so monthOfYear 2 becomes 3 and is padded to
                        // "03"; a day of 5 becomes "05".
                        int month = monthOfYear + 1;
                        String m;
                        String d;
                        if (month >= 10) {
                            m = String.valueOf(month);
                        } else {
                            m = String.format(Locale.getDefault(), "0%d", month);
                        }
                        if (dayOfMonth >= 10) {
                            d = String.valueOf(dayOfMonth);
                        } else {
                            d = String.format(Locale.getDefault(), "0%d", dayOfMonth);
                        }
                        // For that example searchDate is the year followed by "0305", while the
                        // label is "03-05".
                        String searchDate = String.format("%s%s%s", String.valueOf(year), m, d);
                        String date = String.format("%s-%s", m, d);
                        // Text comparison: picking the day already shown only stores it in mYear,
                        // mMonth and mDay.
                        if (!TextUtils.equals(searchDate, mCurTime)) {
                            mPagingHandler.reset();

                            if (TextUtils.equals(searchDate, mToday)) {
                                mViewDelegate.setDate("今天");
                            } else {
                                mViewDelegate.setDate(date);
                            }
                            getDatas("" , searchDate);
                        }
                    }

                }, year, monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }
}
