/*
 * Drives the parcel collection screen. It switches between a Bluetooth connection panel and the
 * collection form, reads the form's fields for callers, and keeps the confirm button's enabled
 * state in step with the input. The connection-state methods post their work to the UI thread.
 * They read isCollectBegin, which only changeCollectStatus sets, to decide whether the form or the
 * panel shows. initWidget must run after the views are bound, because it wires the two checkboxes
 * and starts observerOpenBoxButton. The checkbox listeners update mIsChecked and
 * mIsOwmOrCollectionChecked, and the combined text observer reads both each time one of three
 * fields changes.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CollectOpenLock;
import com.weldatra.qhkdbox.utils.MoneyFilter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class CollectExpressView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar          mNavigationBar;
    @BindView(R.id.collect_blv_status_container)
    BleConnectView         mBleConnectView;
    @BindView(R.id.ll_collect_express_begin)
    LinearLayout           mCollectBeginContainer;//包含收寄件人相关视图的容器
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;
    @BindView(R.id.et_sender_mobile)
    EditText mEtSenderMobile;
    @BindView(R.id.collect_express_receiver_address_et)
    TextView mReceiverAddressEt;//收件人地址
    @BindView(R.id.collect_express_et_order)
    EditText               mEtExpressOrder;
    @BindView(R.id.express_collect_cb_express_cost)
    CheckBox               mCbCost;
    @BindView(R.id.express_collect_et_express_cost)
    EditText               mEtCost;
    @BindView(R.id.collect_express_box_price_et)
    EditText               mBoxPriceEt;
    @BindView(R.id.collect_express_confirm_btn)
    AlphaButton            mCollectExpressConfirmBtn;
    @BindView(R.id.collect_express_fee_is_collection_ll)
    LinearLayout           mFeeIsCollectionLl;//收件人代付,寄件人代收布局
    @BindView(R.id.express_collect_cb_own_expense_or_collection_rl)
    CheckBox               mOwnExpenseOrCollectionCb;
    @BindView(R.id.express_collect_own_expense_or_collection_rl)
    RelativeLayout         mOwnExpenseOrCollectionRl;
    @BindView(R.id.collect_express_box_price_root_ll)
    LinearLayout           mBoxPriceRootLl;//盒子价格根容器
    @BindView(R.id.express_collect_need_extra_container)
    RelativeLayout         mNeedExtraContainer;//是否需要额外处理的多余信息容器
    @BindView(R.id.collect_express_cost_ll)
    LinearLayout           mCostLl;
    @BindView(R.id.collect_express_below_own_expense_or_collection_ll)
    LinearLayout           mBelowOwnExpenseOrCollectionLl;//选中寄件人代收或者选中收件人代付时需要显示的容器
    @BindView(R.id.collect_express_box_price_title_tv)
    TextView               mBoxPriceTitleTv;

    private AlphaImageView mNavigationBarRightIv;

    private DecimalFormat  decimalFormat;

    /**
     * Only ever set to true, by changeCollectStatus. Once set, changeToConnectStatus shows the
     * form instead of the connection panel.
     */
    private boolean isCollectBegin = false;//标识当前的状态是否是收件已开始
    /**
     * Replaced by refreshView with the product's advicePrice and shown in mTvFee; until then it
     * holds zero.
     */
    private BigDecimal mBoxPrice = new BigDecimal(0);//建议收费
    private boolean mIsChecked=  false;//是否勾选快递费
    /**
     * Holds the last value the validation stream emitted, which matches the confirm button's
     * enabled state.
     */
    private boolean  mIsTextEnable = false;//监控输入框联动验证的结果
    private boolean  mIsOwmOrCollectionChecked=false;//是否勾选空礼盒和代收
    /**
     * Replaced by refreshView with the product's price and shown in the box price title.
     */
    private BigDecimal mPrice=new BigDecimal(0);//使用费

    /**
     * 显示开始收件后的界面
     */
    public void changeCollectStatus(){
        // The flag is set inside the runnable, so it changes in the same UI-thread step as the
        // visibility changes. This lets any thread call the method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCollectBegin = true;
                mBleConnectView.setVisibility(View.GONE);
                mCollectBeginContainer.setVisibility(View.VISIBLE);
                mCollectExpressConfirmBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 已连接
     */
    public void changeToConnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state is set before the visibility choice below, so the panel is already
                // marked connected whether or not it stays visible.
                mBleConnectView.setState(ConnectState.CONNECT);

                // If collection has already begun, a connect event keeps the form on screen rather
                // than returning to the connection panel.
                if(isCollectBegin){
                    mCollectBeginContainer.setVisibility(View.VISIBLE);
                    mCollectExpressConfirmBtn.setVisibility(View.VISIBLE);
                    mBleConnectView.setVisibility(View.GONE);
                }else{
                    mCollectBeginContainer.setVisibility(View.GONE);
                    mCollectExpressConfirmBtn.setVisibility(View.GONE);
                    mBleConnectView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 未连接
     */
    public void changeToNotConnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBleConnectView.setVisibility(View.VISIBLE);
                mCollectBeginContainer.setVisibility(View.GONE);
                mCollectExpressConfirmBtn.setVisibility(View.GONE);
                mBleConnectView.setState(ConnectState.NOT_CONNECT);
            }
        });
    }

    /**
     * Shows the panel in its reconnect state and hides the form container; the confirm button's
     * visibility is left unchanged.
     */
    public void changeToReconnectStatus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBleConnectView.setVisibility(View.VISIBLE);
                mCollectBeginContainer.setVisibility(View.GONE);
                mBleConnectView.setState(ConnectState.RECONNECT);
            }
        });
    }

    /**
     * Returns null when the field has been cleared by unbind or its text is empty. Otherwise it
     * parses the text, and the BigDecimal constructor throws NumberFormatException on text that is
     * not a decimal number.
     */
    public BigDecimal getBoxPrice() {
        BigDecimal boxPrice = null;
        if(mBoxPriceEt != null && !TextUtils.isEmpty(mBoxPriceEt.getText().toString())){
            boxPrice = new BigDecimal(mBoxPriceEt.getText().toString());
        }
        return boxPrice;
    }

    /**
     * Returns the raw text while the cost box is ticked, even when that text is empty. When the
     * box is not ticked it returns "0".
     */
    public String getDeliveryFee() {
        if(mCbCost.isChecked()){
            return mEtCost.getText().toString();
        }
        return "0";
   }

    /**
     * Never returns null; an empty field gives an empty string.
     */
    public String getExpressNo() {
        if(TextUtils.isEmpty(mEtExpressOrder.getText().toString())){
            return "";
        }
        return mEtExpressOrder.getText().toString();
    }

    public BigDecimal getExpressPrice() {
        BigDecimal expressPrice = null;
        if(mEtCost != null && !TextUtils.isEmpty(mEtCost.getText().toString())){
            expressPrice = new BigDecimal(mEtCost.getText().toString());
        }
        return expressPrice;
    }

    /**
     * Returns null when the view is unbound or the address is empty, never an empty string.
     */
    public String getReceiverAddress() {
        String address = null;
        if(mReceiverAddressEt != null && !TextUtils.isEmpty(mReceiverAddressEt.getText().toString())){
            address = mReceiverAddressEt.getText().toString();
        }
        return address;
    }

    public String getReceiverMobile() {
        String mobile = null;
        if(mEtReceiverMobile != null && !TextUtils.isEmpty(mEtReceiverMobile.getText().toString())){
            mobile = mEtReceiverMobile.getText().toString();
        }
        return mobile;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express;
    }

    /**
     * Same null rule as getReceiverMobile.
     */
    public String getSenderMobile() {
        String mobile = null;
        if(mEtSenderMobile != null && !TextUtils.isEmpty(mEtSenderMobile.getText().toString())){
            mobile = mEtSenderMobile.getText().toString();
        }
        return mobile;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Order matters: observerOpenBoxButton subscribes to fields that must already be bound,
        // and the listeners below feed the flags it reads.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect);
        decimalFormat = new DecimalFormat("#.00");
        observerOpenBoxButton();


        // Shows or hides the cost row and records the tick in mIsChecked for the validation in
        // observerOpenBoxButton.
        mCbCost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCostLl.setVisibility(isChecked ? View.VISIBLE: View.GONE);
                mIsChecked=isChecked;
                // Re-setting the same text fires a text change, so the combined observer
                // recomputes the button state with the new flag instead of waiting for the user to
                // type.
                mEtCost.setText(TextUtils.isEmpty(mEtCost.getText().toString())?"":mEtCost.getText().toString());
            }
        });
        mOwnExpenseOrCollectionCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBelowOwnExpenseOrCollectionLl.setVisibility(isChecked?View.VISIBLE:View.GONE);
                mIsOwmOrCollectionChecked = isChecked;
                // Same re-emit trick as for the cost field, so the box price requirement is
                // applied or dropped at once when this box is ticked.
                mBoxPriceEt.setText(TextUtils.isEmpty(mBoxPriceEt.getText().toString())?"":mBoxPriceEt.getText().toString());
            }
        });
        // The record icon is created here. setNavigationBarRightIvClick does nothing until this
        // has run, because it skips a null icon.
        mNavigationBarRightIv = new AlphaImageView(getActivity());
        mNavigationBarRightIv.setImageResource(R.drawable.icon_record);
        mNavigationBar.addItemInRightWithRightMargin(mNavigationBarRightIv, DisplayUtils.dp2px(getActivity(), 15));
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public boolean isOwmOrCollectionChecked() {
        return mIsOwmOrCollectionChecked;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * A null result is ignored. Otherwise the product's name and both prices are copied into
     * fields and labels on the UI thread.
     */
    public void refreshView(final CollectOpenLock result) {
        if(result == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvName.setText(result.product.name);
                mBoxPrice = result.product.advicePrice;
                mPrice=result.product.price;
                mTvFee.setText("\u5efa\u8bae\u6536\u8d39"+String.valueOf(mBoxPrice)+"\u5143");
                mBoxPriceTitleTv.setText("\u76d2\u5b50\u4f7f\u7528\u8d39(\u4e0d\u4f4e\u4e8e"+String.valueOf(mPrice)+"\u5143)");

            }
        });
    }

    public void requestFocusReceiver(){
        mEtReceiverMobile.requestFocus();
    }

    public void requestFocusSender(){
        mEtSenderMobile.requestFocus();
    }

    /**
     * Changes only the flag: the checkbox is not ticked and the button state is not recomputed
     * until one of the watched fields changes.
     */
    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public void setNavigationBarRightIvClick(View.OnClickListener clickListener){
        if(mNavigationBarRightIv != null){
            mNavigationBarRightIv.setOnClickListener(clickListener);
        }
    }

    public void setOnReconnectListener(BleConnectView.OnReconnectListener listener) {
        mBleConnectView.setOnReconnectListener(listener);
    }

    /**
     * Puts the scanned code in the order field and moves the cursor to the end, so further typing
     * appends to it.
     */
    public void setOneCaptureResult(String code) {
        mEtExpressOrder.setText(code);
        mEtExpressOrder.setSelection(mEtExpressOrder.getText().length());
    }

    /**
     * Like setChecked, this changes only the flag, not the checkbox or the button state.
     */
    public void setOwmOrCollectionChecked(boolean owmOrCollectionChecked) {
        mIsOwmOrCollectionChecked = owmOrCollectionChecked;
    }

    public void setReceiverAddress(String address) {
        mReceiverAddressEt.setText(address);
    }

    /**
     * 当输入框输入内容,动态保存开启按钮的可用状态
     */
    private void observerOpenBoxButton() {
        // combineLatest emits once each of the three streams has emitted. RxTextView.textChanges
        // emits the current text on subscribe, so the button state is computed immediately and
        // again on every edit of any of the three fields.
        Observable.combineLatest(RxTextView.textChanges(mEtReceiverMobile),RxTextView.textChanges(mBoxPriceEt), RxTextView.textChanges(mEtCost),new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence etReceiverMobile, CharSequence etBoxPrice,CharSequence etCost) {
                // Three cases. With both boxes ticked, the receiver field needs exactly 11
                // characters and box price and cost must both be non-empty; for example, 11
                // characters, "5" and "" gives false until a cost is typed. With only this box
                // ticked, the mobile must pass RegExUtils and box price must be filled. With it
                // unticked, only the mobile check counts.
                if(mIsOwmOrCollectionChecked){
                    if(mIsChecked){
                        return etReceiverMobile.toString().length() == 11 && !TextUtils.isEmpty(etBoxPrice) && !TextUtils.isEmpty(etCost);
                    }else{
                        return RegExUtils.isMobileNumber(etReceiverMobile.toString()) && !TextUtils.isEmpty(etBoxPrice);
                    }
                }else{
                    return RegExUtils.isMobileNumber(etReceiverMobile.toString());
                }

            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isOpenBtnEnable) {
                mIsTextEnable = isOpenBtnEnable;
                mCollectExpressConfirmBtn.setEnabled(isOpenBtnEnable);
            }
        });
        // setFilters replaces any filters already on the field, so each money field ends with just
        // its MoneyFilter.
        MoneyFilter moneyFilter1 = new MoneyFilter(mEtCost);
        mEtCost.setFilters(new InputFilter[]{moneyFilter1});
        MoneyFilter moneyFilter2 = new MoneyFilter(mBoxPriceEt);
        mBoxPriceEt.setFilters(new InputFilter[]{moneyFilter2});
    }
}
