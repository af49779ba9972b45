/*
 * Shows the result of a cash request: the station's address and phone, a state line, a map centred
 * on the station with a marker whose info window is opened at once, and a QR code drawn off the UI
 * thread. initWidget must run first, because it sets aMap, which addMarker then uses without a
 * null check. The host sends its lifecycle events to the onMap* methods so the MapView can draw
 * and free its resources. refreshDatas is the single entry for data: it fills the text views,
 * places the marker and starts QrCodeTask for the order code.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CashResult;
import com.weldatra.qhkdbox.entity.NetStationBean;

import java.lang.ref.WeakReference;

public class CashSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.cash_success_address_tv)
    TextView mAddressTv;

    @BindView(R.id.cash_success_phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.cash_success_qr_code_iv)
    ImageView mQrCodeIv;

    @BindView(R.id.cash_success_sv_container)
    ScrollView mScrollView;

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Map handle taken from the MapView in initWidget and reused by addMarker; it stays null if
     * getMap returned null.
     */
    private AMap aMap;

    public void addMarker(NetStationBean station) {
        LatLng latLng = new LatLng(station.lat, station.lon);
        // The camera jumps, without animation, to zoom 16 centred on the station before the marker
        // is added, so the marker is in view when its info window opens.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(CameraPosition
                        .builder()
                        .zoom(16)
                        .target(latLng)
                        .build());
        aMap.moveCamera(cameraUpdate);

        MarkerOptions mo = new MarkerOptions();
        mo.position(latLng);
        // Joins the address and the coordinates with a full-width colon. For example, address "A"
        // with lat 30.5 and lon 114.3 gives "A：30.5,114.3".
        String snippet = station.address + "：" + station.lat + "," + station.lon;
        mo.title(station.address).snippet(snippet);
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_location_green);
        mo.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        Marker marker = aMap.addMarker(mo);
        // The adapter is set on the whole map, so it draws the window for every marker, not only
        // this one, and each call inflates a fresh view.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.info_windows, mMapView, false);
                TextView textView = (TextView) infoWindow.findViewById(R.id.tv_map_netstation_name);
                // The text comes from the marker's attached object, set just below; String.valueOf
                // turns a missing object into "null" rather than throwing.
                textView.setText(String.valueOf(marker.getObject()));
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // The name must be attached before showInfoWindow, because that call asks the adapter for
        // its view and the adapter reads this object.
        marker.setObject(station.name);
        marker.showInfoWindow();
    }

    /**
     * Can return null, which is why initWidget checks the result before touching UiSettings.
     */
    public AMap getAMap() {
        return mMapView.getMap();
    }

    public int getRootLayoutId() {
        return R.layout.activity_cash_success;
    }

    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        this.setNavigationBarBasicStyleWithBack(this.mNavigationBar, R.string.title_cash_success);
        //地图属性设置
        aMap = getAMap();
        // Zoom buttons, tilt and rotate are switched off, so the view only pans and pinch-zooms.
        if (aMap != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            //隐藏缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            //禁止手势修正地图
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }
        //触摸地图时阻止scrollview拦截事件，抬起后恢复
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action except ACTION_UP makes the ScrollView stop intercepting, so map
                // drags are not taken over as page scrolls. Returning false leaves the MapView to
                // handle the event itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Each of these forwards one host lifecycle callback to the MapView and must be called from
     * the matching host method.
     */
    public void onMapCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    public void onMapDestroy() {
        mMapView.onDestroy();
    }

    public void onMapPause() {
        mMapView.onPause();
    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void refreshDatas(CashResult cashResult) {
        this.mAddressTv.setText(cashResult.getStation().getAddress());
        this.mPhoneTv.setText(cashResult.getStation().getMobile());
        // The fixed label is put in front of stateDesc.
        this.mTvState.setText("兑现申请" + cashResult.stateDesc);
        addMarker(cashResult.station);
        // The QR side is 150dp turned into pixels for this screen. The order code is passed as the
        // task's single parameter.
        new QrCodeTask(this.mQrCodeIv, DisplayUtils.dp2px(getActivity(), 150)).execute(new String[]{cashResult.getOrderQr()});
    }

    //后台生成二维码图片并显示到ImageView
    private static class QrCodeTask extends AsyncTask {
        /**
         * Width and height, in pixels, of the square QR bitmap.
         */
        int size;
        /**
         * A weak reference, held by a static nested class, so a running task does not keep the
         * ImageView or its screen alive. If the view has already been collected, the result is
         * dropped.
         */
        WeakReference<ImageView> viewRef;

        public QrCodeTask(ImageView imageView, int size) {
            this.viewRef = new WeakReference(imageView);
            this.size = size;
        }

        /**
         * Encodes params[0] with a dark foreground colour. Any exception is printed and turned
         * into null, so no image is set.
         */
        protected Bitmap encodeQr(String... params) {
            try {
                return QRCodeEncoder.syncEncodeQRCode(params[0], this.size, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void applyBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The bitmap is applied only when encoding worked and the view still exists.
            if (bitmap != null && this.viewRef != null && this.viewRef.get() != null) {
                this.viewRef.get().setImageBitmap(bitmap);
            }
        }

        /**
         * AsyncTask is used raw, so both callbacks cast. The encoding runs on a background thread
         * and the result comes back on the UI thread through onPostExecute.
         */
        protected Object doInBackground(Object[] params) {
            return encodeQr((String[]) params);
        }

        protected void onPostExecute(Object params) {
            applyBitmap((Bitmap) params);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
