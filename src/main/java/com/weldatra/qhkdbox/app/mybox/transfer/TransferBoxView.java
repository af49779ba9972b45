/*
 * View side of the transfer screen. It sets up the navigation bar and shows the receiving
 * courier's company, name and avatar. It watches the count field and enables confirm only for a
 * positive count within the limit given by refreshDatas; a limit of 0 or less means no upper
 * bound. The activity reads the typed count through getBoxCount.
 */
package com.weldatra.qhkdbox.app.mybox.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.QrScanTransferBox;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

/**
 * 转让快递盒
 */

public class TransferBoxView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_transfer_to_who)
    TextView mTvTransferToWho;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_box_count)
    EditText mEtBoxCount;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Stays 0 until refreshDatas runs, so until then only positivity is checked.
     */
    private int mMaxBoxCount;//最大盒子快递盒子数

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_transfer_box;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar);
        mNavigationBar.titleText(R.string.title_transfer_box);

        observable();
    }

    /**
     * 输入框输入数量的变化
     */
    private void observable() {
        // The current text is emitted right away on subscribe, so the button's state is set at
        // once and is disabled while the field is empty. With a limit of 5, "3" enables the
        // button, while "6" and "0" disable it.
        RxTextView.textChanges(mEtBoxCount).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence input) {
                boolean isInputNotEmpty=!TextUtils.isEmpty(input.toString());
                if(isInputNotEmpty){
                    // The input is parsed as int. A value outside the int range disables the button.
                    int boxCount;
                    try{
                        boxCount=Integer.parseInt(input.toString());
                    }catch(NumberFormatException e){
                        mBtnSure.setEnabled(false);
                        return;
                    }
                    if(mMaxBoxCount<=0){//<=0表示不做校验
                        mBtnSure.setEnabled(boxCount>0);
                    }else{
                        mBtnSure.setEnabled(boxCount>0&&boxCount<=mMaxBoxCount);
                    }
                }else{
                    mBtnSure.setEnabled(false);
                }
            }
        });
    }

    public int getBoxCount(){
        // Throws NumberFormatException on text that does not parse; the confirm button that leads
        // here is enabled only for a parsable positive count.
        return Integer.parseInt(mEtBoxCount.getText().toString());
    }

    /**
     * 显示收盒人的公司、名字、头像以及可转让的最大盒子数
     *
     * @param data
     */
    public void refreshDatas(QrScanTransferBox data) {
        mMaxBoxCount = data.maxBoxSize;
       // Without a positive limit, the hint stays as the layout sets it.
       if(mMaxBoxCount>0){//>0表示才给予提示，否则则表示不提示转让不能超过多少个盒子
           mEtBoxCount.setHint("转让不能超过" + data.maxBoxSize + "个盒子");
       }
        mTvTransferToWho.setText("转让给" + data.company + "快递员");
        ImageLoaderProxy.loadImageFromUrl(getActivity(), data.portraitIconUrl, mIvHead);
        mTvName.setText(data.name);
    }
}
