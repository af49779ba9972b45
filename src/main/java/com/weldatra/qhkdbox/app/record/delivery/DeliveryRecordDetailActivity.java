/*
 * Shows the entries of one delivery record, loaded page by page. The record arrives in the intent
 * under "entity", and its batch number keys every request. Refresh and load-more are triggered by
 * the view. The isRefresh flag carried through each request tells the view whether to replace or
 * append the items.
 */
package com.weldatra.qhkdbox.app.record.delivery;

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

@MVPRouter(modelDelegate = RecordModel.class,viewDelegate = DeliveryRecordDetailView.class)
public class DeliveryRecordDetailActivity extends ActivityPresenterDelegate<RecordModel, DeliveryRecordDetailView>
        implements View.OnClickListener {

    private DRecord recordInfo = null;
    /**
     * Next page to request, starting at 1. It advances only after a response that reports a next
     * page.
     */
    private int page = 1;
    private int pageSize = 20;

    private void loadNewData(final boolean isRefresh) {
        // Page number and page size are sent as strings.
        mModelDelegate.reqReceiveRecordDetail(this, page + "", pageSize + "", recordInfo.getBatchNo(), new OnResultListener<PagesBean<DRecord>>() {
            public void onPagesResult(PagesBean<DRecord> result) {
                Log.d("organizationList", "result=" + result);
                mViewDelegate.addDatas(result.getItems(), result.hasNextPage,isRefresh);
                // When no next page exists, the counter stays put and the view ends load-more, so
                // no further page is asked for.
                if (result.hasNextPage)
                    page++;
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryRecordDetailActivity.this, message);
                mViewDelegate.loadFailed(isRefresh);
            }

            @Override
            public void onResult(PagesBean<DRecord> o) {
                onPagesResult(o);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordInfo = (DRecord) getIntent().getSerializableExtra("entity");
        loadNewData(false);
    }

    public void onFresh() {
        // Resets to the first page before the request. A pull-to-refresh after paging to page 3
        // therefore asks for page 1 again and replaces the list.
        page = 1;
        loadNewData(true);
    }

    public void loadMore() {
        // Requests the current page counter, which the previous successful response has already
        // moved forward.
        loadNewData(false);
    }
}
