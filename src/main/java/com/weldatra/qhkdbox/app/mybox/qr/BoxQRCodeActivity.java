/*
 * Runs the transfer QR code screen for the user's boxes. On creation it listens to four controls
 * and requests the transfer QR data, and each resume reloads the cached account info into the
 * view. When QR data arrives it is kept in mBoxTransferQr for sharing and pushed into the view,
 * and the scan button and agreement link are wired up. Clicks lead to camera scanning, sharing,
 * booking again or cash withdrawal. Two request codes chain a scan result into the transfer screen
 * and reload the QR data when that screen returns.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.qhkdbox.app.mybox.cash.CashActivity;
import com.weldatra.qhkdbox.app.mybox.cash.CashSuccessActivity;
import com.weldatra.qhkdbox.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.qhkdbox.app.mybox.transfer.TransferBoxActivity;
import com.weldatra.qhkdbox.app.pay.BindAccountInfoActivity;
import com.weldatra.qhkdbox.app.capture.CaptureActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BoxTransferQr;
import com.weldatra.qhkdbox.entity.QrScanTransferBox;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = BoxQRCodeModel.class, viewDelegate = BoxQRCodeView.class)
public class BoxQRCodeActivity extends ActivityPresenterDelegate<BoxQRCodeModel, BoxQRCodeView> implements View.OnClickListener {

    /**
     * Request code for the capture screen; onActivityResult matches it to read the scanned
     * transfer data.
     */
    public static final int REQUEST_CODE_QR_CODE = 102;

    /**
     * Request code for the transfer screen; any return under it, whatever the result code, reloads
     * the QR data.
     */
    public static final int REQUEST_CODE_TRANSFER = 103;
    /**
     * Reloaded from the cache on every onResume; onClick reads the cache again itself instead of
     * using this field.
     */
    AccountInfo mAccountInfo;
    /**
     * Null until the first QR request succeeds, and showShare does nothing while it is null.
     */
    private BoxTransferQr mBoxTransferQr;

    // message is the string resource shown when the camera permission is denied
    @CheckPermission(finish = false, message = 2131624117, permissions = Manifest.permission.CAMERA)
    private void scanTransfer() {
        // Opens the capture screen for a result under REQUEST_CODE_QR_CODE; the annotation above
        // names the camera permission for this call.
        Go.startActivityForResult(BoxQRCodeActivity.this, CaptureActivity.class, REQUEST_CODE_QR_CODE);
    }

    private void getBoxTransferQr() {
        // Success hands the result to onTransferQrLoaded, and failure shows the error message as a
        // toast at the bottom.
        mModelDelegate.reqBoTransferQR(this, new OnResultListener<BoxTransferQr>() {

            @Override
            public void onResult(BoxTransferQr result) {
                onTransferQrLoaded(result);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(BoxQRCodeActivity.this, errMsg);
            }

            public void onTransferQrLoaded(BoxTransferQr result) {
                // Stored before the view check, so sharing can use it even when the view delegate
                // is null.
                mBoxTransferQr = result;
                if (mViewDelegate != null) {
                    // The scan button is enabled here, after a successful load.
                    findViewById(R.id.btn_scan_transfer_box).setEnabled(true);

                    mViewDelegate.setPageData(result);
                    // Each load sets a new listener holding that load's result, so the agreement
                    // link always opens the protocolUrl from the latest data.
                    mViewDelegate.setOnProtocolClickListener(new BoxQRCodeView.OnProtocolClickListener() {
                        @Override
                        public void onProtocolClick(View v) {
                            Intent intent = new Intent(BoxQRCodeActivity.this, WebActivity.class);
                            // The web screen reads its title and address from the webTitle and
                            // webUrl extras.
                            intent.putExtra("webTitle", "转让协议");
                            intent.putExtra("webUrl", result.protocolUrl);
                            Go.startActivity(BoxQRCodeActivity.this, intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One listener serves all four ids, and onClick tells them apart by view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_scan_transfer_box, R.id.iv_share, R.id.tv_get_again, R.id.box_qrcode_cash_btn);
        // QR data is requested here and again only when the transfer screen returns.
        getBoxTransferQr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so changes stored while another screen was in front show on
        // return.
        mAccountInfo = CacheDataManager.getInstance().getAccountInfo();
        initAccountView(mAccountInfo);
    }

    private void initAccountView(AccountInfo accountInfo) {
        // A null cache entry leaves the account views as they were.
        if (accountInfo != null) {
            mViewDelegate.initAccountView(accountInfo);
        }
    }

    private void showShare() {
        // Needs loaded QR data; both the title link and the shared link use transferQrUrl.
        if (mBoxTransferQr != null) {

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getString(R.string.share));
            oks.setTitleUrl(mBoxTransferQr.transferQrUrl);
            oks.setText("月光保盒");
            oks.setUrl(mBoxTransferQr.transferQrUrl);
            oks.setComment("月光保盒");
            oks.show(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Read fresh from the cache, so the latest stored account decides the branch, and a null
        // account stops both the booking and cash branches.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        // Only paths that return early leave this null; both cases that break set it before the
        // final startActivity.
        Class gotoClass = null;
        switch (v.getId()) {
            case R.id.tv_get_again: {
                if (accountInfo == null) {
                    return;
                }
                // An existing booking opens the booking success page with goMain false instead of
                // the shopping cart.
                if (accountInfo.makeAppointment) {
                    Intent selectBoxIntent = new Intent(this, MakeBoxAppointmentSuccessActivity.class);
                    selectBoxIntent.putExtra("goMain", false);
                    Go.startActivity(this, selectBoxIntent);
                    return;
                } else {
                    gotoClass = ShoppingCartActivity.class;
                }
            }
            break;
            case R.id.btn_scan_transfer_box: {
                scanTransfer();
            }
            return;
            case R.id.iv_share: {
                showShare();
            }
            return;
            case R.id.box_qrcode_cash_btn: {
                if (accountInfo == null) {
                    return;
                }
                // Cash routing, in order: no withdraw account leads to binding one, a cashed order
                // leads to the cash success page, otherwise the cash page opens; for example, an
                // account with a withdraw account set and isHasCashedOrder true opens
                // CashSuccessActivity.
                if (TextUtils.isEmpty(accountInfo.getWithdrawAccount())) {
                    gotoClass = BindAccountInfoActivity.class;
                } else if (accountInfo.isHasCashedOrder()) {
                    gotoClass = CashSuccessActivity.class;
                } else {
                    gotoClass = CashActivity.class;
                }
            }
            break;
            // Unknown ids return here, so startActivity is never reached with a null class.
            default:
                return;
        }
        Go.startActivity(BoxQRCodeActivity.this, gotoClass);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QR_CODE) {
            // A cancelled scan or missing data starts nothing.
            if (resultCode == RESULT_OK && data != null) {
                // The scan result is passed on under the same extra key, and the transfer screen
                // is opened for a result so that its return reloads the QR data.
                QrScanTransferBox result = (QrScanTransferBox) data.getSerializableExtra("QrScanTransferBox");
                Intent intent = new Intent(this, TransferBoxActivity.class);
                intent.putExtra("QrScanTransferBox", result);

                Go.startActivityForResult(BoxQRCodeActivity.this, intent, REQUEST_CODE_TRANSFER);
            }
        } else if (requestCode == REQUEST_CODE_TRANSFER) {//刷新二维码信息
            getBoxTransferQr();
        }
    }
}
