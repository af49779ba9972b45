/*
 * Fetches production batch numbers once, through reqFactoryBacthNos, when the screen is created
 * and hands the returned items to SelectProductionBatchNoView. There is no paging or refresh here.
 * A failed request only shows a bottom toast with the message.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.DProductionBatchNo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectProductionBatchNoView.class)
public class SelectProductionBatchNoActivity  extends ActivityPresenterDelegate<WarehouseModel, SelectProductionBatchNoView>
        implements View.OnClickListener {
    private static final String TAG="BatchNoActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNewData();
    }
    @Override
    public void onClick(View view) {
        // No click ids are handled, so every click reaches default and does nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void loadNewData() {
        mModelDelegate.reqFactoryBacthNos(this, new OnResultListener<PagesBean<DProductionBatchNo>>() {

            @Override
            public void onResult(PagesBean<DProductionBatchNo> result) {
                Log.d(TAG,"result="+result);
                // Only the page's items reach the view; the rest of the PagesBean is only logged.
                mViewDelegate.addDatas(result.getItems());

            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SelectProductionBatchNoActivity.this,msg);
            }
        });

    }
}
