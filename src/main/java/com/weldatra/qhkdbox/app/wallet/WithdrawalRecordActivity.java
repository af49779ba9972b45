/*
 * Lists withdrawal records page by page, with pull-to-refresh and load-more. Every fetch goes
 * through getDatas, which asks the model for the page that PagingHandler supplies and then hands
 * the result back to the handler. This activity is registered as the handler's listener, and the
 * handler's callbacks add rows and switch load-more on or off. isRefresh marks that the next page
 * replaces the list instead of being appended. currentPage keeps the page last requested so that
 * the error retry can step back from it.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.WithdrawalRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PagingHandler;
import com.weldatra.qhkdbox.utils.UnitHelper;
import com.weldatra.qhkdbox.view.decoration.CustomDecoration;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

@MVPRouter(modelDelegate = WithdrawalRecordModel.class, viewDelegate = WithdrawalRecordView.class)
public class WithdrawalRecordActivity
        extends RVActivityPresenterDelegate<WithdrawalRecordModel, WithdrawalRecordView, WithdrawalRecord>
        implements PagingHandler.OnPagingToggleListener
{
    private PagingHandler mPagingHandler;
    private boolean isRefresh;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mViewDelegate.getXrecyclerview().addItemDecoration(
                new CustomDecoration(this, 1, R.drawable.divider_custom_decoration, UnitHelper.dip2px(this, 15)));
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        getDatas();

    }

    @Override
    protected void onDestroy()
    {
        if (mViewDelegate != null)
        {
            // Undoes the registerLoader call from onCreate before the base class tears down; the
            // null check skips it when no view delegate is present.
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh()
    {
        // The pager is reset before the request so getDatas starts over. isRefresh then makes the
        // page that arrives replace the old rows.
        mPagingHandler.reset();
        isRefresh = true;
        getDatas();
    }

    @Override
    public void onLoadMore()
    {
        // Neither the pager nor isRefresh is reset here, so the page that arrives is appended
        // after the current rows.
        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(WithdrawalRecord withdrawalRecord, int position)
    {

    }

    @Override
    public void onRecyclerViewItemLongClick(WithdrawalRecord withdrawalRecord, int position)
    {

    }

    @Override
    public void onPagingOpen()
    {
        hasMore(true);
    }

    @Override
    public void onPagingClose()
    {
        hasMore(false);
    }

    @Override
    public void onPagingAddMore(List list)
    {
        // Pages that arrive when no view delegate is present are dropped.
        if (mViewDelegate == null)
        {
            return;
        }
        if (isRefresh)
        {
            RV_ClearAllDataAndAddDataList(list);
        }
        else
        {
            RV_AddDataList(list);
        }
        // Cleared after one page, so only the first page after a refresh replaces the rows; the
        // next page is appended after it.
        isRefresh = false;
        mViewDelegate.showSuccessViewport();
        // Checked after the rows are added, so an empty list shows the empty view. Tapping that
        // view resets the pager and reloads.
        if (mViewDelegate.getItemCount() == 0)
        {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View v)
                {
                    mPagingHandler.reset();
                    getDatas();
                }
            });
        }
    }

    public void hasMore(boolean more)
    {
        if (mViewDelegate != null)
        {
            if (more)
            {
                // Both branches are skipped when no view delegate is present.
                RV_OpenLoadingMoreFunction();
            }
            else
            {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    private void getDatas()
    {
        // Stored so that the error retry can step back one page from it.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqWithdrawRecord(this, currentPage, new OnResultListener<PagesBean<WithdrawalRecord>>() {
            @Override
            public void onResult(PagesBean<WithdrawalRecord> withdrawalRecordPagesBean)
            {
                // Hands the page to the handler, which reports back through the paging listener
                // that this activity set in onCreate.
                mPagingHandler.handlePaging(withdrawalRecordPagesBean);
            }

            @Override
            public void onFailed(String errorMsg)
            {
                if (mViewDelegate != null)
                {
                    mViewDelegate.showErrorViewport(errorMsg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v)
                        {
                            // Steps the pager back one page, but not below 0, before reloading.
                            // For example, a failure at page 3 sets 2, and a failure at page 0
                            // sets 0 instead of -1.
                            int index = currentPage - 1;
                            if (index >= 0)
                            {
                                mPagingHandler.setCurrentPage(index);
                            }
                            else
                            {
                                mPagingHandler.setCurrentPage(0);
                            }
                            getDatas();
                        }
                    });
                }
            }

            @Override
            public void onComplete()
            {
                // Ends both the pull-to-refresh and the load-more indicators, whichever of them
                // started this request.
                super.onComplete();
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }
        });
    }
}
