/*
 * Drives the withdrawal screen and keeps the confirm button enabled only while the entered amount
 * is valid. refreshDatas stores the balance in maxBalance, and checkMoney reads it on every text
 * change to cap the entry and decide the button state. A text watcher trims the entry to two
 * decimal places and fixes a leading zero or a bare dot. An RxBinding stream of text changes feeds
 * checkMoney. Until refreshDatas runs, the button stays disabled and the cash-all link does
 * nothing.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.utils.WebUtils;

import java.math.BigDecimal;

import rx.functions.Action1;
import rx.functions.Func1;

public class WithdrawView extends ViewDelegate {
    @BindView(R.id.withdraw_type_money_et)
    EditText mTypeMoneyEt;
    @BindView(R.id.withdraw_confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.withdraw_agreement_tv)
    TextView mWithdrawAgreementTv;

    @BindView(R.id.withdraw_cash_all_tv)
    TextView mCashAllTv;
    @BindView(R.id.withdraw_all_money_tv)
    TextView mAllMoneyTv;
    @BindView(R.id.withdraw_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.withdraw_name_tv)
    TextView mNamtTv;
    /**
     * -1 marks a balance that has not been loaded yet, and checkMoney treats that state as never
     * valid.
     */
    private BigDecimal maxBalance = new BigDecimal(-1);

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw;
    }

    private AccountInfo mAccountInfo;

    /**
     * Keeps the account for the cash-all link and uses its balance as the upper limit in
     * checkMoney, so both the account and its balance must be non-null.
     */
    public void refreshDatas(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
        maxBalance = accountInfo.getBalance();
        mAllMoneyTv.setText(accountInfo.getBalance().toString());
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setFiltersForEditText();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_balance);
        mCashAllTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mCashAllTv.getPaint().setAntiAlias(true);
        mCashAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the full balance and puts the cursor at the end. Setting
                // the text runs the watcher and checkMoney again.
                if (mAccountInfo != null) {
                    mTypeMoneyEt.setText(mAccountInfo.getBalance().toString());
                    mTypeMoneyEt.setSelection(mAccountInfo.getBalance().toString().length());
                }
            }
        });
        // Each text change, including the current text on subscribe, is mapped to a validity flag
        // that enables or disables the confirm button.
        RxTextView.textChanges(mTypeMoneyEt)
                .map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return checkMoney(charSequence);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mConfirmBtn.setEnabled(aBoolean);
                    }
                });
    }

    /**
     * Returns true only when a balance is loaded and the entry is greater than zero and not above
     * that balance. Empty text or a lone dot gives false.
     */
    private boolean checkMoney(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            if (".".equals(String.valueOf(charSequence)))
                return false;
            double value = Double.parseDouble(charSequence.toString());
            // Built from the text itself, so e.g. 0.1 stays exactly 0.1; the comparisons use that
            // value.
            BigDecimal bigDecimalValue = new BigDecimal(charSequence.toString().trim());
            // -1 means the balance has not been loaded yet
            if (maxBalance.compareTo(new BigDecimal(-1)) != 0 && maxBalance.compareTo(bigDecimalValue) < 0) {
                bigDecimalValue = maxBalance;
                mTypeMoneyEt.setText(bigDecimalValue.toString());
                mTypeMoneyEt.setSelection(bigDecimalValue.toString().length());
            }

            if (maxBalance.compareTo(new BigDecimal(-1)) != 0) {
                try {
                    if (maxBalance.compareTo(bigDecimalValue) >= 0 && bigDecimalValue.compareTo(new BigDecimal(0)) > 0) {
                        return true;
                    }
                } catch (NumberFormatException NumberFormatEx) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Registers a watcher that rewrites the field while the user types. Each rewrite calls
     * setText, which fires the watcher again on the new text.
     */
    private void setFiltersForEditText() {
        mTypeMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot. For 12.345 the dot is at index 2,
                    // and 6 - 1 - 2 = 3 exceeds 2, so the text is cut to 12.34.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mTypeMoneyEt.setText(s);
                        mTypeMoneyEt.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mTypeMoneyEt.setText(s);
                    mTypeMoneyEt.setSelection(2);
                }

                // A leading zero not followed by a dot is reduced to just 0, so 05 becomes 0 and
                // the rest of this pass is skipped.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mTypeMoneyEt.setText(s.subSequence(0, 1));
                        mTypeMoneyEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Returns the raw text of the amount field, or null when the text is empty or the field is
     * unbound.
     */
    public String getWithdrawMoney() {
        if (mTypeMoneyEt != null) {
            if (!TextUtils.isEmpty(mTypeMoneyEt.getText().toString()))
                return mTypeMoneyEt.getText().toString();
        }
        return null;
    }

    //提现协议
    public void initAgreementEffect(final String url) {
        SpanAgrementStyleUtils.setCustomStyle(mWithdrawAgreementTv,
                getActivity().getString(R.string.withdraw_agreement_prefix),
                R.color.textAgreemenColor1,
                getActivity().getString(R.string.withdraw_agreement_suffix),
                R.color.textAgreemenColor1,
                new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View widget) {
                        WebUtils.goUrl(getActivity(), url, "提现协议");
                    }
                });
    }

    /**
     * Shows the bank icon and name of the given card. A null card leaves the header as it is.
     */
    public void refreshHeader(BankCard card) {
        if (card != null) {
            ImageLoaderProxy.loadImageFromUrl(getActivity(), card.getBankIconUrl(), mIconIv);
            mNamtTv.setText(card.getBankName());
        }
    }
}
