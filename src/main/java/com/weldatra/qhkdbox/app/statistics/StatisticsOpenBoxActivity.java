/*
 * Open-box summary screen. On creation it wires the open-box info row, then asks StatisticsModel
 * for open-box statistics. The result is kept in orgnization, and its item list fills the view's
 * list and organization count. Tapping rl_open_box_info opens StatisticsOpenBoxInfoActivity with
 * the organization's owner. Until a result arrives, or when it has no owner, the tap does nothing.
 * A failure only shows a toast.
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

@MVPRouter(modelDelegate = StatisticsModel.class, viewDelegate = StatisticsOpenBoxView.class)
public class StatisticsOpenBoxActivity extends ActivityPresenterDelegate<StatisticsModel, StatisticsOpenBoxView>
        implements View.OnClickListener{
    /**
     * Last result from the open-box request. It stays null until onResult runs, and
     * viewsProductInfo checks that null before navigating.
     */
    private DOrgnization orgnization;

    private void loadNewData() {
        mModelDelegate.reqStatisticsOpenBoxInfo(StatisticsOpenBoxActivity.this, new OnResultListener<DOrgnization>() {

            public void onOrgnizationLoaded(DOrgnization o) {
                orgnization = o;
                setViewDatas();
            }
            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(StatisticsOpenBoxActivity.this, msg);
            }
            @Override
            public void onResult(DOrgnization o) {
                onOrgnizationLoaded(o);
            }
        });
    }

    /**
     * Returns without touching the view when the result, or its item list, is null or empty.
     * Otherwise the list gets the items and the label their count, e.g. two items give "2".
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

        // Sends the owner under "entity", the same key the view uses when a list row is tapped, so
        // both paths open the detail screen the same way.
        Intent intent = new Intent(StatisticsOpenBoxActivity.this, StatisticsOpenBoxInfoActivity.class);
        intent.putExtra("entity", orgnization.getOwner());
        Go.startActivity(StatisticsOpenBoxActivity.this, intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_open_box_info) {
            viewsProductInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.rl_open_box_info);
        loadNewData();
    }
}
