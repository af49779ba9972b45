/*
 * Lists the user's bound bank cards and lets them add a card, delete one, or pick the default
 * withdrawal card. Each action goes through a WithdrawAccountModel request and is redrawn through
 * WithdrawAccountView. The card list is reloaded on every resume and after a card is added, set as
 * default or deleted, and each reload recomputes the default card from the flags in the returned
 * items. The card picked for deletion is stored between the item click and the dialog's delete
 * button, and finish hands the default card's number back to the caller.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

@MVPRouter(viewDelegate = WithdrawAccountView.class, modelDelegate = WithdrawAccountModel.class)
public class WithdrawAccountActivity extends ActivityPresenterDelegate<WithdrawAccountModel,
        WithdrawAccountView> implements WithdrawAccountView.WithdrawAccountItemListener, WithdrawAccountView.SetWithdrawClickListener {


    /**
     * Request code for the add-card screen; onActivityResult reloads the list only for this code
     * with RESULT_OK.
     */
    public static final int REQ_ADD_BANK = 121;
    /**
     * Last list loaded from the server; delete clicks index into it by adapter position, so it
     * must match what the adapter shows.
     */
    private List<BankCard> mBankCardList;
    /**
     * Card awaiting delete confirmation, set by onItemDeleteClick and read by reqUnbindCard.
     */
    private BankCard mSelectBank;
    /**
     * One delete dialog, built in onCreate and reused for every card, because the chosen card
     * lives in mSelectBank rather than in the dialog.
     */
    private MoonBoxAlertDialog mMoonBoxAlertDialog;
    /**
     * Default withdrawal card returned to the caller in finish; null when no loaded card is
     * flagged.
     */
    private BankCard mDefaultBank;

    private void addBankCard() {
        Go.startActivityForResult(this, AddWithdrawBankCardActivity.class, REQ_ADD_BANK);
    }

    /**
     * Drives the loader viewports: onStart shows the spinner, a result picks the empty or success
     * viewport by list size, and a failure shows the error viewport, whose click reruns this
     * method.
     */
    private void getWithdrawBankCardList() {

        mModelDelegate.reqBankCardList(this, new OnResultListener<PagesBean<BankCard>>() {
            @Override
            public void onResult(PagesBean<BankCard> pagesBean) {
                mBankCardList = pagesBean.items;
                if (mBankCardList.size() == 0) {
                    if (mViewDelegate != null)
                        mViewDelegate.showEmptyViewport();
                } else {
                    if (mViewDelegate != null)
                        mViewDelegate.showSuccessViewport();
                }

                // Only the first card with withdrawBank counts. If none has it, mDefaultBank is
                // cleared.
                mDefaultBank = null;
                for (int i = 0; i < mBankCardList.size(); i++) {
                    BankCard bankCard = mBankCardList.get(i);
                    if (bankCard.withdrawBank) {
                        mDefaultBank = bankCard;
                        break;
                    }
                }
                if (mViewDelegate != null)
                    mViewDelegate.setBankCards(mBankCardList);
            }

            @Override
            public void onFailed(String msg) {
                mViewDelegate.showErrorViewport(msg, new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getWithdrawBankCardList();
                    }
                });
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                if (mViewDelegate != null)
                    mViewDelegate.showProgressViewport();
            }

        });
    }

    /**
     * Sends the chosen card as the new withdrawal account; on success the list is reloaded so the
     * adapter's flags follow the server.
     */
    private void setWithdrawBank(BankCard bankCard) {
        mModelDelegate.reqSetWithdrawAccount(this, bankCard, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                // The reload is asynchronous; mDefaultBank set below is replaced when it
                // finishes.
                getWithdrawBankCardList();
                mDefaultBank = bankCard;
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, "设置提现账户成功");
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, msg);
            }

        });
    }

    /**
     * Sets RESULT_OK with the default card's number under "cardNum" only when a default is known;
     * otherwise the caller gets the activity's unchanged result.
     */
    @Override
    public void finish() {
        if (mDefaultBank != null) {
            Intent resultData = new Intent();
            resultData.putExtra("cardNum", mDefaultBank.cardNum);
            setResult(RESULT_OK, resultData);
        }
        super.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ADD_BANK) {
            if (resultCode == RESULT_OK) {
                getWithdrawBankCardList();
            }
        }
    }

    @Override
    public void onButtonItemClick() {
        addBankCard();
    }


    /**
     * The view's setters skip their work while its adapter is null, so these listeners attach only
     * if initWidget has already built the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnSetWithdrawItemClickListener(this);
        mViewDelegate.setOnButtonItemClickListener(this);

        // The loader must be registered before any show*Viewport call; the first such call comes
        // from the load in onResume, which Android runs after onCreate.
        mViewDelegate.registerLoader();
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder()
                .setTitle("删除提现账户")
                .setMessage("是否删除提现账户？")
                .setPositiveButton("删  除", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View v) {
                        reqUnbindCard();
                    }
                })
                .setNegativeButton("取  消", null)
                .build();

    }


    @Override
    protected void onDestroy() {
        // Undoes the registerLoader call from onCreate before the base teardown.
        mViewDelegate.unRegisterLoader();
        super.onDestroy();
    }

    @Override
    public void onItemDeleteClick(View view, int posotion) {
        // The card is recorded first so the dialog's delete button acts on it; the isShowing check
        // stops a second tap from showing the dialog twice.
        mSelectBank = mBankCardList.get(posotion);
        if (!mMoonBoxAlertDialog.isShowing())
            mMoonBoxAlertDialog.show(getSupportFragmentManager(), "mMoonBoxAlertDialog");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onResume() {
        getWithdrawBankCardList();
        super.onResume();
    }

    /**
     * Builds a new confirmation dialog for each tap; its message uses the last four characters of
     * cardNum, e.g. "123456789" gives substring(5, 9) = "6789".
     */
    @Override
    public void onSetWithdrawItemClick(final BankCard bankCard, int position) {
        //取卡号后四位
        String cardNum = bankCard.cardNum.substring(bankCard.cardNum.length() - 4, bankCard.cardNum.length());
        MoonBoxAlertDialog moonBoxAlertDialog = new MoonBoxAlertDialog.Builder()
                .setTitle("设置提现账户")
                .setMessage("是否设置尾号(" + cardNum + ")为默认提现账户")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialogFragment, View v) {
                        dialogFragment.dismiss();
                        setWithdrawBank(bankCard);
                    }
                })
                .build();
        moonBoxAlertDialog.show(getSupportFragmentManager(), "alertDialog");
    }


    /**
     * Does nothing if no card was chosen; on success it reloads the list and posts NeedToRefresh
     * so other RxBus subscribers refresh too.
     */
    public void reqUnbindCard() {
        if (mSelectBank == null)
            return;
        mModelDelegate.reqUnbindCard(this, mSelectBank, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                getWithdrawBankCardList();
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, "删除成功");
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, msg);
            }

        });
    }
}
