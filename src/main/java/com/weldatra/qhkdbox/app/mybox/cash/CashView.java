/*
 * Lets the user choose how many boxes to cash and shows what they are worth. refreshPageDatas
 * stores the box limit and the per-box price, shows the totals and enables the input. From then on
 * every change to the count field passes through validateInput in an Rx chain, which clamps the
 * count to the limit, toggles the plus button, recomputes the amount and enables confirm only for
 * a count from 1 to the limit. plusClick, minusClick and cashAll only rewrite the field text, so
 * they take the same path. Clicks on the agreement span go to an optional ProtocolClickListener.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.CashInfos;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.utils.FormatUtils;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;
import com.weldatra.qhkdbox.view.LastInputEditText;

import rx.functions.Action1;
import rx.functions.Func1;

public class CashView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    //宝箱总数
    @BindView(R.id.cash_box_count_tv)
    TextView mBoxCountTv;

    //可兑现金额
    @BindView(R.id.cash_cash_count_tv)
    TextView mCashCountTv;

    //输入的宝箱数
    @BindView(R.id.et_cash_num)
    LastInputEditText mEtCashNum;

    @BindView(R.id.cash_plus_btn)
    Button mPlusBtn;

    @BindView(R.id.cash_minus_btn)
    Button mMinusBtn;

    //实际兑现金额
    @BindView(R.id.cash_money_tv)
    TextView mRealMoneyTv;

    @BindView(R.id.ll_net_station)
    View mLLNetStation;

    @BindView(R.id.tv_recently)
    TextView mTvRecently;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_station)
    TextView mTvStation;

    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.btn_cash_confirm)
    AlphaButton mBtnConfirm;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Box limit; -1 means page data has not arrived yet, and until then confirm stays disabled.
     */
    private int maxBox = -1;

    /**
     * Price of one box, 0.0 until refreshPageDatas sets it.
     */
    private double mPerPrice;

    private ProtocolClickListener onProtocolClickListener;

    /**
     * Writes price times count to the real-amount view in yuan format. For example, 2.5 per box
     * and 4 boxes gives 10.0.
     */
    private void calculateMoney(double perCashMoney, int boxCount) {
        double cash = perCashMoney * (double) boxCount;
        this.mRealMoneyTv.setText(FormatUtils.formatDoubleWithYuan(getActivity(), cash));
    }

    /**
     * This overload writes to the cashable-total view instead, and only when the flag is true.
     */
    private void calculateMoney(boolean showBoxCountCash, double perCashMoney, int boxCount) {
        if (showBoxCountCash) {
            double cash = perCashMoney * (double) boxCount;
            this.mCashCountTv.setText(FormatUtils.formatDouble(cash));
        }
    }

    private void initAgreementEffect() {
        Resources resources = getActivity().getResources();
        // The agreement text is built from a prefix and suffix string. A click on its span is
        // forwarded only when a listener has been set, otherwise it is ignored.
        SpanAgrementStyleUtils.setAgreementStyle(this.mTvAgreement, resources.getString(R.string.cash_money_agreement_prefix), resources.getString(R.string.cash_money_agreement_suffix), new SpanAgrementStyleUtils.OnSpanClickListener() {
            public void onClick(View view) {
                if (CashView.this.onProtocolClickListener != null) {
                    CashView.this.onProtocolClickListener.onProtocolClick(view);
                }
            }
        });
    }

    /*输入监听事件，去掉输入开头多余的0*/
    private void observableEdit() {
        this.mEtCashNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // Removes one leading zero per change. Editing inside afterTextChanged calls the
                // watcher again, so "007" becomes "07" and then "7", while a lone "0" is kept.
                if (editable.toString().length() > 1 && temp.startsWith("0")) {
                    editable.replace(0, 1, "");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void cashAll(CashInfos info) {
        // Puts the full box count in the field, and the validation chain then prices it.
        this.mEtCashNum.setText(String.valueOf(info.boxNum));
    }

    public int getCashNum() {
        // Throws NumberFormatException on empty or non-numeric text, so call it only when confirm
        // is enabled, which needs a valid count.
        return Integer.parseInt(this.mEtCashNum.getText().toString());
    }

    public int getRootLayoutId() {
        return R.layout.activity_cash;
    }

    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        this.setNavigationBarBasicStyleWithBack(this.mNavigationBar, R.string.title_cash);
        initAgreementEffect();
        // Each emission of the field text is mapped to whether confirm may be enabled, and that
        // value is applied to the button.
        RxTextView.textChanges(mEtCashNum).map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence s) {
                return validateInput(s);
            }

            private Boolean validateInput(CharSequence s) {
                if (!TextUtils.isEmpty(s)) {
                    int number;
                    try {
                        number = Integer.parseInt(String.valueOf(s));
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: clamped below like any count over the
                        // maximum, so plus and minus read a number again.
                        number = Integer.MAX_VALUE;
                    }
                    // Too large: the count is clamped, plus is disabled and the field is
                    // rewritten, which sets off another emission with the clamped text. For
                    // example, with maxBox 5, typing "8" rewrites the field to "5" and prices 5
                    // boxes.
                    if (number > maxBox) {
                        number = maxBox;
                        mPlusBtn.setEnabled(false);
                        mEtCashNum.setText("" + number);
                    } else {
                        mPlusBtn.setEnabled(true);
                    }
                    if (maxBox != -1) {
                        try {
                            // Zero or a negative count prices nothing and disables confirm.
                            if (number > maxBox || number <= 0) {
                                calculateMoney(mPerPrice, 0);
                                return false;
                            } else {
                                calculateMoney(mPerPrice, number);
                                return true;
                            }
                        } catch (NumberFormatException e) {
                            return false;
                        }
                    }
                }
                // Reached for empty text or before the limit is known: the amount shows zero and
                // confirm is disabled.
                calculateMoney(mPerPrice, 0);
                return false;
            }
        }).subscribe(new Action1<Boolean>() {
            public void call(Boolean aBoolean) {
                setConfirmEnabled(aBoolean);
            }

            private void setConfirmEnabled(Boolean enabled) {
                mBtnConfirm.setEnabled(enabled);
            }
        });
    }

    /**
     * Plus is enabled again because the count is going down. The count stops at 0, and empty text
     * is left as it is.
     */
    public void minusClick() {
        this.mPlusBtn.setEnabled(true);
        String numText = this.mEtCashNum.getText().toString();
        if (!TextUtils.isEmpty(numText)) {
            int num = Integer.parseInt(numText);
            if (num > 0) {
                this.mEtCashNum.setText(String.valueOf(--num));
            }
        }
    }

    /**
     * No upper check is made here; validateInput clamps anything above maxBox. Empty text becomes
     * 1.
     */
    public void plusClick() {
        String numText = this.mEtCashNum.getText().toString();
        if (!TextUtils.isEmpty(numText)) {
            int num = Integer.parseInt(numText);
            this.mEtCashNum.setText(String.valueOf(++num));
        } else {
            this.mEtCashNum.setText(String.valueOf(1));
        }
    }

    public void refreshBankInfo(BankCard bankCard) {

    }

    /**
     * Shows the station's name, address and formatted distance.
     */
    public void refreshNetStation(NetStation station, boolean isRecently) {
        this.mTvStation.setText(station.name);
        this.mTvAddress.setText(station.address);
        this.mTvDistance.setText(FormatUtils.formatDistance(station.distance));
    }

    /**
     * maxBox and mPerPrice are set before the input is enabled, so later edits are checked against
     * the real limit. The cashable total is all boxes times the price; for example, 10 boxes at
     * 2.0 shows 20.0.
     */
    public void refreshPageDatas(CashInfos cashInfos) {
        maxBox = cashInfos.getBoxNum();
        mPerPrice = cashInfos.getPerPrice();
        mBoxCountTv.setText(String.valueOf(maxBox));
        String cashCountText = String.valueOf(cashInfos.getBoxNum());
        int cashCountLen = cashCountText.length();
        calculateMoney(true, cashInfos.getPerPrice(), cashInfos.getBoxNum());
        observableEdit();
        setEnableAll();
    }

    public void setEnableAll() {
        this.mEtCashNum.setEnabled(true);
    }

    /**
     * May be null; initAgreementEffect checks it before forwarding a click.
     */
    public void setOnProtocolClickListener(ProtocolClickListener listener) {
        this.onProtocolClickListener = listener;
    }

    public interface ProtocolClickListener {
        void onProtocolClick(View view);
    }
}
