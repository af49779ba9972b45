/*
 * Lists the child accounts from the model in a pull-to-refresh RecyclerView with load-more turned
 * off, and opens InsteadDeliveryExpressActivity for the account tapped. The BindLock received in
 * the launching intent is kept and forwarded unchanged with each tapped account. Data is requested
 * on every onResume and on pull-to-refresh; results switch the loader between list, empty and
 * error viewports, whose retry clicks show the loading viewport and request again.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.entity.BindLock;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

@MVPRouter(modelDelegate = InsteadAccountListModel.class, viewDelegate = InsteadAccountListView.class)
public class InsteadAccountListActivity extends RVActivityPresenterDelegate<InsteadAccountListModel, InsteadAccountListView, ChildAccount> {

    private BindLock mBindLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RV_CloseLoadingMoreFunction();

        // Must run before any request, because the result callbacks show viewports through the
        // loader registered here.
        mViewDelegate.registerLoader();

        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");


    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            // Removes the loader registered in onCreate for this RecyclerView.
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount data, int position) {
        Intent intent = new Intent(this, InsteadDeliveryExpressActivity.class);
        intent.putExtra("child", data);
        intent.putExtra("BindLock", mBindLock);
        Go.startActivity(this, intent);
    }

    @Override
    public void onRecyclerViewItemLongClick(ChildAccount data, int position) {

    }

    @Override
    public void onRefresh() {
        reqChildAccounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on return from the next screen, so the accounts shown
        // are reloaded each time.
        reqChildAccounts();
    }

    public void reqChildAccounts() {
        mModelDelegate.reqChildAccounts(this, new OnResultListener<PagesBean<ChildAccount>>() {
            @Override
            public void onResult(PagesBean<ChildAccount> data) {
                if (mViewDelegate != null) {
                    // An empty page shows the empty viewport instead of an empty list; its click
                    // shows loading and requests again.
                    if (data.items.size() == 0) {
                        mViewDelegate.showEmptyViewport(new ViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                mViewDelegate.showProgressViewport();
                                reqChildAccounts();
                            }
                        });
                    } else {
                        mViewDelegate.refreshView(data.items);
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errMsg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            mViewDelegate.showProgressViewport();
                            reqChildAccounts();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // Stops the pull-to-refresh indicator through refreshComplete once the request
                // finishes.
                super.onComplete();
                if (mViewDelegate != null) {
                    mViewDelegate.refreshComplete();
                }
            }
        });
    }

}
