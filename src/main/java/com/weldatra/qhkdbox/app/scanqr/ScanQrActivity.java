/*
 * Lets the user supply a code either by scanning it with the camera or by typing it in, then
 * returns it to the calling screen as the "one_result" extra with RESULT_OK and closes. onCreate
 * binds the views, registers this activity as the scan view's delegate and attaches the button,
 * back and flashlight listeners. The camera runs only between onStart and onStop and is released
 * in onDestroy. Both the confirm button and a successful scan end in returnResult.
 */
package com.weldatra.qhkdbox.app.scanqr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.ToastUtils;

public class ScanQrActivity extends AppCompatActivity implements QRCodeView.Delegate {

    /**
     * Camera preview and decoder; because onCreate sets this activity as its delegate, decoded
     * text arrives in onScanQRCodeSuccess.
     */
    private ZXingView scanView;
    private EditText returnNumInput;
    private Button   confirmButton;
    private CheckBox lightingCheckBox;

    /**
     * Must run after onCreate has assigned the view fields, otherwise the listener calls below
     * would hit null references.
     */
    private void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderNo = returnNumInput.getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty, but whitespace such as " "
                // is not empty and is returned as the code unchanged.
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.showCommonToastFromBottom(ScanQrActivity.this, "请先输入条形码");
                } else {
                    returnResult(orderNo);
                }
            }
        });
        findViewById(R.id.activity_capture_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lightingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleLighting(isChecked);
            }
        });
    }

    /**
     * Shared exit path for manual entry and scanning: the value goes under the key "one_result"
     * and finish() hands it back, so the caller must read that same key.
     */
    private void returnResult(String orderNo) {
        Intent result = new Intent();
        result.putExtra("one_result", orderNo);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Checked turns the torch on and unchecked turns it off, so the checkbox state and the
     * flashlight stay in step.
     */
    private void toggleLighting(boolean isChecked) {
        if (isChecked) {
            scanView.openFlashlight();
        } else {
            scanView.closeFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        returnResult(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        scanView = findViewById(R.id.zxingview);
        // The delegate is set here, before onStart opens the camera, so no decode result can
        // arrive without a receiver.
        scanView.setDelegate(this);

        returnNumInput = findViewById(R.id.et_return_num);
        confirmButton = findViewById(R.id.btn_confirm);
        lightingCheckBox = findViewById(R.id.activity_capture_lighting_cb);

        setListeners();

    }

    @Override
    protected void onDestroy() {
        // The scan view releases its resources before the activity's own teardown runs.
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera first, then the framing rectangle, then recognition; because this repeats on
        // every onStart, scanning resumes when the screen comes back to the foreground.
        scanView.startCamera();
        scanView.showScanRect();
        scanView.startSpot();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here frees it whenever the screen is no longer visible, which
        // balances the start in onStart.
        scanView.stopCamera();
        super.onStop();
    }
}
