/*
 * Runs the redemption form. It loads CashInfos, takes the first station as the default, shows the
 * bank card and page data, and links the protocol text to a web page. The user may pick another
 * station in NetStationActivity, whose chosen index comes back through onActivityResult, and may
 * change the box count with the minus and plus buttons handled by CashView. Confirm needs a
 * station, a bank card and the loaded infos. It sends the ids, the count and the computed amount,
 * and on success closes CashMoneyActivity and replaces itself with CashSuccessActivity.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.netstation.NetStationActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.CashInfos;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

import java.util.ArrayList;

@MVPRouter(viewDelegate = CashView.class, modelDelegate = CashModel.class)
public class CashActivity extends ActivityPresenterDelegate<CashModel, CashView> implements View.OnClickListener {
    /**
     * Request code that matches the station picker's result in onActivityResult.
     */
    public static final int REQ_CODE_NET_STATION = 101;
    private NetStation mNetStation;
    private BankCard mBankCard;
    private CashInfos mCashInfos;
    /**
     * Id of the default (first) station from the last load. A picked station counts as authorised
     * only if its id equals this one.
     */
    private int mRecentlyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.btn_cash_confirm, R.id.ll_net_station, R.id.cash_minus_btn, R.id.cash_plus_btn);

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_NET_STATION && resultCode == RESULT_OK) {
            // A value of -1 means no index came back, and the current station is kept.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                NetStation netStation = mCashInfos.stations.get(position);
                // For example, with station ids 7 and 9 and 7 as the default, picking index 1
                // gives id 9 and isAuth false.
                boolean isAuth = mRecentlyId == netStation.id;
                mNetStation = netStation;
                mViewDelegate.refreshNetStation(mNetStation, isAuth);
            }
        }
    }

    private void getData() {
        mModelDelegate.reqCashInfo(this, new OnResultListener<CashInfos>() {
            @Override
            public void onResult(CashInfos data) {
                onCashInfosLoaded(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashActivity.this, errorMsg);
            }

            public void onCashInfosLoaded(final CashInfos infos) {
                // The infos are stored even when the view delegate is null, so confirm and the
                // station picker can still use them.
                mCashInfos = infos;
                if (mViewDelegate != null) {
                    // The first station is the default and is marked as authorised. An empty list
                    // leaves no default.
                    if (!infos.stations.isEmpty()) {
                        mNetStation = infos.stations.get(0);
                        mRecentlyId = mNetStation.id;
                        mViewDelegate.refreshNetStation(mNetStation, true);
                    }
                    mBankCard = infos.bankCard;
                    mViewDelegate.refreshBankInfo(mBankCard);
                    mViewDelegate.refreshPageDatas(infos);
                    // The listener captures these infos, so the protocol page opens the URL from
                    // this load.
                    mViewDelegate.setOnProtocolClickListener(new CashView.ProtocolClickListener() {
                        @Override
                        public void onProtocolClick(View protocolView) {
                            Intent intent = new Intent(CashActivity.this, WebActivity.class);
                            intent.putExtra("webTitle", "兑现协议");
                            intent.putExtra("webUrl", infos.protocolUrl);
                            Go.startActivity(CashActivity.this, intent);
                        }
                    });
                }
            }
        });
    }

    private void confirm() {
        // Nothing is sent until a station, a bank card and the infos are all present.
        if (mNetStation == null || mBankCard == null || mCashInfos == null)
            return;
        // position and position1 hold the station id and the bank card id, not list indexes.
        int position = mNetStation.id;
        int position1 = mBankCard.id;
        int cashNum = mViewDelegate.getCashNum();
        // The amount is count times unit price. For example, 3 boxes at 12.5 give 37.5.
        double price = (double) cashNum * mCashInfos.perPrice;
        mModelDelegate.reqCashConfirm(this, position, position1, cashNum, price, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean data) {
                onConfirmSuccess(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashActivity.this, errorMsg);
            }

            public void onConfirmSuccess(SuccessNoneBean data) {
                ActivityStackManager.getInstance().finishActivity(CashMoneyActivity.class);
                Go.startActivityAndFinishSelf(CashActivity.this, CashSuccessActivity.class);
            }
        });
        // The statistics event is recorded as soon as the request is sent, whatever the result.
        statistics(cashNum, price);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cash_confirm) {
            confirm();
        } else if (v.getId() == R.id.ll_net_station) {
            if (mCashInfos == null)
                return;
            Intent intent = new Intent(this, NetStationActivity.class);
            // The cast needs stations to be an ArrayList at runtime. The picker returns an index
            // into this same list, and onActivityResult looks that index up.
            intent.putParcelableArrayListExtra("StationList", (ArrayList<? extends Parcelable>) mCashInfos.stations);
            Go.startActivityForResult(this, intent, REQ_CODE_NET_STATION);

        } else if (v.getId() == R.id.cash_minus_btn) {
            // The count is kept in the view delegate, and getCashNum reads it back when
            // confirming.
            mViewDelegate.minusClick();
        } else if (v.getId() == R.id.cash_plus_btn) {
            mViewDelegate.plusClick();
        }
    }

    private void statistics(int boxNumber, double price) {
        UmengEventMonitor.cashStatistics(this, boxNumber, price);
    }
}
