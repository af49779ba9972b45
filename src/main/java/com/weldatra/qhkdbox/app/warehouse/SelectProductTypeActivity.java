/*
 * Loads product types from WarehouseModel in pages and feeds each page to SelectProductTypeView.
 * page holds the number of the next page to request. onFresh resets it to 1 and marks the load as
 * a refresh, while loadMore, called by the view's load-more listener, appends the next page. On
 * failure a toast is shown and the view resets its loading state.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SelectProductTypeView.class)
public class SelectProductTypeActivity extends ActivityPresenterDelegate<WarehouseModel, SelectProductTypeView>
        implements View.OnClickListener {
    private static final String TAG="SProductTypeActivity";
    /**
     * Rises only after a page that reports a next page. For example, page 1 with hasNextPage true
     * leaves page at 2 for the next loadMore.
     */
    private int page=1;
    private int pageSize=20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first load passes false, yet the view still replaces its data rather than
        // appending, because its adapter is empty at that point.
        loadNewData(false);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
    public void onFresh(){
        page=1;
        loadNewData(true);
    }

    private void loadNewData(final boolean isRefresh) {
        mModelDelegate.reqAllProductTypes(this,page+"",pageSize+"", new OnResultListener<PagesBean<DProduct>>() {

            @Override
            public void onResult(PagesBean<DProduct> result) {
                Log.d(TAG,"result="+result);
                mViewDelegate.addDatas(result.getItems(),result.hasNextPage,isRefresh);
                if(result.hasNextPage)
                    page++;
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SelectProductTypeActivity.this,msg);
                mViewDelegate.loadFailed(isRefresh);
            }
        });

    }

    public void loadMore(){
        loadNewData(false);
    }
}
