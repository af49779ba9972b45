/*
 * Builds and updates the transfer QR code screen. initWidget underlines the booking link and adds
 * a record icon that opens a drop-down menu. It also makes the agreement text a clickable span
 * that forwards to the listener the activity sets. initAccountView and setPageData fill in account
 * and QR data as the activity gets them, and the QR image is encoded off the main thread by a
 * static task that holds the ImageView only weakly. Two view stubs for transfer states are
 * inflated when first shown and are afterwards only made visible or gone.
 */
package com.weldatra.qhkdbox.app.mybox.qr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.record.AppointmentRecordActivity;
import com.weldatra.qhkdbox.app.mybox.record.CashRecordActivity;
import com.weldatra.qhkdbox.app.popup.CustomPopupWindow;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BoxTransferQr;
import com.weldatra.qhkdbox.utils.SpanAgrementStyleUtils;

import java.lang.ref.WeakReference;

public class BoxQRCodeView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.iv_qrcode)
    ImageView mImageViewQrCode;
    @BindView(R.id.btn_scan_transfer_box)
    Button mBtnScanTransferBox;

    @BindView(R.id.tv_transfer_agreement)
    TextView mTvTransferAgreement;

    @BindView(R.id.box_qrcode_cash_btn)
    Button mCashTv;

    @BindView(R.id.tv_box_number)
    TextView mTvBoxNumber;
    @BindView(R.id.iv_head)
    ImageView mImageHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.box_qrcode_total_amount_tv)
    TextView mTotalAmountTv;
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_get_again)
    TextView mTvGetAgain;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Created in code in initWidget rather than bound, so it has no BindView annotation.
     */
    ImageView mRightAddItemIv;
    /**
     * Built on the first showDownPop and reused after that.
     */
    PopupWindow mPopupWindow;

    @BindView(R.id.viewstub_mybox_transfering)
    ViewStub mViewStubTransfering;
    @BindView(R.id.viewstub_mybox_already_transfer)
    ViewStub mViewStubAlreadyTransfer;

    /**
     * Null until the transferring stub is inflated; the show method uses this null check to
     * inflate only once.
     */
    View mLayoutTransfering;
    TextView mTvTransferingBox;

    View mLayoutAlreadyTransfer;
    ImageView mIvAlreadyTransferClose;
    /**
     * May be null; the agreement span checks it before calling.
     */
    private OnProtocolClickListener onProtocolClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_box_qrcode;
    }

    public void initAccountView(AccountInfo accountInfo) {

        // With a booking pending, the link gets one fixed label and the tips are hidden but keep
        // their space (INVISIBLE, not GONE); without one, it gets the other label and the tips
        // show.
        if (accountInfo.makeAppointment) {
            mTvGetAgain.setText("预约未领取");
            mTvTips.setVisibility(View.INVISIBLE);
        } else {
            mTvGetAgain.setText("再次预约");
            mTvTips.setVisibility(View.VISIBLE);
        }

        // setPageData also writes mTvBoxNumber, so the screen shows the value from whichever of
        // the two ran last.
        mTvBoxNumber.setText(String.valueOf(accountInfo.boxNum));
        // An empty portrait URL leaves the current head image unchanged.
        if (!TextUtils.isEmpty(accountInfo.portraitIconUrl)) {
            ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mImageHead);
        }
        mTotalAmountTv.setText(String.valueOf(accountInfo.getRedeemableAmt()));
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be set again on the next line.
        mTvGetAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvGetAgain.getPaint().setAntiAlias(true);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_my_box_qrcode);

        mRightAddItemIv = new ImageView(getActivity());
        mRightAddItemIv.setImageResource(R.drawable.icon_record);
        mRightAddItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownPop(mRightAddItemIv);
            }
        });
        // The icon goes on the right of the bar with a 15 dp margin converted to pixels.
        mNavigationBar.addItemInRightWithRightMargin(mRightAddItemIv, DisplayUtils.dp2px(getActivity(), 15));

        // The span reads onProtocolClickListener at click time, so a listener the activity sets
        // after this still takes effect.
        SpanAgrementStyleUtils.setCustomStyle(mTvTransferAgreement,
                getActivity().getString(R.string.mybox_transfer_agreement_prefix),
                R.color.blackColor2,
                getActivity().getString(R.string.mybox_transfer_agreement_suffix),
                R.color.groundColor11, new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onProtocolClickListener != null) {
                            onProtocolClickListener.onProtocolClick(v);
                        }
                    }
                });
    }

    /**
     * Each state change shows one banner and hides the other, so at most one transfer banner is
     * visible.
     */
    private void changeToTransferingState(String orderNo, int boxProgress) {
        showTransferingView(orderNo, boxProgress);
        hideAlreadyTransfer();
    }

    private void changeToAlreadyTransferState() {
        showAlreadyTransferView();
        hideTransferingView();
    }

    private void showTransferingView(String orderNo, int boxProgress) {
        // ViewStub.inflate replaces the stub in its parent and can run only once, so the inflated
        // layout is cached and later calls only make it visible.
        if (mLayoutTransfering == null) {
            mLayoutTransfering = mViewStubTransfering.inflate();
            mTvTransferingBox = (TextView) mLayoutTransfering.findViewById(R.id.tv_transfering_box);
        }
        mLayoutTransfering.setVisibility(View.VISIBLE);
        // The string resource is formatted with orderNo and boxProgress as its two arguments, in
        // that order.
        mTvTransferingBox.setText(getActivity().getString(R.string.mybox_transfering_box, orderNo, boxProgress));
    }

    private void hideTransferingView() {
        // Before the first inflation there is nothing to hide.
        if (mLayoutTransfering != null) {
            mLayoutTransfering.setVisibility(View.GONE);
        }
    }

    private void showAlreadyTransferView() {
        if (mLayoutAlreadyTransfer == null) {
            mLayoutAlreadyTransfer = mViewStubAlreadyTransfer.inflate();
            mIvAlreadyTransferClose = (ImageView) mLayoutAlreadyTransfer.findViewById(R.id.iv_already_transfer_close);
            // The close icon only hides the banner; the inflated layout stays for reuse.
            mIvAlreadyTransferClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAlreadyTransfer();
                }
            });
        }
        mLayoutAlreadyTransfer.setVisibility(View.VISIBLE);
    }

    private void hideAlreadyTransfer() {
        if (mLayoutAlreadyTransfer != null) {
            mLayoutAlreadyTransfer.setVisibility(View.GONE);
        }
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    /**
     * Fills the header fields from the server data, then encodes transferQrUrl at the pixel size
     * of the qrcode_image_size dimension.
     */
    public void setPageData(BoxTransferQr data) {
        mTvBoxNumber.setText(String.valueOf(data.boxNum));
        mTvName.setText(data.name);
        mTvExpressCompany.setText(data.company);
        int qrSize = getActivity().getResources().getDimensionPixelSize(R.dimen.qrcode_image_size);
        createQRCode(data.transferQrUrl, qrSize);
    }

    // message is the string resource shown when the storage permission is denied
    @CheckPermission(finish = false, message = 2131624120, permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void createQRCode(String url, int qrSize) {
        // Each call starts a new task, and the URL is its single execute parameter, which
        // encodeQrCode reads as content[0].
        new QrCodeTask(mImageViewQrCode, qrSize).execute(new String[]{url});
    }

    /**
     * Static and holding the ImageView through a weak reference, so a running task does not keep
     * the view or screen alive; if the view is gone when encoding ends, the bitmap is dropped.
     */
    private static class QrCodeTask extends AsyncTask {
        WeakReference<ImageView> imageView;
        int size;

        public QrCodeTask(ImageView imageViewQrCode, int qrSize) {
            imageView = new WeakReference<ImageView>(imageViewQrCode);
            size = qrSize;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a worker thread and casts the raw Object[] back to the String[] given to
            // execute.
            return encodeQrCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, where the bitmap may be set on the view.
            showBitmap((Bitmap) o);
        }

        protected Bitmap encodeQrCode(String... content) {
            try {

                // Any encoding exception is logged and becomes a null bitmap, which showBitmap
                // ignores.
                return QRCodeEncoder.syncEncodeQRCode(content[0], size, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (imageView != null && imageView.get() != null) {
                    imageView.get().setImageBitmap(bitmap);
                }
            }
        }
    }

    public void showDownPop(View v) {
        // A second tap while the menu is showing does nothing; otherwise the cached window is
        // shown below the given anchor view.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(getActivity())
                    .setLayoutId(R.layout.popupwindow_box_record)
                    .setSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    .setChildViewListener(new CustomPopupWindow.ChildViewListener() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            // Each menu entry dismisses the window before opening its record
                            // screen, so the menu is closed when the user comes back.
                            view.findViewById(R.id.popupwindow_box_record_order_record_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopupWindow.dismiss();
                                    Go.startActivity(getActivity(), new Intent(getActivity(), AppointmentRecordActivity.class));
                                }
                            });
                            view.findViewById(R.id.popupwindow_box_record_withdraw_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopupWindow.dismiss();
                                    Go.startActivity(getActivity(), new Intent(getActivity(), CashRecordActivity.class));
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.AnimDown)
                    .create();
        }
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * The activity implements this to open the transfer agreement page when the agreement span is
     * tapped.
     */
    public interface OnProtocolClickListener {
        void onProtocolClick(View v);
    }
}
