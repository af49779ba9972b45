/*
 * Holds the add-card form: name, card number, bank label and confirm button, plus the scan icon
 * whose clicks the activity handles. initWidget styles the navigation bar and starts
 * observeConfirmButton, which keeps the confirm button's enabled state in step with the fields.
 * The activity reads the card number through getCardNum and writes cardholder, bank name and
 * scanned card number back through the setters.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.RecognizeBankCard;

import io.reactivex.annotations.NonNull;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 提现 -- 添加银行卡
 */
public class AddWithdrawBankCardView extends ViewDelegate{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_card_no)
    EditText mEtCardNo;

    @BindView(R.id.tv_bank)
    TextView mTvBank;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.iv_qr_withdraw_bank)
    ImageView mIvQr;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_add_withdraw_bank_card;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_add_withdraw_bankcard);


        observeConfirmButton();

    }

    private void observeConfirmButton() {

        // combineLatest emits only once all three streams have emitted; RxTextView.textChanges
        // emits the current text on subscribe, so the button state is set at once and again on
        // every change.
        Observable.combineLatest(
                RxTextView.textChanges(mEtName),
                RxTextView.textChanges(mEtCardNo),
                RxTextView.textChanges(mTvBank),
                new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(@NonNull CharSequence name, @NonNull CharSequence cardNo, @NonNull CharSequence bank) {
                        // Enabled exactly when both the name and the bank text are non-empty.
                        boolean isConfirmEnabled = !TextUtils.isEmpty(name)
                                && !TextUtils.isEmpty(bank);

                        return isConfirmEnabled;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isConfirmEnabled) {
                        mBtnConfirm.setEnabled(isConfirmEnabled);
                    }
                });
    }

    public String getCardNum(){
        // Returns the raw field text, with no trimming or format check.
        return mEtCardNo.getText().toString();
    }

    public void setCardHolder(String name){
        mEtName.setText(name);
    }
    public void setBankName(String bank){
        // Changing the bank text also reruns the confirm check through its textChanges stream.
        mTvBank.setText(bank);
    }
    public void refreshDatas(RecognizeBankCard recognizeBankCard) {
        mEtCardNo.setText(recognizeBankCard.bankCardNumber);
    }
}
