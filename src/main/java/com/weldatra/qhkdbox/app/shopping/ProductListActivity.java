/*
 * Runs a scan-and-pay flow for opening boxes. A QR scan through ScanQrActivity returns a box code,
 * which is looked up through ProductModel and added to ProductListView; the totals are redrawn
 * after each product and on resume. The count button builds an order from the listed products,
 * requests pay info and starts a payment through WXPayManager. A failed payment sends a cancel
 * request whose outcome updates the cached appointment flag and posts NeedToRefresh on RxBus.
 * orderResult keeps the latest pay-order response for the payment result request.
 */
package com.weldatra.qhkdbox.app.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.scanqr.ScanQrActivity;
import com.weldatra.qhkdbox.app.wallet.CommonSuccessActivity;
import com.weldatra.qhkdbox.entity.DOrderProduct;
import com.weldatra.qhkdbox.entity.DPayOrderResult;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.weixin.WXPayInfo;
import com.weldatra.qhkdbox.weixin.WXPayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MVPRouter(modelDelegate = ProductModel.class, viewDelegate = ProductListView.class)
public class ProductListActivity extends ActivityPresenterDelegate<ProductModel, ProductListView> implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the scanner's reply.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;
    /**
     * Stays null until a pay-order response arrives, and payResult reads its fields to build the
     * payment result request.
     */
    private DPayOrderResult orderResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's scan request is handled, and an empty
        // "one_result" is ignored.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            String one_result = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(one_result))
                queryProductInfo(one_result);

        }
    }


    private void queryProductInfo(String result) {
        mModelDelegate.reqGetProductInfo(this, result, new OnResultListener<DProduct>() {
            @Override
            public void onResult(DProduct result) {
                onProductLoaded(result);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, message);
            }

            public void onProductLoaded(DProduct result) {
                // addData skips a box number that is already listed, so rescanning the same box
                // leaves the list and totals unchanged; setViewDatas still runs.
                mViewDelegate.addData(result);
                setViewDatas();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the count, price and empty state each time the screen returns to the
        // foreground.
        setViewDatas();
    }

    private void setViewDatas() {
        mViewDelegate.setViewDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_count:
                done();
                break;
        }
    }

    @CheckPermission(finish = false, permissions = {"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
            message = 2131624118)
    private void startQrCode() {
        // Caps a batch at 30 boxes: with 30 already listed, the scanner is not opened and a toast
        // says no more than 30 boxes can be taken at once.
        if (mViewDelegate.getAllProductCount() >= 30) {
            ToastUtils.showCommonToastFromBottom(this, "抱歉，一次不能箱子不能超过30个");
            return;
        }
        Intent i_sign = new Intent(getApplication(), ScanQrActivity.class);
        Go.startActivityForResult(this, i_sign, ONE_CAPTURE_REQUEST);
    }


    private void done() {
        // With no boxes listed, a toast asks the user to scan a box code first and no order is
        // requested.
        if (mViewDelegate.getAllProductCount() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫箱码");
            return;
        }
        // Each box counts as one product, so productNum equals the number of listed boxes, and the
        // order lines are sent as one JSON string.
        float allProductPrice = mViewDelegate.getAllProductPrice();
        String openBoxAccountId = CacheDataManager.getInstance().getAccountInfo().getNetId();
        int productNum = mViewDelegate.getAllProductCount();
        List<DOrderProduct> orderProducts = mViewDelegate.getOrderProducts();
        String s = new Gson().toJson(orderProducts);
        mModelDelegate.reqGetOpenBoxesPayInfo(this, allProductPrice, openBoxAccountId, productNum, s, new OnResultListener<DPayOrderResult>() {
            @Override
            public void onResult(DPayOrderResult result) {
                onPayOrderReceived(result);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, message);
            }

            public void onPayOrderReceived(DPayOrderResult result) {
                // A null response is ignored, leaving orderResult unchanged and starting no
                // payment.
                if (result == null) return;
                orderResult = result;
                startWXPay(result.getOrderInfoResponse());
            }
        });

    }

    private void startWXPay(WXPayInfo payInfo) {
        // Only payment failure is handled here: it shows a "payment failed" toast and sends a
        // cancel request with that same text as its message.
        WXPayManager.getInstance().pay(payInfo, new WXPayManager.WXPayCallback() {
            @Override
            public void onPayFailed(int code) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付失败");
                cancelCollect("支付失败");
            }
        });
    }

    private void cancelCollect(String message) {
        mModelDelegate.cancel(this, message, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                onCancelCollected(result);
            }

            @Override
            public void onFailed(String message) {
                // 在取消失败时 标记为已预约
                CacheDataManager.getInstance().updateMakeAppointment(true);
                // Both outcomes post NeedToRefresh so that listeners reload; only the appointment
                // flag differs.
                RxBus.getInstance().post(new NeedToRefresh());
            }

            public void onCancelCollected(SuccessNoneBean result) {
                // 在取消成功时 标记为未预约
                CacheDataManager.getInstance().updateMakeAppointment(false);
                RxBus.getInstance().post(new NeedToRefresh());
            }
        });
    }

    private void payResult(String info) {
        Map<String, String> map = new HashMap<>();
        // Builds the result request: resultInfo is always "0", the order fields come from the
        // stored orderResult, and boxNos is the comma-joined box list, e.g. "A1,B2".
        map.put("resultInfo", "0");
        map.put("payType", orderResult.getPayType());
        map.put("orderNo", orderResult.getOrderNo());
        // Numeric fields are turned into strings by concatenating them with "".
        map.put("payAmt", orderResult.getPayAmt() + "");
        map.put("recordId", orderResult.getRecordId() + "");
        map.put("tradeType", orderResult.getTradeType());
        map.put("id", orderResult.getId() + "");
        map.put("boxNos", mViewDelegate.getAllBoxNos());


        mModelDelegate.reqGetOpenBoxesPayInfo(this, map, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                onPaySucceeded(result);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付失败");
            }

            public void onPaySucceeded(SuccessNoneBean result) {
                // On success, listeners are told to refresh before the success screen replaces
                // this one.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(ProductListActivity.this, "支付成功");
                goSuccess();
            }
        });

    }

    /**
     * Opens CommonSuccessActivity set up as a payment success (type 1, success true, titles for
     * payment and box opening), and finishes this activity so that Back does not return to the
     * paid list.
     */
    public void goSuccess() {
        Intent toSuccess = new Intent(this, CommonSuccessActivity.class);
        toSuccess.putExtra("success_type", 1);
        toSuccess.putExtra("is_success", true);
        toSuccess.putExtra("success_title_tips", "支付成功");
        toSuccess.putExtra("success_title", "支付开箱");
        Go.startActivityAndFinishSelf(this, toSuccess);
    }
}
