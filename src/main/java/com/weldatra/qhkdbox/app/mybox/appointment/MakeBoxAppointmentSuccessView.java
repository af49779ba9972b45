/*
 * Holds the appointment-success screen's widgets and map. The activity forwards its lifecycle to
 * the MapView through the onMap methods and sets the product list once with setProductDatas. When
 * the station result arrives it calls refreshPageDatas and refreshMap. refreshPageDatas fills the
 * text fields and product list in place and encodes the order QR text into a bitmap on a
 * background task. refreshMap sets the camera on the station and adds a marker whose info window
 * shows the station name. Touches on the map stop the enclosing ScrollView from taking over until
 * the finger lifts.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.weldatra.qhkdbox.app.mybox.appointment.adapter.AppointmentProductAdapter;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.entity.SubscribeProduct;

import java.lang.ref.WeakReference;
import java.util.List;

public class MakeBoxAppointmentSuccessView extends ViewDelegate {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_make_box_appointment_state_tv)
    TextView mStateTv;
    @BindView(R.id.make_box_appointment_success_qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.make_box_appointment_success_address_tv)
    TextView mAddressTv;
    @BindView(R.id.make_box_appointment_success_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.make_appointment_appointment_success_rv)
    RecyclerView mProductsRv;
    @BindView(R.id.make_appointment_success_container)
    ScrollView mScrollView;

    /**
     * This is the list passed to the adapter constructor. refreshPageDatas edits it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    public List<SubscribeProduct> mSubscribeProducts;
    private AppointmentProductAdapter mProductAdapter;

    /**
     * Assigned in refreshMap. addMarker calls setInfoWindowAdapter on this field, so it must be
     * set before addMarker runs.
     */
    private AMap aMap;


    public void onMapCreate(Bundle savedInstanceState) {
        // Must run before getMap is used, which the activity ensures by calling it first in
        // onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    public void onMapPause() {
        mMapView.onPause();

    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapDestroy() {
        mMapView.onDestroy();
    }

    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取AMap对象
     */
    public AMap getAMap() {
        return mMapView.getMap();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_make_box_appointment_success;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express_success);
        mNavigationBar.titleCenterText(R.string.title_make_appoint);

        // Any action other than ACTION_UP, including ACTION_CANCEL, keeps the ScrollView from
        // intercepting, so map drags pan the map instead of the page. Returning false lets the
        // MapView still handle every event.
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // 允许ScrollView截断点击事件，ScrollView可滑动
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 不允许ScrollView截断点击事件，点击事件由子View处理
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mProductsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list moves with the outer ScrollView instead of scrolling
        // on its own.
        mProductsRv.setNestedScrollingEnabled(false);
    }


    public void refreshPageDatas(SubscribeNetStation subscribeNetStation) {
        mAddressTv.setText(subscribeNetStation.getAddress());
        mPhoneTv.setText("联系电话    " + subscribeNetStation.getMobile());
        // setProductDatas must have run first, because this clears and refills the list it set.
        mSubscribeProducts.clear();
        mSubscribeProducts.addAll(subscribeNetStation.getItems());
        mProductAdapter.notifyDataSetChanged();

        // The QR bitmap is 150 dp converted to pixels. Each refresh starts a new task.
        QrCodeTask qrCodeTask = new QrCodeTask(mQrCodeIv, DisplayUtils.dp2px(getActivity(), 150));
        qrCodeTask.execute(subscribeNetStation.getOrderQr());

        mStateTv.setText(subscribeNetStation.getState());
    }

    public void setProductDatas(List<SubscribeProduct> products) {
        mSubscribeProducts = products;
        mProductAdapter = new AppointmentProductAdapter(getActivity(), products);
        mProductsRv.setAdapter(mProductAdapter);
    }


    /**
     * 将经纬度对应的地图准确的缩放到屏幕中心的方法
     */
    public void refreshMap(SubscribeNetStation subscribeNetStation) {
        aMap = getAMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Centres the camera on the station at zoom level 16 with no tilt or bearing set.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .zoom(16)
                .target(new LatLng(subscribeNetStation.lat, subscribeNetStation.lon))
                .build());
        aMap.moveCamera(cameraUpdate);
        addMarker(subscribeNetStation);
    }

    public void addMarker(SubscribeNetStation subscribeNetStation) {
        LatLng latLng = new LatLng(subscribeNetStation.lat, subscribeNetStation.lon);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(subscribeNetStation.name).snippet(subscribeNetStation.address);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.ic_location_green)));
        // Each call adds another marker and replaces the info window adapter, so calling it again
        // leaves the older markers on the map.
        Marker marker = getAMap().addMarker(markerOptions);
        // The stored name is read back in getInfoWindow through String.valueOf, so a null name
        // displays as "null".
        marker.setObject(subscribeNetStation.name);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // 定制Marker点击时的信息显示情况
            @Override
            public View getInfoWindow(Marker marker) {
                View infoContent = LayoutInflater.from(getActivity()).inflate(R.layout.info_windows, mMapView, false);
                ((TextView) infoContent.findViewById(R.id.tv_map_netstation_name)).setText(String.valueOf(marker.getObject()));
                return infoContent;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Opens the info window straight away instead of waiting for a tap on the marker.
        marker.showInfoWindow();

    }

    /**
     * Static, and holds the ImageView only weakly, so a pending encode does not keep the view and
     * its activity alive. If the view is collected, the finished bitmap is dropped.
     */
    private static class QrCodeTask extends AsyncTask<String, Void, Bitmap> {

        WeakReference<ImageView> imageRef;
        int size;

        public QrCodeTask(ImageView imageView, int size) {
            imageRef = new WeakReference<>(imageView);
            this.size = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // Only the first string passed to execute is encoded.
            return encodeQrCode(url);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap encodeQrCode(String... url) {
            Bitmap resultBitmap;
            try {

                // Any exception during encoding gives a null bitmap, and showBitmap then leaves
                // the image view unchanged.
                resultBitmap = QRCodeEncoder.syncEncodeQRCode(url[0], size, Color.parseColor("#2d2f37"));
                return resultBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The bitmap is set only if it exists and the weakly held view is still reachable.
            if (bitmap != null && imageRef != null && imageRef.get() != null) {
                imageRef.get().setImageBitmap(bitmap);
            }
        }
    }

}
