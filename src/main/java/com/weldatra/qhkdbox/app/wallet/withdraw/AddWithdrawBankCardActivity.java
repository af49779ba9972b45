/*
 * Runs the add-bank-card screen for withdrawals; onCreate registers four click targets, fills in
 * the cardholder name from cached account info and creates an empty BankCard. A bank comes either
 * from BankListActivity or from a card scan in CertificationScanActivity; both results arrive in
 * onActivityResult and set mSelectedSupportBank, and a scan also fills the card number and keeps
 * the recognition result. Confirm sends the card number, selected bank and, after a scan, its
 * authId through the model. On success it posts NeedToRefresh, returns the card number with
 * RESULT_OK and finishes.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.certification.CertificationScanActivity;
import com.weldatra.qhkdbox.app.wallet.bank.BankListActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.dialog.SpannableTextDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.RecognizeBankCard;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 提现 -- 添加银行卡
 */
@MVPRouter(modelDelegate = AddWithdrawBankCardModel.class, viewDelegate = AddWithdrawBankCardView.class)
public class AddWithdrawBankCardActivity extends ActivityPresenterDelegate<AddWithdrawBankCardModel,AddWithdrawBankCardView> implements View.OnClickListener{

    /**
     * Extra key under which the bank list result carries the chosen SupportBanks.BankItem.
     */
    public static final String SUPPORT_BANK = "support_bank";
    /**
     * Bank to submit; null until a list or scan result arrives, and addBank does nothing while it
     * is null.
     */
    private SupportBanks.BankItem mSelectedSupportBank;
    private BankCard bindBankCard;
    /**
     * Request codes that tell the two onActivityResult branches apart.
     */
    public static final int REQ_CODE_BANK = 111;
    public static final int REQ_SCAN_BANK_CARD = 222;
    /**
     * Tips dialog, built on first use and reused afterwards.
     */
    private SpannableTextDialog mDialog;
    /**
     * Last scan result; kept so its authId can go with the card request.
     */
    private RecognizeBankCard mRecognizeBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this,R.id.btn_confirm,R.id.ll_selected_bank,R.id.iv_add_withdraw_bank_tips,R.id.iv_qr_withdraw_bank);
        setDatas();
        bindBankCard = new BankCard();
    }

    private void setDatas() {
        final AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        // With no cached account, the name field is left as the layout set it.
        if(accountInfo!=null) {
            mViewDelegate.setCardHolder(accountInfo.name);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:
                addBank();
                break;
            case R.id.ll_selected_bank:
                selectedBank();
                break;
            case R.id.iv_add_withdraw_bank_tips:
                showTipsDialog();
                break;
            case R.id.iv_qr_withdraw_bank:
                Intent intent = new Intent(this, CertificationScanActivity.class);
                intent.putExtra("type", 1);
                // The scan result comes back under REQ_SCAN_BANK_CARD and is handled in
                // onActivityResult.
                Go.startActivityForResult(this,intent,REQ_SCAN_BANK_CARD );
                break;
            default:
                break;
        }
    }

    private void addBank() {
        // Returns silently when no bank has been chosen yet.
        if(mSelectedSupportBank==null){
            return;
        }
        final String cardNum = mViewDelegate.getCardNum();

        // authId is set only after a scan; otherwise it stays null and the model leaves it out of
        // the request.
        String authId = mRecognizeBankCard == null ? null : String.valueOf(mRecognizeBankCard.authId);
        mModelDelegate.reqAddBankCard(AddWithdrawBankCardActivity.this,authId, cardNum, mSelectedSupportBank, new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean result) {
                // The refresh event is posted before finishing, so subscribers can reload card
                // data.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(AddWithdrawBankCardActivity.this,"添加成功");
                Intent intent1 = new Intent();
                // The caller receives the entered card number under the "cardNum" key.
                intent1.putExtra("cardNum",cardNum);
                setResult(RESULT_OK,intent1);
                finish();
            }

            @Override
            public void onFailed(String fail) {
                // The failure text is shown as is, and the screen stays open so the user can try
                // again.
                ToastUtils.showCommonToastFromBottom(AddWithdrawBankCardActivity.this,fail);
            }
        });

    }

    private void selectedBank() {
        Go.startActivityForResult(this,BankListActivity.class,REQ_CODE_BANK);
    }

    private void showTipsDialog() {
        if (mDialog == null) {

            SpannableStringBuilder dialogMsgSSB = SpanAgrementStyleUtils.getCenterOtherColorStyle(AddWithdrawBankCardActivity.this,
                    "为了您的账户资金安全，请务必绑定持卡人本人的银行卡或者支付宝,微信，也可以联系",
                    R.color.blackColor1,
                    "4000000000",
                    R.color.groundColor11,
                    "咨询相关问题",
                    R.color.blackColor1,
                    new ClickableSpan(){
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "4000000000");
                            intent.setData(data);
                            AddWithdrawBankCardActivity.this.startActivity(intent);
                            // Closes the dialog after starting the dial screen, so it is not still
                            // open on return.
                            if(mDialog!=null){
                                mDialog.dismiss();
                            }
                        }
            });

            mDialog = new SpannableTextDialog.Builder()
                    .setTitle("提示")
                    .setMessage(dialogMsgSSB)
                    .setButton("知道了", new SpannableTextDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, View view) {
                            dialogFragment.dismiss();
                        }
                    })
                    .build();
        }

        // Checking isShowing keeps repeated taps from showing the same dialog fragment twice.
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_BANK && resultCode == RESULT_OK && null != data) {
            // A later list choice replaces any bank taken from a scan, while mRecognizeBankCard
            // and its authId remain.
            mSelectedSupportBank = (SupportBanks.BankItem) data.getSerializableExtra(SUPPORT_BANK);
            if (mViewDelegate != null) {
                mViewDelegate.setBankName(mSelectedSupportBank.bankName);
            }
        }
        if (REQ_SCAN_BANK_CARD == requestCode && resultCode == RESULT_OK && null != data) {
            mRecognizeBankCard = data.getParcelableExtra("RecognizeBankCard");
            // The scan result becomes a BankItem holding only code and name, so addBank treats
            // both sources the same way.
            SupportBanks.BankItem bankItem = new SupportBanks.BankItem();
            bankItem.bankCode = mRecognizeBankCard.bankCode;
            bankItem.bankName = mRecognizeBankCard.bankName;
            mSelectedSupportBank = bankItem;
            if (mViewDelegate != null) {
                mViewDelegate.setBankName(mSelectedSupportBank.bankName);
                // Only after a scan does the card number field get filled; a list choice leaves it
                // untouched.
                mViewDelegate.refreshDatas(mRecognizeBankCard);
            }
        }
    }
}
