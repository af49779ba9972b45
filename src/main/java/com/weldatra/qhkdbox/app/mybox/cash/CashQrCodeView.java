/*
 * Renders a CashResult on the cash-out QR page. The account name comes from cached account info;
 * the masked card number, amount, box count and apply time go straight into text views. The order
 * QR string is encoded into a bitmap off the main thread. refreshView starts a QrCodeTask, which
 * encodes in doInBackground and sets the image in onPostExecute through a weak reference, so a
 * view dropped in between is skipped rather than kept alive.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CashResult;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.FormatUtils;

import java.lang.ref.WeakReference;

public class CashQrCodeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.cash_qr_code_tv_time)
    TextView mTvTime;
    @BindView(R.id.cash_qr_code_iv_qr)
    ImageView mImageView;
    @BindView(R.id.cash_qr_tv_name)
    TextView mTvName;
    @BindView(R.id.cash_qr_tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.cash_qr_code_tv_amt)
    TextView mTvMoney;
    @BindView(R.id.cash_qr_tv_box_number)
    TextView mTvBoxNumber;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_qr_code;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_subscribe_qr_code);

    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * Expects a CashResult with a non-null bankCard. The name is read from CacheDataManager rather
     * than from the result, so account info must already be cached.
     */
    public void refreshView(CashResult cashResult) {
        mTvName.setText(CacheDataManager.getInstance().getAccountInfo().name);
        mTvBankNumber.setText(FormatUtils.formatPrivateBackCardNo(cashResult.bankCard.cardNum));
        mTvMoney.setText("¥" + cashResult.redeemAmt);
        mTvBoxNumber.setText(cashResult.boxNum + "个");
        mTvTime.setText(FormatUtils.formatDate(cashResult.applyTime));

        // The QR bitmap is square, with a side of 150 dp converted to pixels for this activity.
        QrCodeTask qrCodeTask = new QrCodeTask(mImageView, DisplayUtils.dp2px(getActivity(), 150));
        // A fresh task is built per call because an AsyncTask instance can be executed only once.
        qrCodeTask.execute(new String[]{cashResult.orderQr});

    }

    /**
     * Being static, the task holds no implicit reference to the view delegate; it reaches only the
     * ImageView, and only weakly.
     */
    private static class QrCodeTask extends AsyncTask {

        WeakReference<ImageView> imageRef;
        /**
         * Edge length of the square bitmap, in pixels.
         */
        int size;

        public QrCodeTask(ImageView imageView, int size) {
            this.imageRef = new WeakReference<>(imageView);
            this.size = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return encodeQrCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBitmap((Bitmap) result);
        }

        /**
         * Encodes only params[0], in a fixed foreground colour. Any exception is printed and
         * turned into null, which showBitmap ignores, leaving the image unset.
         */
        protected Bitmap encodeQrCode(String... params) {
            try {
                return QRCodeEncoder.syncEncodeQRCode(params[0], size,
                        Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The image is set only if encoding produced a bitmap and the ImageView has not been
            // collected.
            if (bitmap != null && imageRef != null && imageRef.get() != null) {
                imageRef.get().setImageBitmap(bitmap);
            }
        }
    }
}
