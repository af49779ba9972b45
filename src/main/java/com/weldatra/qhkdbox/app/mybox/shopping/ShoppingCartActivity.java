/*
 * Runs the shopping cart screen: it works out a position, loads products and nearby network
 * stations for it, and sends the selected products on to the appointment screen. Coordinates come
 * from values cached in shared preferences. When those are absent, a live location fix is taken,
 * cached for later launches, and then starts the same product request. The adapter reports each
 * selection change through onCalculate, which keeps the counters and total that the settlement
 * click forwards. The station list from the product response is shown as the default choice and is
 * also handed to the station picker, whose returned position indexes back into it.
 */
package com.weldatra.qhkdbox.app.mybox.shopping;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.qhkdbox.app.mybox.shopping.adapter.ShoppingAdapter;
import com.weldatra.qhkdbox.app.netstation.NetStationActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.entity.ProductCounter;
import com.weldatra.qhkdbox.entity.ShoppingCartResponse;
import com.weldatra.qhkdbox.utils.LocationHelper;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ProgressDialogUtils;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

@MVPRouter(modelDelegate = ShoppingCartModel.class, viewDelegate = ShoppingCartView.class)
public class ShoppingCartActivity extends ActivityPresenterDelegate<ShoppingCartModel,
        ShoppingCartView> implements View.OnClickListener, AMapLocationListener, ShoppingAdapter.OnCalculateListener {

    /**
     * Shared loading dialog, shown while locating or requesting and dismissed when the location
     * fix fails or the product request ends.
     */
    private MoonBoxProgressDialog mProgressDialog;
    private LocationHelper mLocationHelper;

    private double mLongitude;
    private double mLatitude;
    private String mAddress;

    /**
     * Stations from the last product response; the position returned by the picker is an index
     * into this list.
     */
    private ArrayList<NetStation> mStationList;
    private NetStation mCurNetStation;
    /**
     * Latest selection reported by the adapter, read when the settlement button is clicked; null
     * until the first report.
     */
    private ArrayList<ProductCounter> mSelectedProductCounters;
    private BigDecimal mTotalMoney;
    private int mRecentlyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置计算监听
        mViewDelegate.setOnCalculateListener(this);
        // 设置结算按钮和联网选择按钮
        mViewDelegate.setOnClickListener(this, R.id.btn_settlement_numbers, R.id.ll_net_station);
        mProgressDialog = ProgressDialogUtils.getProgressDialog(this, "加载中", false);

        // Loading starts at once: getLocation either reads the cached position or waits for a
        // location fix.
        getLocation();
    }

    /**
     * 获取经纬度地址
     */
    @CheckPermission(permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE}, message = R.string.permission_need_got, finish = true)
    private void getLocation() {
        mLocationHelper = new LocationHelper(this, this, true);
        mAddress = SpUtils.getString(this, "sp_address");
        if (TextUtils.isEmpty(mAddress)) {
            mAddress = "未知";
        }
        String lat = SpUtils.getString(this, "sp_lat");
        String lon = SpUtils.getString(this, "sp_lon");

        // If either coordinate is missing there is no usable cache, so a live fix is requested and
        // the dialog covers the wait; onLocationChanged then continues the load.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            mLocationHelper.startLocation();
            mProgressDialog.show();
        } else {
            // The cached strings were written by onLocationChanged with String.valueOf, so they
            // parse back to the same doubles, e.g. "31.2304" becomes 31.2304.
            mLatitude = Double.valueOf(lat);
            mLongitude = Double.valueOf(lon);
            getProductsList(mLatitude, mLongitude, mAddress);
        }
    }


    private void getProductsList(double lat, double lon, String address) {
        // On the location path the dialog is already showing, so it is only shown here when not
        // yet visible.
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
        mModelDelegate.reqProducts(this, lon, lat, address, new OnResultListener<ShoppingCartResponse<Product>>() {
            @Override
            public void onResult(ShoppingCartResponse<Product> result) {
                mProgressDialog.dismiss();
                // UI updates are skipped when the view delegate is null; the dialog is still
                // dismissed above.
                if (mViewDelegate != null) {
                    mViewDelegate.setDatas(result.getItems());
                    mStationList = result.getStations();
                    // The first station in the response becomes the current one, and its id is
                    // kept as the recent station id.
                    mCurNetStation = mStationList.get(0);
                    mRecentlyId = mCurNetStation.id;
                    mViewDelegate.refreshNetStationDatas(mCurNetStation);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mProgressDialog.dismiss();
                ToastUtils.showCommonToastFromBottom(ShoppingCartActivity.this, errorMsg);
            }
        });
    }


    /**
     * 选择联网
     */
    private void selectedNetStation() {
        Intent intent = new Intent(this, NetStationActivity.class);
        intent.putExtra("StationList", mStationList);
        // Request code 876 ties the picker's answer to the check in onActivityResult.
        Go.startActivityForResult(this, intent, 876);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the station picker is handled; a cancelled one leaves the
        // current station unchanged. A missing position extra falls back to 0, the first station.
        if (876 == requestCode && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            NetStation currentNetStation = mStationList.get(position);
            int oldStationId = mRecentlyId;
            int currentStationId = currentNetStation.id;
            mCurNetStation = currentNetStation;
            mViewDelegate.refreshNetStationDatas(mCurNetStation);
        }
    }

    @Override
    public void onCalculate(ShoppingAdapter.SelectionSummary summary) {
        mSelectedProductCounters = summary.getSelectedCounters();
        mTotalMoney = summary.getTotalPrice();
        if (mViewDelegate != null) {
            // The settlement button is enabled only while at least one item is counted.
            mViewDelegate.setSettlementButtonEnable(summary.getCount() > 0);
            mViewDelegate.setCalculateResult(summary.getTotalPrice(), summary.getCount());

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_net_station) {
            //点击联网点跳转到选择联网点页面
            selectedNetStation();

        } else if (v.getId() == R.id.btn_settlement_numbers) {
            // Clicks do nothing until the adapter has reported a non-empty selection.
            if (mSelectedProductCounters != null && mSelectedProductCounters.size() > 0) {

                ArrayList<ProductCounter> counters = new ArrayList<>();
                // Counters with a zero number are dropped, so a selection with numbers 2, 0 and 1
                // passes two counters on.
                for (ProductCounter mSelectedProductCounter : mSelectedProductCounters) {
                    if (mSelectedProductCounter.getNumber() > 0) {
                        counters.add(mSelectedProductCounter);
                    }
                }
                //有选中的产品  点击按钮跳到填写收货和预约时间的单子
                Intent intent = new Intent(this, MakeBoxAppointmentActivity.class);
                intent.putParcelableArrayListExtra("product_list", counters);
                intent.putExtra("net_station", mCurNetStation);
                intent.putExtra("total_money", mTotalMoney);
                Go.startActivity(this, intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The helper exists only if getLocation ran; location updates are stopped and the helper
        // released before the activity itself is torn down.
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A nonzero error code ends the wait with a toast and leaves the product list unloaded.
        if (aMapLocation.getErrorCode() != 0) {
            mProgressDialog.dismiss();
            ToastUtils.showCommonToastFromBottom(this, aMapLocation.getErrorInfo());
            return;
        }
        mLatitude = aMapLocation.getLatitude();
        mLongitude = aMapLocation.getLongitude();
        mAddress = aMapLocation.getAddress();
        if (TextUtils.isEmpty(mAddress)) {
            mAddress = "未知";
        }
        // Caching the fix lets the next launch skip locating and request products straight away.
        SpUtils.putString(this, "sp_lat", String.valueOf(mLatitude));
        SpUtils.putString(this, "sp_lon", String.valueOf(mLongitude));
        SpUtils.putString(this, "sp_address", mAddress);

        getProductsList(mLatitude, mLongitude, mAddress);
    }
}
