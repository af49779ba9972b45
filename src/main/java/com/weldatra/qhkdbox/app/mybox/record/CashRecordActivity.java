/*
 * Shows the user's cash records as a paged list with pull-to-refresh and load-more. onCreate adds
 * the row divider, registers the loading, error and empty viewports and creates a PagingHandler
 * that reports to this activity, then requests the first page. Each request passes the model the
 * page number taken from the handler; the result goes back to the handler, which calls
 * onPagingAddMore with rows and onPagingOpen or onPagingClose to switch load-more. currentPage and
 * isRefresh carry state between a request and those callbacks.
 */
package com.weldatra.qhkdbox.app.mybox.record;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CashRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.utils.UnitHelper;
import com.weldatra.qhkdbox.view.decoration.CustomDecoration;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

@MVPRouter(modelDelegate = CashRecordModel.class, viewDelegate = CashRecordView.class)
public class CashRecordActivity extends RVActivityPresenterDelegate<CashRecordModel, CashRecordView, CashRecord> implements PagingHandler.OnPagingToggleListener {
    private PagingHandler mPagingHandler;
    /**
     * Page number of the most recent request, used by the error retry to rewind the handler.
     */
    private int currentPage;
    /**
     * Set by onRefresh and cleared by the next onPagingAddMore, so only the first page after a
     * refresh replaces the list.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.getXrecyclerview().addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this, 15)));
        // Has to precede the first request: it creates the viewports that the failure and empty
        // paths write their text and listeners into.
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
        // Every request, including retries, takes its page number from the handler here.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqCashRecord(CashRecordActivity.this, currentPage, new OnResultListener<PagesBean<CashRecord>>() {
            @Override
            public void onResult(PagesBean<CashRecord> bean) {
                mPagingHandler.handlePaging(bean);
            }

            @Override
            public void onFailed(String errorMsg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errorMsg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Rewinds to one below the failed page so the next getDatas requests
                            // that page again; e.g. page 2 fails and the handler is set to 1. Page
                            // 0 gives -1, which is clamped to 0.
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
                // Ends both refresh and load-more indicators, whichever gesture started this
                // request.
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
        // Reset first so the refresh requests the first page.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(CashRecord item, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(CashRecord item, int position) {

    }

    /**
     * Opens or closes the list's load-more feature; skipped once the view delegate is gone.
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
        // Without a view delegate nothing is shown and isRefresh keeps its value.
        if(mViewDelegate == null){
            return;
        }
        // Refresh results replace every row; load-more results are appended.
        if (isRefresh) {
            RV_ClearAllDataAndAddDataList(list);
        } else {
            RV_AddDataList(list);
        }
        isRefresh = false;
        mViewDelegate.showSuccessViewport();
        // Checked after the rows are added, so the empty viewport covers only a list with no rows;
        // its retry resets paging and reloads from the first page.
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
