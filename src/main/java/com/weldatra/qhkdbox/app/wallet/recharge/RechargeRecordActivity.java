/*
 * Shows recharge records page by page. PagingHandler holds the page number and has this activity
 * as its listener for onPagingAddMore, onPagingOpen and onPagingClose. getDatas takes the next
 * page from it and hands each response to handlePaging. isRefresh marks a pull-to-refresh so the
 * next batch replaces the list instead of appending. A failed or empty result covers the list with
 * a viewport whose click retries.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.MoonCoinRechargeRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.utils.UnitHelper;
import com.weldatra.qhkdbox.view.decoration.CustomDecoration;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

@MVPRouter(modelDelegate = RechargeRecordModel.class, viewDelegate = RechargeRecordView.class)
public class RechargeRecordActivity extends RVActivityPresenterDelegate<RechargeRecordModel, RechargeRecordView, MoonCoinRechargeRecord> implements PagingHandler.OnPagingToggleListener {

    /**
     * Page of the latest request; the error retry rewinds from it.
     */
    private int currentPage;
    /**
     * Set by onRefresh and cleared once rows arrive, so only that batch clears the list first.
     */
    private boolean isRefresh;
    private PagingHandler mPagingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Divider between rows, inset by 15dp converted to pixels.
        mViewDelegate.getXrecyclerview().addItemDecoration(new CustomDecoration(this,1, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this,15.0F)));
        // Must run before getDatas, since failure and empty results use the loader's viewports.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        getDatas();
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate!=null){
            // Releases the loader registered in onCreate.
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        getDatas();
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the request so it starts again from the first page.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(MoonCoinRechargeRecord model, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(MoonCoinRechargeRecord model, int position) {

    }

    private void getDatas(){
        // Stored so the error retry can rewind from this page.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqMoonCoinRecord(this, currentPage, new OnResultListener<PagesBean<MoonCoinRechargeRecord>>() {
            @Override
            public void onResult(PagesBean<MoonCoinRechargeRecord> bean) {
                mPagingHandler.handlePaging(bean);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both refresh and load-more indicators stop whether the call succeeded or failed.
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }

            @Override
            public void onFailed(String msg) {
                if (mViewDelegate!=null){
                    mViewDelegate.showErrorViewport(msg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Rewinds the handler one page from the failed one, floored at 0, then
                            // asks again: a failure on page 3 sets it to 2, and on page 0 the -1
                            // is raised to 0.
                            int curPage = currentPage - 1;
                            if (curPage>=0){
                                mPagingHandler.setCurrentPage(curPage);
                            }else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPagingClose() {
        // No more pages, so load-more is switched off.
        hasMore(false);
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    public void hasMore(boolean has){
        if (mViewDelegate!=null){
            if (has){
                RV_OpenLoadingMoreFunction();
            }else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    @Override
    public void onPagingAddMore(List list) {
        if (mViewDelegate==null) return;

        // After a refresh the old rows are replaced; otherwise the batch is appended.
        if (isRefresh){
            RV_ClearAllDataAndAddDataList(list);
        }else {
            RV_AddDataList(list);
        }
        isRefresh = false;
        // Success shows first and is then swapped for the empty viewport when no rows exist; that
        // viewport's click resets paging and reloads.
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount()==0){
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    mPagingHandler.reset();
                    getDatas();
                }
            });
        }
    }
}
