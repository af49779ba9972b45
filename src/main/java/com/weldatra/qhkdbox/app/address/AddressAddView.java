/*
 * Drives the address-picking screen: a city label, an editable street field, a map showing one
 * labelled marker, and a list of nearby place results that can grow page by page. The host calls
 * initWidget to set up the list, forwards its lifecycle into the onMap methods, and calls
 * refreshMap to centre the map and place the marker. refreshMap is also what stores the map into
 * aMap, so setOnMapClickListener and addMarker rely on it having run first. When the list comes to
 * rest at its end after a downward drag, the registered load-more listener is called, and the host
 * then pushes results in through addDatas or clearAndAddDatas.
 */
package com.weldatra.qhkdbox.app.address;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PoiSearchAdapter;
import com.weldatra.qhkdbox.entity.LocationAddressInfo;

import java.util.List;

public class AddressAddView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.address_add_city_tv)
    TextView mCityTv;
    @BindView(R.id.address_add_specific_address_et)
    EditText mSpecificAddressEt;
    @BindView(R.id.address_add_location_address_tv)
    TextView mLocationAddressTv;
    @BindView(R.id.address_add_location_mv)
    MapView mMapView;
    @BindView(R.id.address_add_address_poi_rv)
    RecyclerView mAddressPoiRv;
    @BindView(R.id.address_add_address_poi_ll)
    LinearLayout mAddressPoiLl;
    @BindView(R.id.tv_complicate)
    TextView mComplicate;
    private PoiSearchAdapter mAdapter;
    private boolean mEnable;

    /**
     * Cached map instance; it is null until refreshMap assigns it, and setOnMapClickListener,
     * addMarker and setInfoWindowAdapter all read it.
     */
    private AMap aMap;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, "选择地址");
        observerFinish();

        // A vertical LinearLayoutManager is required because the scroll listener casts the layout
        // manager to LinearLayoutManager to find the last visible row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddressPoiRv.setLayoutManager(layoutManager);
        mAdapter = new PoiSearchAdapter();
        mAddressPoiRv.setAdapter(mAdapter);

        setRecycleViewScrollListener();
    }

    private void observerFinish() {
    }

    public interface OnLoadMoreClickListener {
        void onLoadMore();
    }

    /**
     * Stays null until the host registers one; the scroll listener checks for null before calling
     * it.
     */
    private OnLoadMoreClickListener mOnLoadMoreClick;

    public void setOnLoadMoreListener(OnLoadMoreClickListener onLoadMoreListener) {
        this.mOnLoadMoreClick = onLoadMoreListener;
    }

    /**
     * 设置recyclerview滚动监听
     */
    private void setRecycleViewScrollListener() {
        // Load more fires only when scrolling stops, the last adapter row is visible, and the most
        // recent scroll step moved down. For example, with 20 rows, coming to rest with row 19
        // visible after a step with dy > 0 calls onLoadMore, while resting there after an upward
        // drag does not.
        mAddressPoiRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll step, kept between callbacks because
            // onScrollStateChanged receives no delta.
            boolean isScrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部，并且是向下滚动
                    if (linearLayoutManager.findLastVisibleItemPosition() == (linearLayoutManager.getItemCount() - 1) && isScrollingDown) {
                        // 加载更多
                        if (mOnLoadMoreClick != null)
                            mOnLoadMoreClick.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A zero or horizontal-only step sets the flag back to false.
                isScrollingDown = dy > 0;
            }
        });
    }

    public void addDatas(List<LocationAddressInfo> addDatas) {
        mAdapter.addAddresses(addDatas);
    }

    public void clearAndAddDatas(List<LocationAddressInfo> newDatas) {
        mAdapter.setAddresses(newDatas);
    }

    public void setCity(String city) {
        mCityTv.setText(city);
    }

    public void setSpecificAddress(String specificAddress) {
        mSpecificAddressEt.setText(specificAddress);
        // Puts the cursor after the last character; specificAddress must not be null because its
        // length is read.
        mSpecificAddressEt.setSelection(specificAddress.length());
    }

    public void setLocationAddress(String locationAddress) {
        mLocationAddressTv.setText(locationAddress);
    }

    public void setConfirmEnable(boolean enable) {
        mEnable = enable;
    }

    public void setFinishEnable(boolean enable) {
    }

    public void setAddressPoiLlVisibility(boolean visibility) {
        mAddressPoiLl.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClick(OnRVItemClickListener<LocationAddressInfo> onItemClick) {
        mAdapter.setOnItemClickListener(onItemClick);
    }

    //-----------------地图-----------
    public void onMapCreate(Bundle savedInstanceState) {
        // These map calls must be forwarded from the host's matching lifecycle callbacks, and
        // onMapCreate has to run before the map is used.
        mMapView.onCreate(savedInstanceState);
    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapPause() {
        mMapView.onPause();
    }

    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void onMapDestroy() {
        mMapView.onDestroy();
    }

    public AMap getAMap() {
        // Asks the MapView each time instead of returning the cached aMap field.
        return mMapView.getMap();
    }

    public void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) {
        aMap.setOnMapClickListener(onMapClickListener);
    }

    /**
     * The arguments come as longitude then latitude, while LatLng is built as (lat, lng). The
     * method turns off the zoom buttons and the tilt and rotate gestures, and jumps the camera to
     * zoom level 16 without animation. It then draws the marker and copies desc into the location
     * label.
     */
    public void refreshMap(String desc, Double lng, Double lat) {
        aMap = getAMap();
        //隐藏或显示地图自带控件
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        //地图移动到当前位置并添加一个marker
        CameraPosition cp = CameraPosition.builder().target(new LatLng(lat, lng)).zoom(16).build();
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
        aMap.moveCamera(cu);

        addMarker(desc, lng, lat);
        setLocationAddress(desc);
    }

    public void addMarker(String desc, Double lng, Double lat) {
        // Removes earlier markers and overlays so that only the new marker is on the map.
        aMap.clear();
        LatLng latlng = new LatLng(lat, lng);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.title(desc);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.ic_location_green)));

        Marker marker = getAMap().addMarker(markerOption);
        // The description is stored on the marker so the info window adapter can read it back
        // through getObject.
        marker.setObject(desc);
        // The adapter has to be in place before showInfoWindow so that the custom layout is used.
        setInfoWindowAdapter();
        marker.showInfoWindow();

    }

    private void setInfoWindowAdapter() {
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Because a non-null view is returned here, the map uses this whole layout as the
                // window and getInfoContents is not consulted.
                View infoWindow = LayoutInflater.from(getActivity()).inflate(
                        R.layout.info_windows, mMapView, false);
                TextView evaluateInfo = (TextView) infoWindow.findViewById(R.id.tv_map_netstation_name);
                // String.valueOf turns a missing object into the text "null" rather than throwing.
                evaluateInfo.setText(String.valueOf(marker.getObject()));
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    public String getCity() {
        // The getters trim surrounding whitespace, so a field that holds only spaces reads as an
        // empty string.
        return mCityTv.getText().toString().trim();
    }

    public String getSpecificAddress() {
        return mSpecificAddressEt.getText().toString().trim();
    }

    public String getLocationAddress() {
        return mLocationAddressTv.getText().toString().trim();
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
