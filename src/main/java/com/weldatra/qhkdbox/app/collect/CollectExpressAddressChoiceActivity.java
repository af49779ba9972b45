/*
 * Picks a recipient address with the AMap SDK and returns it to the caller. The screen starts at
 * the stored current location. Typing runs a POI keyword search in the current city, and tapping
 * the map runs a reverse geocode. Both paths end in chosen, which puts the choice in the search
 * box, hides the result list, moves the map and enables confirm. Confirm returns mAddress, mLat
 * and mLon. POI results are paged: load-more appends pages, and a new keyword starts again from
 * page 0.
 */
package com.weldatra.qhkdbox.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.LocationAddressInfo;
import com.weldatra.qhkdbox.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收件人地址：输入关键字搜索POI或点击地图，选中后确定，
 * 以RESULT_OK返回 "search_address"、"search_lat"、"search_lon"
 */
@MVPRouter(modelDelegate = CollectExpressAddressChoiceModel.class, viewDelegate = CollectExpressAddressChoiceView.class)
public class CollectExpressAddressChoiceActivity extends ActivityPresenterDelegate<CollectExpressAddressChoiceModel, CollectExpressAddressChoiceView>
        implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    //选中的地址
    private String mAddress;
    //纬度
    private double mLat;
    //经度
    private double mLon;
    //当前城市，限定POI搜索范围
    private String mCity;

    //输入框的文字是选中列表或点击地图后填入的，不再搜索
    private boolean isSetByCode;

    /**
     * One geocoder, created in onCreate, serves every map tap; its replies come to
     * onRegeocodeSearched.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Replaced by a new object on every search, so onPoiSearched can match a reply to the newest
     * query by identity.
     */
    private PoiSearch.Query mQuery;// Poi查询条件
    private int mCurrentPage = 0;// 当前页面，从0开始计数
    private boolean isLoadMore;// 是否是加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // The map must be created before refreshMap, which the map click listener relies on.
        mViewDelegate.onMapCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.activity_collect_express_address_confirm_btn);

        // 地图从当前位置开始
        mCity = SpUtils.getString(this, "sp_city");
        // Until a POI or map point is chosen, mAddress, mLat and mLon hold the stored location,
        // and that is what confirm would return.
        mAddress = SpUtils.getString(this, "sp_address");
        String lat = SpUtils.getString(this, "sp_lat");
        String lon = SpUtils.getString(this, "sp_lon");
        // Both coordinates must be present; otherwise mLat and mLon stay 0.0 and the map is
        // refreshed at (0, 0).
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            mLat = Double.valueOf(lat);
            mLon = Double.valueOf(lon);
        }
        mViewDelegate.refreshMap(mAddress, mLon, mLat);

        toSearchEtChanged();
        toSearchHintOnClick();
        toMapClick();
        // Load-more asks for the next page of the same keyword and marks the reply to be appended
        // rather than replace the list.
        mViewDelegate.setOnLoadMoreListener(new CollectExpressAddressChoiceView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;
                isLoadMore = true;
                doSearchQuery();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_collect_express_address_confirm_btn) {
            // Returned as they stand, whether they came from the stored location, a POI or a map
            // tap.
            KeyboardUtils.hideKeyboard(this);
            Intent intent = new Intent();
            intent.putExtra("search_address", mAddress);
            intent.putExtra("search_lat", mLat);
            intent.putExtra("search_lon", mLon);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 输入关键字时搜索POI
     */
    private void toSearchEtChanged() {
        mViewDelegate.mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // chosen sets the flag right before setSearchStr, so the next text change is taken
                // as that write and skipped, and the flag is cleared; any later typing searches
                // again.
                if (isSetByCode) {
                    isSetByCode = false;
                    return;
                }
                // A new keyword restarts paging at page 0, and its reply replaces the list.
                mCurrentPage = 0;
                isLoadMore = false;
                doSearchQuery();
            }
        });
    }

    /**
     * 点击搜索结果：地址为结果的地址加名称
     */
    private void toSearchHintOnClick() {
        mViewDelegate.setOnItemClick(new OnRVItemClickListener<LocationAddressInfo>() {
            @Override
            public void onRecyclerViewItemClick(LocationAddressInfo model, int position) {
                KeyboardUtils.hideKeyboard(CollectExpressAddressChoiceActivity.this);
                // The stored address is the POI's address with its title appended, e.g. address "X
                // Road 1" and title "Y Mall" give "X Road 1Y Mall", while only the title goes into
                // the search box.
                mAddress = model.getAddress() + model.getTitle();
                mLat = model.getLat();
                mLon = model.getLon();
                chosen(model.getTitle());
            }

            @Override
            public void onRecyclerViewItemLongClick(LocationAddressInfo model, int position) {

            }
        });
    }

    /**
     * 点击地图：逆地理编码得到地址
     */
    private void toMapClick() {
        mViewDelegate.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Searches within 500 metres of the tapped point, given in AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 500f, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
            }
        });
    }

    /**
     * 选中地址后：输入框显示选中的文字，地图标出位置，确定按钮可用
     */
    private void chosen(String text) {
        // Does nothing without a view delegate, since every step below goes through it.
        if (mViewDelegate == null) {
            return;
        }
        isSetByCode = true;
        mViewDelegate.setSearchStr(text);
        mViewDelegate.closeKeyboard();
        mViewDelegate.setPoiSearchLmrvVisibility(false);
        mViewDelegate.refreshMap(mAddress, mLon, mLat);
        // setSearchStr disables confirm through the view's text observer, so it is enabled last.
        mViewDelegate.setConfirmEnable(true);
    }

    protected void doSearchQuery() {
        String keyWord = mViewDelegate.getSearchStr();
        // An empty search box hides the list and sends no query.
        if (TextUtils.isEmpty(keyWord)) {
            mViewDelegate.setPoiSearchLmrvVisibility(false);
            return;
        }
        // The keyword is searched with an empty type inside mCity, 30 results per page, at the
        // page held in mCurrentPage.
        mQuery = new PoiSearch.Query(keyWord, "", mCity);
        mQuery.setPageSize(30);
        mQuery.setPageNum(mCurrentPage);
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (mViewDelegate == null) {
            return;
        }
        // A failed search hides the list.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            mViewDelegate.setPoiSearchLmrvVisibility(false);
            return;
        }
        // Replies of earlier keystrokes belong to an older query and are dropped.
        if (result == null || result.getQuery() != mQuery) {
            return;
        }
        List<LocationAddressInfo> datas = new ArrayList<>();
        // Each POI becomes a row holding its title, its coordinates and an address built from
        // province, city, district and snippet joined without separators.
        for (PoiItem poiItem : result.getPois()) {
            LatLonPoint point = poiItem.getLatLonPoint();
            String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            datas.add(new LocationAddressInfo(point.getLatitude(), point.getLongitude(), poiItem.getTitle(), address));
        }
        mViewDelegate.setPoiSearchLmrvVisibility(true);
        // Later pages are appended; a first page replaces the old rows.
        if (isLoadMore) {
            mViewDelegate.addDatas(datas);
        } else {
            mViewDelegate.clearAndAddDatas(datas);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // Coordinates come from the query's point, which is the spot tapped, not from the address
        // found; the formatted address becomes both mAddress and the search box text.
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        mLat = point.getLatitude();
        mLon = point.getLongitude();
        mAddress = result.getRegeocodeAddress().getFormatAddress();
        chosen(mAddress);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    //------------------------------------------地图相关---------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // The view's map follows the activity lifecycle through these forwards, each guarded by a
        // check for the view delegate.
        if (mViewDelegate != null) {
            mViewDelegate.onMapResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mViewDelegate != null) {
            mViewDelegate.onMapPause();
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
        // The map is released before the activity's own teardown in super.onDestroy.
        if (mViewDelegate != null) {
            mViewDelegate.onMapDestroy();
        }
        super.onDestroy();
    }
}
