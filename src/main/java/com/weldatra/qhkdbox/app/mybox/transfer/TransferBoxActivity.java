/*
 * Screen that transfers a number of boxes to another courier. It reads the scanned transfer
 * details from the launch intent, shows them through TransferBoxView, and sends the request
 * through TransferBoxModel when confirm is tapped. An optional memo comes from a text dialog and
 * is kept until sending. On success it posts a refresh event, returns RESULT_OK and closes; on
 * failure it shows the message and stays open.
 */
package com.weldatra.qhkdbox.app.mybox.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.InputTextDialog;
import com.weldatra.qhkdbox.entity.QrScanTransferBox;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 转让快递盒
 */
@MVPRouter(modelDelegate = TransferBoxModel.class, viewDelegate = TransferBoxView.class)
public class TransferBoxActivity extends ActivityPresenterDelegate<TransferBoxModel, TransferBoxView> implements View.OnClickListener {


    /**
     * Read once in onCreate. It must be present, since refreshDatas and the request both read from
     * it; its sn goes into the request.
     */
    private QrScanTransferBox mQrScanTransferBox;

    /**
     * Sent as the memo. It stays empty unless the dialog is confirmed, and each confirm replaces
     * the earlier text.
     */
    private String mTradeMarkStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.tv_mark, R.id.btn_sure);

        //初始化内容
        mQrScanTransferBox = (QrScanTransferBox) getIntent().getSerializableExtra("QrScanTransferBox");
        mViewDelegate.refreshDatas(mQrScanTransferBox);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mark:
                showDialog();
                break;
            case R.id.btn_sure:
                confirmBoxCount();
                break;
        }
    }

    /**
     * 转让接口
     */
    private void confirmBoxCount() {
        // The count is read from the field text; the confirm button is enabled only after that
        // text parsed as a positive int.
        mModelDelegate.reqConrimTranferBox(this, mViewDelegate.getBoxCount(), mQrScanTransferBox.sn, mTradeMarkStr,new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean rsp) {
                // The bus event lets listening screens reload before this one closes.
                RxBus.getInstance().post(new NeedToRefresh());
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String failMsg) {
                ToastUtils.showCommonToastFromBottom(TransferBoxActivity.this,failMsg);
            }
        });
    }


    /**
     * 显示编辑Dialog
     */
    private void showDialog() {
        new InputTextDialog.Builder(this)
                .setTitle("添加备注")
                .setMessage("收盒方可见，最多10个字")
                .setHint("写点什么")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new InputTextDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view, String inputContentText) {
                        mTradeMarkStr = inputContentText;
                    }
                })
                .create()
                .showDialog();
    }


}
