/*
 * Lets the user pick an address and its coordinates and returns them through the activity result.
 * A starting point comes from an organisation passed in the intent (resolved by forward or reverse
 * geocoding), from cached values, or from a fresh location fix. The user can then move it by
 * tapping the map (reverse geocode), picking a POI suggestion listed while typing, or geocoding
 * the typed text. All paths write the shared mLocationAddress, mLat, mLon and city fields.
 * One-shot flags stop the address field's text watchers from treating programmatic text as user
 * typing.
 */
package com.weldatra.qhkdbox.app.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.entity.LocationAddressInfo;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.LocationHelper;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址增加Activity
 */
@MVPRouter(modelDelegate = AddressAddModel.class, viewDelegate = AddressAddView.class)
public class AddressAddActivity extends ActivityPresenterDelegate<AddressAddModel, AddressAddView> implements View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    //地址对象
    private DOrgnization mAddress;

    //定位帮助类
    private LocationHelper mLocationHelper;

    //位置
    private String mLocationAddress;
    //经度
    private double mLon;
    //纬度
    private double mLat;
    //省份
    private String mProvince;
    //城市
    private String mCity;
    //城市代码
    private String mCityCode;

    //是否是从地图点击拿到位置
    private boolean isMapClick;
    //是否是重定位
    private boolean isLocation;
    //是否修改地址列表Item得来的位置
    private boolean isUseItem;
    //是否修改地图点击拿来的位置
    private boolean isUseMapClick;
    //是否修改过第一次得来的位置
    private boolean isModifyFirst;
    //是点击列表
    private boolean isClickItem;
    //是根据地址名查经纬度
    private boolean isGetAdLatLng;
    //此订单归属机构是否没有经纬度
    private boolean notHaveOrgLng;

    /**
     * One instance serves both forward lookups (getLatlon) and reverse lookups
     * (getAddressByLatlng); replies come back asynchronously to onGeocodeSearched and
     * onRegeocodeSearched.
     */
    private GeocodeSearch mGeocodeSearch;

    // 地址搜索结果 title - lat,lon,address
    private List<LocationAddressInfo> poiDatas;

    /**
     * query always holds the latest POI query, and onPoiSearched ignores any reply whose query
     * does not equal it, so slower replies to earlier keystrokes are dropped.
     */
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query query;// Poi查询条
    private PoiSearch poiSearch;// POI搜索

    private String keyWord;// 要输入的poi搜索关键字
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Chooses in onPoiSearched whether results are appended to the list or replace it; every text
     * change resets it to false.
     */
    private boolean isLoadMore;// 是否是加载更多
    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // These four view ids are the ones registered in onCreate.
        switch (v.getId()) {
            //确定按钮
            case R.id.tv_complicate:
                saveAddress();
                break;
            //选择城市
            case R.id.address_add_city_ll:
                toChoiceCity();
                break;
            //重定位
            case R.id.address_add_relocation_tv:
                // Set before starting the fix so the setSpecificAddress in onLocationChanged
                // neither disables confirm nor starts a POI search; a failed fix clears it again.
                isLocation = true;
                mLocationHelper.startLocation();
                break;
            //搜索图片
            case R.id.address_add_address_search_iv:
                search();
                break;

        }
    }

    /**
     * 保存地址并返回
     */
    private void saveAddress() {
        // Returns whatever the current fields hold; mLon and mLat are doubles and stay 0 until
        // some source has filled them.
        Intent intent = new Intent();
        intent.putExtra("address", mLocationAddress);
        intent.putExtra("mLon", mLon);
        intent.putExtra("mLat", mLat);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 搜索
     */
    private void search() {
        // The keyboard is hidden before the null check, so it closes even without a view.
        KeyboardUtils.hideKeyboard(this);
        if (mViewDelegate == null) {
            return;
        }
        // Text set by a list item or map click already has coordinates, so it is only redrawn;
        // typed text is forward geocoded, and onGeocodeSearched then stores that text with the
        // found point.
        if(!isUseItem&&!isUseMapClick){
            //如果不是Item和地图点击的
            mViewDelegate.setAddressPoiLlVisibility(false);
            getLatlon(mViewDelegate.getSpecificAddress());
        }else {
            //如果是Item和地图点击的
            mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            mViewDelegate.setConfirmEnable(true);
            mViewDelegate.setFinishEnable(true);
        }
    }

    /**
     * 选择城市
     */
    private void toChoiceCity() {
        // Only the view's city text changes on pick; mCity and mCityCode keep their values, so
        // getLatlon still filters by the old city code. Clearing the specific address fires the
        // text watchers, which disable confirm and search POIs unless a one-shot flag is still
        // set.
        CityPicker.from(this).enableAnimation(true).setAnimationStyle(R.style.DefaultCityPickerAnimation).setLocatedCity(new LocatedCity(mCity, mProvince, mCityCode)).setHotCities((List) null).setOnPickListener(new OnPickListener() {
            @Override
            public void onLocate() {

            }

            @Override
            public void onPick(int position, City data) {
                if (mViewDelegate != null) {
                    mViewDelegate.setCity(data.getName());
                    mViewDelegate.setSpecificAddress("");
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * 获取地址
     */
    private void getLocation() {
        // Reads the cached fix so the map can show a point without waiting for a new location.
        if (mViewDelegate == null) {
            return;
        }
        mLocationAddress=SpUtils.getString(this,"sp_address");
        String lat = SpUtils.getString(this, "sp_lat");
        String lon = SpUtils.getString(this, "sp_lon");
        String province=SpUtils.getString(this,"sp_province");
        String city=SpUtils.getString(this,"sp_city");
        String cityCode=SpUtils.getString(this,"sp_city_code");
        // With no cached address the coordinates are blanked too, forcing a fresh fix even when
        // lat and lon were cached.
        if (TextUtils.isEmpty(mLocationAddress)) {
            mLocationAddress = "未知";
            lat = "";
            lon ="";
        }
        if (TextUtils.isEmpty(lat)||TextUtils.isEmpty(lon)) {
            isLocation = true;
            mLocationHelper.startLocation();
        } else {
            // Parses the strings written by String.valueOf in onLocationChanged, e.g. "30.25"
            // becomes 30.25; a malformed value would throw NumberFormatException.
            mLat = Double.valueOf(lat);
            mLon = Double.valueOf(lon);
            mProvince=province;
            mCity=city;
            mCityCode=cityCode;
            mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            mViewDelegate.setCity(mCity);
            mViewDelegate.setConfirmEnable(true);
            mViewDelegate.setSpecificAddress(mLocationAddress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationHelper = new LocationHelper(this,this, true);
        // Geocode replies for both lookup directions are routed to this activity.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // A non-null organisation means an existing address is being modified; null means a new
        // one starting from the device location.
        mAddress= (DOrgnization) getIntent().getSerializableExtra("address");
        // The map view must be created before any refreshMap call below.
        mViewDelegate.onMapCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.tv_complicate, R.id.address_add_city_ll, R.id.address_add_relocation_tv, R.id.address_add_address_search_iv);
        poiDatas = new ArrayList<>();

        // The text watchers are attached only after this block, so the synchronous
        // setSpecificAddress from cached values in getLocation fires no watcher, while the
        // asynchronous geocode and location replies do reach them.
        if(mAddress!=null){
            // A longitude that is null or not positive counts as missing, e.g. 0.0 gives true; the
            // stored address is then forward geocoded, otherwise the stored point is reverse
            // geocoded to fill city, city code and province.
            notHaveOrgLng=mAddress.getOrganLng()==null||mAddress.getOrganLng()<=0;
            mLon=mAddress.getOrganLng()==null?0f:mAddress.getOrganLng();
            mLat=mAddress.getOrganLat()==null?0f:mAddress.getOrganLat();
            mLocationAddress=mAddress.getAddress();
            mViewDelegate.setConfirmEnable(true);
            // Lets the first setSpecificAddress from the lookup reply pass without disabling
            // confirm or triggering a POI search.
            isModifyFirst=true;
            mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            if(notHaveOrgLng){
                // Tells onGeocodeSearched to keep the organisation's stored address text rather
                // than the field text.
                isGetAdLatLng=true;
                getLatlon(mLocationAddress);
            }else {
                getAddressByLatlng(new LatLng(mLat,mLon));
            }
        }else {
            getLocation();
        }

        // 设置搜索地址 et text 改变事件，请求地址列表
        toSearchEtChangedAndEditorAction();
        toSearchHintOnClick();
        toMapClick();
    }

    /**
     * 点击地图获得位置
     */
    private void toMapClick() {
        if(mViewDelegate!=null){
            mViewDelegate.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Hides the suggestion list so it does not cover the map after the tap.
                    mViewDelegate.setAddressPoiLlVisibility(false);
                    // Both flags are set before the reverse geocode. The resulting
                    // setSpecificAddress then neither disables confirm nor starts a POI search.
                    // The clicked point becomes mLon and mLat only with its address.
                    isMapClick=true;
                    isUseMapClick=true;
                    getAddressByLatlng(
                            latLng);
                }
            });
        }
    }

    /**
     * Two watchers share the same flags. Android calls every watcher's beforeTextChanged, then
     * every onTextChanged, then every afterTextChanged, so the second watcher still sees the flags
     * before the first watcher clears them. Each programmatic text change therefore consumes the
     * flags it set.
     */
    private void toSearchEtChangedAndEditorAction() {
        if (mViewDelegate != null) {
            mViewDelegate.mSpecificAddressEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Only text typed by the user disables confirm; text set after an item pick, a
                    // map tap, the first modify lookup or a location fix leaves it enabled.
                    if(!isClickItem&&!isMapClick&&!isModifyFirst&&!isLocation){
                        if(mViewDelegate!=null){
                            //手动修改地址时禁用确认按钮
                            mViewDelegate.setConfirmEnable(false);
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing here makes each flag cover just the one change that set it.
                    isClickItem=false;
                    isMapClick=false;
                    isModifyFirst=false;
                    isLocation=false;
                }
            });

            mViewDelegate.mSpecificAddressEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Paging resets on every change, suppressed ones included.
                    currentPage = 0;
                    isLoadMore = false;
                    if(!isClickItem&&!isMapClick&&!isModifyFirst&&!isLocation){
                        //点击item 地图返回时不进行再次搜索
                        isUseItem=false;
                        isUseMapClick=false;
                        // A POI query runs on every user keystroke; stale replies are filtered by
                        // query equality in onPoiSearched.
                        doSearchQuery();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void toSearchHintOnClick() {
        if (mViewDelegate != null) {
            mViewDelegate.setOnItemClick(new OnRVItemClickListener<LocationAddressInfo>() {
                @Override
                public void onRecyclerViewItemClick(LocationAddressInfo model, int position) {
                    KeyboardUtils.hideKeyboard(AddressAddActivity.this);
                    // The stored text is the item's address followed by its title; with address
                    // "A" and title "B" it becomes "AB".
                    mLocationAddress = model.getAddress() + model.getTitle();
                    mLat = model.getLat();
                    mLon = model.getLon();
                    // Set before setSpecificAddress so the watchers neither disable confirm nor
                    // search again; isUseItem makes search() reuse these coordinates.
                    isClickItem=true;
                    isUseItem=true;
                    mViewDelegate.setAddressPoiLlVisibility(false);
                    mViewDelegate.setConfirmEnable(true);
                    mViewDelegate.setSpecificAddress(mLocationAddress);
                    mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
                }

                @Override
                public void onRecyclerViewItemLongClick(LocationAddressInfo model, int position) {

                }

            });
        }
    }

    // 根据经纬度请求地址
    private void getAddressByLatlng(LatLng latLng) {
        // LatLonPoint takes latitude first, like LatLng; the query covers a 500 m radius in AMap
        // coordinates.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    //根据地址请求经纬度
    private void getLatlon(String name) {
        // The city filter is whatever mCityCode holds from a location fix, a reverse geocode or
        // the cache; on the first modify lookup nothing has set it yet.
        GeocodeQuery query = new GeocodeQuery(name, mCityCode);// 第一个参数表示地址，第二个参数表示查询
        // 城市，中文或者中文全拼，citycode、adcode，
        mGeocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    //------------------------------------定位回调-------------------------------------------------
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix is neither cached nor shown.
        if (aMapLocation.getErrorCode() != 0) {
            // Clears the relocation flag so the next text change is treated as user input again.
            isLocation = false;
            return;
        }
        mLat = aMapLocation.getLatitude();
        mLon = aMapLocation.getLongitude();
        mProvince=aMapLocation.getProvince();
        mCity = aMapLocation.getCity();
        mCityCode = aMapLocation.getCityCode();
        mLocationAddress = aMapLocation.getAddress();
        if (TextUtils.isEmpty(mLocationAddress)) {
            mLocationAddress = "未知";
        }
        // These keys are what getLocation reads on the next start to skip a fresh fix.
        SpUtils.putString(this, "sp_lat", String.valueOf(mLat));
        SpUtils.putString(this, "sp_lon", String.valueOf(mLon));
        SpUtils.putString(this, "sp_address", mLocationAddress);
        if (mViewDelegate != null) {
            mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            mViewDelegate.setCity(mCity);
            mViewDelegate.setConfirmEnable(true);
            // Runs after confirm is enabled; the text watchers re-disable it only if isLocation
            // was not set by the caller.
            mViewDelegate.setSpecificAddress(mLocationAddress);
        }
    }

    //------------------------------------------地图相关---------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
        if (mViewDelegate != null) {
            // Map view lifecycle calls are forwarded so the map pauses, resumes, saves and frees
            // its state with the activity.
            mViewDelegate.onMapPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewDelegate != null) {
            mViewDelegate.onMapResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewDelegate != null) {
            mViewDelegate.onMapSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            // The map and location updates are released before super.onDestroy tears the activity
            // down.
            mViewDelegate.onMapDestroy();
        }
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.onDestroy();
        }
        super.onDestroy();
    }

    //--------------------------------------回调------------------------------------------------

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // The flag is read and reset first, even on failure, so only the reply to onCreate's
        // lookup keeps the organisation's address; replies to search() take the field text.
        boolean keepOrgAddress=isGetAdLatLng;
        isGetAdLatLng=false;
        // A non-success code changes nothing and shows no message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                if (mViewDelegate == null) {
                    return;
                }
                mViewDelegate.setConfirmEnable(true);
                mViewDelegate.setFinishEnable(true);
                // Only the first match is used; its point replaces mLat and mLon.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double lat=address.getLatLonPoint().getLatitude();
                double lon=address.getLatLonPoint().getLongitude();
                if(!keepOrgAddress){
                    mLocationAddress=mViewDelegate.getSpecificAddress();
                }
                mLat=lat;
                mLon=lon;
                mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            } else {
                if (mViewDelegate != null) {
                    // An empty match list blocks confirming and finishing until a geocodable
                    // address is entered.
                    mViewDelegate.setConfirmEnable(false);
                    mViewDelegate.setFinishEnable(false);
                }
                ToastUtils.showCommonToastFromBottom(this,"请确认地址是否正确");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // This reply answers both the first modify and map clicks. The queried (clicked or
        // organisation) point becomes mLon and mLat together with its address, city and province.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // The coordinates come from the query point, i.e. the tapped or organisation point, not
        // from the result address.
        mLat = result.getRegeocodeQuery().getPoint().getLatitude();
        mLon = result.getRegeocodeQuery().getPoint().getLongitude();
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        mLocationAddress = regeocodeAddress.getFormatAddress();
        if (mViewDelegate != null) {
            mViewDelegate.refreshMap(mLocationAddress, mLon, mLat);
            mViewDelegate.setConfirmEnable(true);
            // City, city code and province are updated only while the view exists, keeping them in
            // step with the displayed city.
            mCity = regeocodeAddress.getCity();
            mCityCode = regeocodeAddress.getCityCode();
            mProvince=regeocodeAddress.getProvince();
            mViewDelegate.setCity(mCity);
            mViewDelegate.setSpecificAddress(mLocationAddress);
        }
    }

    //----------------------------POI搜索---------------------------------


    protected void doSearchQuery() {
        // The keyword is the current field text and the search area is the view's city text; the
        // new query replaces the field before searching so older replies fail the equality check.
        keyWord = mViewDelegate.getSpecificAddress();
        query = new PoiSearch.Query(keyWord, "", mViewDelegate.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        // ，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        // currentPage counts from 0 and is reset to 0 by every text change.
        query.setPageNum(currentPage);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A failed search hides the list; a successful reply to an outdated query is ignored
        // without touching the view.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois(); // 取得当前页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    poiResult.getSearchSuggestionKeywords();// 当搜索不到poiitem数据时，会返回含有搜索关键字的地址信息
                    // The shared list is cleared per reply and passed to the view, which then
                    // appends or replaces its contents.
                    poiDatas.clear();
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        String title=poiItem.getTitle();
                        // The listed address joins province, city, district name and snippet; the
                        // item click later appends the title to it.
                        String address=poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet();
                        poiDatas.add(new LocationAddressInfo(latitude, longitude, title, address));
                    }
                    if (mViewDelegate != null) {
                        mViewDelegate.setAddressPoiLlVisibility(true);
                        if (isLoadMore) {
                            mViewDelegate.addDatas(poiDatas);
                        } else {
                            mViewDelegate.clearAndAddDatas(poiDatas);
                        }
                    }
                }
            }
        } else if (mViewDelegate != null) {
            mViewDelegate.setAddressPoiLlVisibility(false);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
