/*
 * Withdrawal form: onCreate shows the cached account info, then loads the bound cards and keeps
 * the first one as the destination. The confirm button sends that card's id with the amount read
 * from the view. On success it posts a refresh event, fills the result with the cached mobile
 * number and the entered amount, and opens WithdrawResultActivity through
 * Go.startActivityAndFinishSelf. Until a non-empty card list has arrived, the confirm button does
 * nothing.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.WithdrawBalance;
import com.weldatra.qhkdbox.entity.WithdrawBean;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(viewDelegate = WithdrawView.class, modelDelegate = WithdrawModel.class)
public class WithdrawActivity extends ActivityPresenterDelegate<WithdrawModel, WithdrawView>
        implements View.OnClickListener {

    /**
     * First bound card from the last load; null until a non-empty list arrives.
     */
    private BankCard mBankCard;

    /**
     * 获取已绑定的银行卡列表
     */
    private void getBindAccountList() {
        mModelDelegate.reqBindAccountList(this, new OnResultListener<WithdrawBean<BankCard>>() {
            @Override
            public void onResult(WithdrawBean<BankCard> bandCard) {
                if (bandCard != null) {
                    // Takes the first item as the withdrawal card. An empty items list leaves
                    // it unset.
                    if (!bandCard.getItems().isEmpty()) {
                        mBankCard = bandCard.getItems().get(0);
                    }
                    // refreshHeader is still called when no card was found, and then receives
                    // null.
                    if (mViewDelegate != null) {
                        mViewDelegate.refreshHeader(mBankCard);
                        mViewDelegate.initAgreementEffect(bandCard.getWithdrawUrl());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(WithdrawActivity.this, msg);
            }

        });
    }

    /**
     * 提现申请
     *
     * @param cardId        已绑定的银行卡id
     * @param redeemBalance 提现金额
     */
    private void withdrawBalance(int cardId, final String redeemBalance) {
        mModelDelegate.reqWithdrawBalance(this, cardId, redeemBalance, new OnResultListener<WithdrawBalance>() {
            @Override
            public void onResult(WithdrawBalance withdrawBalance) {
                // Posted before navigating so RxBus listeners can refresh after the withdrawal.
                RxBus.getInstance().post(new NeedToRefresh());
                withdrawBalance.setMoblie(CacheDataManager.getInstance().getAccountInfo().getMobile());
                // The result screen shows the amount as the user entered it, not a value from the
                // response.
                withdrawBalance.setRedeemAmt(redeemBalance);
                //页面跳转
                Intent intent = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
                intent.putExtra("withdraw_balance", withdrawBalance);
                Go.startActivityAndFinishSelf(WithdrawActivity.this, intent);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(WithdrawActivity.this, msg);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views are ignored, and without a loaded card there is no id to send.
        if (v.getId() == R.id.withdraw_confirm_btn && mBankCard != null) {
            withdrawBalance(mBankCard.getId(), mViewDelegate.getWithdrawMoney());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.withdraw_confirm_btn);

        //更新账户金额
        mViewDelegate.refreshDatas(CacheDataManager.getInstance().getAccountInfo());
        //获取已绑定的银行卡列表
        getBindAccountList();
    }

}
