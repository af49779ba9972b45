/*
 * Shows one bound device, passed in the "device" extra, and lets the user unbind it. The unbind
 * button opens a confirmation dialog. Only the dialog's positive button sends the request by the
 * device's id; success closes the screen, while a failure only shows the server's message.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertSpannableDialog;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = DeviceMessModel.class, viewDelegate = DeviceMessView.class)
public class DeviceMessActivity extends ActivityPresenterDelegate<DeviceMessModel, DeviceMessView> implements View.OnClickListener {
    private Device mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (Device) getIntent().getParcelableExtra("device");
        mViewDelegate.setOnClickListener(this, R.id.btn_unbind);
        mViewDelegate.refreshPageDatas(mDevice);
    }

    @Override
    public void onClick(View v) {
        showUnBindDialog();
    }

    private void showUnBindDialog() {
        String name = mDevice.getName();
        // The message is built from three pieces so that only the device name is underlined;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the underline from spreading to text appended next to it.
        SpannableStringBuilder content = new SpannableStringBuilder();
        SpannableString str1 = new SpannableString("是否确定与设备");
        content.append(str1);
        SpannableString str2 = new SpannableString(name);
        str2.setSpan(new UnderlineSpan(), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(str2);
        SpannableString str3 = new SpannableString("解绑");
        content.append(str3);
        new MoonBoxAlertSpannableDialog.Builder()
                .setMessage(content)
                .setNegativeButton("否", null)
                .setPositiveButton("是", new MoonBoxAlertSpannableDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View clickedView) {
                        unBind();
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "MoonBoxAlertDialog");
    }

    private void unBind() {
        // Sends the id stored in the device, not its name; after success, finish returns to the
        // previous screen.
        mModelDelegate.reqUnBindDevice(this, mDevice.getId(), new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                ToastUtils.showCommonToastFromBottom(DeviceMessActivity.this, "解绑成功！");
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure the screen stays open, so the user can confirm again.
                ToastUtils.showCommonToastFromBottom(DeviceMessActivity.this, errMsg);
            }
        });

    }

}
