/*
 * Shows the collect-times summary and links to the withdraw and recharge screens. Every resume
 * requests fresh info through the model. On success it enables both action buttons and hands the
 * data to the view. On failure it shows the reason as a toast and disables both buttons. Clicks on
 * the two buttons are routed through onClick to start the matching activity.
 */
package com.weldatra.qhkdbox.app.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.wallet.recharge.RechargeActivity;
import com.weldatra.qhkdbox.app.wallet.withdraw.WithdrawActivity;
import com.weldatra.qhkdbox.entity.CollectTimesInfo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = CollectTimesModel.class, viewDelegate = CollectTimesView.class)
public class CollectTimesActivity extends ActivityPresenterDelegate<CollectTimesModel, CollectTimesView> implements View.OnClickListener {

    private void getCollectTimesInfo() {
        mModelDelegate.reqGetCollectTimesInfo(this, new OnResultListener<CollectTimesInfo>() {
            @Override
            public void onResult(CollectTimesInfo object) {
                onInfoLoaded(object);
            }

            @Override
            public void onFailed(String reason) {
                ToastUtils.showCommonToastFromBottom(CollectTimesActivity.this, reason);
                // Both actions stay disabled until a later request succeeds, so the user cannot
                // continue from a screen whose data failed to load.
                findViewById(R.id.btn_collect_times_withdraw).setEnabled(false);
                findViewById(R.id.tv_collect_times_charge).setEnabled(false);
            }

            public void onInfoLoaded(CollectTimesInfo pageInfo) {
                // The result arrives asynchronously, so the view delegate is checked before any
                // view is touched.
                if (mViewDelegate != null) {
                    findViewById(R.id.btn_collect_times_withdraw).setEnabled(true);
                    findViewById(R.id.tv_collect_times_charge).setEnabled(true);
                    mViewDelegate.refreshView(pageInfo);
                    // ProtocolClickListener declares no methods, so this empty anonymous class is
                    // a complete implementation.
                    mViewDelegate.setOnProtocolClickListener(new CollectTimesView.ProtocolClickListener() {

                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are routed to this activity's onClick.
        mViewDelegate.setOnClickListener(this, R.id.btn_collect_times_withdraw, R.id.tv_collect_times_charge);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.btn_collect_times_withdraw) {
            intent = new Intent(this, WithdrawActivity.class);
        } else if (v.getId() == R.id.tv_collect_times_charge) {
            intent = new Intent(this, RechargeActivity.class);
        } else {
            // Clicks on any other view start nothing.
            return;
        }
        Go.startActivity(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the numbers when the user returns from
        // the withdraw or recharge screen.
        getCollectTimesInfo();
    }
}
