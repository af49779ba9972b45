/*
 * Summary statistics screen. On creation it wires the product-info row, then asks StatisticsModel
 * for organization statistics. The result is kept in orgnization, and its item list fills the
 * view's list and count label. Tapping rl_product_info opens StatisticsProductInfoActivity with
 * that organization's owner. Until a result arrives, or when the result has no owner, the tap does
 * nothing. A failed request only shows the message as a toast.
 */
package com.weldatra.qhkdbox.app.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

// 汇总统计
@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsView.class)
public class StatisticsActivity extends ActivityPresenterDelegate<StatisticsModel, StatisticsView>
        implements View.OnClickListener{
    /**
     * Last organization returned by the request. It is null until onResult runs, and the click
     * handler relies on that null check.
     */
    private DOrgnization orgnization;

    private void loadNewData() {
        mModelDelegate.reqStatisticsInofOfOrgnization(StatisticsActivity.this, new OnResultListener<DOrgnization>() {

            public void onOrgnizationLoaded(DOrgnization o) {
                orgnization = o;
                setViewDatas();
            }
            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(StatisticsActivity.this, msg);
            }
            @Override
            public void onResult(DOrgnization o) {
                onOrgnizationLoaded(o);
            }
        });
    }

    /**
     * Leaves the view untouched when the result or its item list is null or empty, so an empty
     * response keeps the count label as it was. Example: a result with three items adds them to
     * the list and sets the label to "3".
     */
    private void setViewDatas() {
        if (orgnization == null || orgnization.getItems() == null || orgnization.getItems().size() <= 0) {
            return;
        }
        mViewDelegate.addDatas(orgnization.getItems());
        mViewDelegate.setOrgnizationNum("" + orgnization.getItems().size());
    }

    private void viewsProductInfo() {
        if (orgnization == null) {
            return;
        }

        if (orgnization.getOwner() == null) {
            return;
        }
        DOrgnization owner = orgnization.getOwner();

        // The owner goes as a serializable extra under "entity", the key
        // StatisticsProductInfoActivity reads back in onCreate.
        Intent intent = new Intent(StatisticsActivity.this, StatisticsProductInfoActivity.class);
        intent.putExtra("entity", owner);
        Go.startActivity(StatisticsActivity.this, intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_product_info) {
            viewsProductInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.rl_product_info);
        loadNewData();
    }
}
