/*
 * Pages through the entries of one collect record, found by the batch number of the DRecord passed
 * in as the "entity" extra. Pull-to-refresh resets to page 1 and replaces the rows, while
 * load-more appends the next page.
 */
package com.weldatra.qhkdbox.app.record.collect;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.app.record.RecordModel;
import com.weldatra.qhkdbox.entity.DRecord;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = RecordModel.class, viewDelegate = CollectRecordDetailView.class)
public class CollectRecordDetailActivity extends ActivityPresenterDelegate<RecordModel, CollectRecordDetailView>
        implements View.OnClickListener {
    /**
     * Holds the next page to request. It advances only when a response reports more pages.
     */
    private int page = 1;
    private int pageSize = 20;
    private DRecord recordInfo = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // This extra must be set, because loadNewData reads its batch number.
        recordInfo = (DRecord) getIntent().getSerializableExtra("entity");
        // The first load passes false, but the view still replaces the rows because its adapter is
        // empty.
        loadNewData(false);
    }


    public void onFresh() {
        page = 1;
        loadNewData(true);
    }

    public void loadMore() {
        loadNewData(false);
    }


    private void loadNewData(final boolean isRefresh) {
        mModelDelegate.reqCollectRecordDetail(this, page + "", pageSize + "", recordInfo.getBatchNo(), new OnResultListener<PagesBean<DRecord>>() {
            @Override
            public void onResult(PagesBean<DRecord> pagesBean) {
                onDetailPageLoaded((PagesBean) pagesBean);
            }

            public void onDetailPageLoaded(PagesBean<DRecord> result) {
                Log.d("organizationList", "result=" + result);
                mViewDelegate.addDatas(result.getItems(), result.hasNextPage, isRefresh);
                // Trace: page 1 returns 20 items with hasNextPage true, so page becomes 2 and the
                // next load-more asks for page 2. On the last page it stays put.
                if (result.hasNextPage)
                    page++;
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(CollectRecordDetailActivity.this, error);
                mViewDelegate.loadFailed(isRefresh);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
