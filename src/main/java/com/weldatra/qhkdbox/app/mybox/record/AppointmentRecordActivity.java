/*
 * Shows the user's appointment records as a paged list with pull-to-refresh and load-more.
 * onCreate adds the row divider, registers the loading, error and empty viewports and creates a
 * PagingHandler with this activity as its listener, then asks for the first page. Each request
 * goes through the model with the page number taken from the handler; results go back to the
 * handler, which reports through onPagingAddMore, onPagingOpen and onPagingClose. The fields
 * currentPage and isRefresh carry state from a request to those callbacks, so onRefresh sets
 * isRefresh before requesting.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AppointmentRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.utils.UnitHelper;
import com.weldatra.qhkdbox.view.decoration.CustomDecoration;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

@MVPRouter(modelDelegate = AppointmentRecordModel.class, viewDelegate = AppointmentRecordView.class)
public class AppointmentRecordActivity extends RVActivityPresenterDelegate<AppointmentRecordModel, AppointmentRecordView, AppointmentRecord> implements PagingHandler.OnPagingToggleListener {
    private PagingHandler mPagingHandler;
    /**
     * Page number sent with the latest request; the error viewport's retry uses it to step the
     * handler back one page.
     */
    private int currentPage;
    /**
     * True from onRefresh until the next onPagingAddMore, which then replaces the rows instead of
     * appending them.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The divider inset is 15dp converted to pixels for the current screen density.
        mViewDelegate.getXrecyclerview().addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this, 15)));
        // Must run before any request, since it creates the error and empty viewport instances
        // that onFailed and onPagingAddMore configure.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();             //初始化分页控制
        mPagingHandler.setOnPagingToggleListener(this);  //设置分页监听器 页码变化会回调这里注意实现了开关监听的方法
        getDatas();
    }

    @Override
    protected void onDestroy() {
        if(mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    private void getDatas() {
        // The page requested is whatever the handler returns here; the retry path rewinds the
        // handler before calling back in, so this method is the single place the page is chosen.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqAppointmentRecord(AppointmentRecordActivity.this, currentPage, new OnResultListener<PagesBean<AppointmentRecord>>() {
            @Override
            public void onResult(PagesBean<AppointmentRecord> bean) {
                // The whole page result goes to the handler; rows reach the list only through its
                // onPagingAddMore callback.
                mPagingHandler.handlePaging(bean);
            }

            @Override
            public void onFailed(String errorMsg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errorMsg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Rewinds to one below the failed page so the repeated getDatas asks
                            // for the same page again; e.g. page 3 fails, the handler is set to 2.
                            // Page 0 would give -1, so it is clamped to 0.
                            int tempPage = currentPage - 1;
                            if (tempPage >= 0) {
                                mPagingHandler.setCurrentPage(tempPage);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // Stops both the pull-refresh and load-more indicators, since either gesture may
                // have started this request.
                super.onComplete();
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        getDatas();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the refresh starts again from the first page rather than the
        // next one.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(AppointmentRecord item, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(AppointmentRecord item, int position) {

    }

    /**
     * Turns the list's load-more gesture on or off; does nothing once the view delegate is gone.
     */
    public void hasMore(boolean b) {
        if (mViewDelegate != null) {
            if (b) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();

            }
        }
    }


    @Override
    public void onPagingAddMore(List list) {
        // Returning early leaves isRefresh unchanged and the rows untouched.
        if(mViewDelegate == null){
            return;
        }
        // A refresh replaces the shown rows with the new page; otherwise the page is appended to
        // what is already shown.
        if (isRefresh) {
            RV_ClearAllDataAndAddDataList(list);
        } else {
            RV_AddDataList(list);
        }
        isRefresh = false;
        mViewDelegate.showSuccessViewport();
        // Checked after adding, so the empty viewport appears only when the list holds no rows at
        // all; its retry resets paging and requests again from the start.
        if(mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    mPagingHandler.reset();
                    getDatas();
                }
            });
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
}
