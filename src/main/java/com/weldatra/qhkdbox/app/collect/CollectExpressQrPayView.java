/*
 * Shows the fee breakdown and a scannable pay QR code. refreshView writes the total, express fee
 * and box fee from the product with two decimals. setPageData turns the QR text from the server
 * into a bitmap on a background AsyncTask, sized from a dimension resource. The content area is
 * visible only while onChangeToConnectStatus reports a connection.
 */
package com.weldatra.qhkdbox.app.collect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.PayQrInfo;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.mvp.view.BaseBleView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class CollectExpressQrPayView extends BaseBleView {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.collect_express_qr_pay_iv_qr)
    ImageView mImageViewQrCode;
    @BindView(R.id.collect_express_qr_pay_content_root_rl)
    RelativeLayout mContentRootRl;

    @BindView(R.id.collect_express_qr_pay_tv_money)
    TextView mTotalMoneyTv;

    @BindView(R.id.collect_express_qr_pay_express_fee_tv)
    TextView mExpressFeeTv;
    @BindView(R.id.collect_express_qr_pay_box_fee_tv)
    TextView mBoxFeeTv;

    /**
     * Created in initWidget, so refreshView must run only after the widgets are set up.
     */
    private DecimalFormat decimalFormat;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_qr_pay;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way_alipay);
        // The pattern always prints exactly two decimals, so 12.5 becomes "12.50".
        decimalFormat = new DecimalFormat("#.00");
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }


    @Override
    protected void onChangeToConnectStatus(boolean isConnect) {
        mContentRootRl.setVisibility(isConnect ? View.VISIBLE : View.GONE);
    }



    public void refreshView(Product mProduct) {
        String totalMoney;
        String expressFare;
        String boxFare;
        // With an express price, the total is the express price plus the box price, so 8 and 4.5
        // give "12.50". Without one, the express fee shows the literal "0" (displayed as "¥0") and
        // the total equals the box price.
        if (mProduct.getExpressPrice() != null) {
            totalMoney = decimalFormat.format(mProduct.getExpressPrice().add(mProduct.getPrice()));
            boxFare = decimalFormat.format(mProduct.getPrice());
            expressFare = decimalFormat.format(mProduct.getExpressPrice());
        } else {
            totalMoney = decimalFormat.format(mProduct.getPrice());
            expressFare = "0";
            boxFare = decimalFormat.format(mProduct.getPrice());
        }
        mTotalMoneyTv.setText("¥" + totalMoney);
        mExpressFeeTv.setText("¥" + expressFare);
        mBoxFeeTv.setText("¥" + boxFare);
    }

    public void setPageData(PayQrInfo info) {
        // The size is read in pixels for the current screen density from the qrcode_image_size
        // dimension.
        int qrSize = getActivity().getResources().getDimensionPixelSize(R.dimen.qrcode_image_size);
        createQRCode(info.getQrCode(), qrSize);
    }

    @CheckPermission(finish = false, message = 2131624120, permissions = "android.permission.WRITE_EXTERNAL_STORAGE")
    private void createQRCode(String qrCodeUri, int qrCodeSize) {
        new QrBitmapTask(mImageViewQrCode, qrCodeSize).execute(qrCodeUri);
    }

    /**
     * A static nested class that holds only a weak reference to the ImageView, so a running task
     * does not keep the page's views from being freed.
     */
    private static class QrBitmapTask extends AsyncTask<String, Void, Bitmap> {

        WeakReference<ImageView> imageRef;
        int qrSize;

        public QrBitmapTask(ImageView imageView, int qrSize) {
            imageRef = new WeakReference<>(imageView);
            this.qrSize = qrSize;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs off the main thread, and only the first string is encoded.
            return generateBitmap(strings);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, where touching the ImageView is allowed.
            showBitmap(bitmap);
        }

        protected Bitmap generateBitmap(String... strings) {
            Bitmap bitmap = null;
            try {
                // Any encoding failure is printed and yields null. showBitmap ignores a null
                // bitmap, so the image stays unchanged.
                bitmap = QRCodeEncoder.syncEncodeQRCode(strings[0], qrSize, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The reference's target is checked for null because the ImageView may have been
            // collected once the page went away.
            if (bitmap != null && imageRef != null && imageRef.get() != null) {
                imageRef.get().setImageBitmap(bitmap);
            }
        }
    }
}
