/*
 * Drives the screen for picking the address where a parcel is handed in: a search box, a result
 * list of LocationAddressInfo entries and an AMap map that shows one marked point. The hosting
 * presenter must forward its lifecycle through the onMap* methods. It must call refreshMap before
 * anything that uses the aMap field, such as addMarker or setOnMapClickListener, and it feeds
 * results in with clearAndAddDatas or addDatas. Every edit in the search box disables the confirm
 * button, and only setConfirmEnable(true) turns it back on. When the list stops at its last item
 * after a downward scroll, the OnLoadMoreListener fires so the caller can append the next page.
 */
package com.weldatra.qhkdbox.app.collect;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.collect.adapter.PoiSearchAdapter;
import com.weldatra.qhkdbox.entity.LocationAddressInfo;
import com.weldatra.qhkdbox.utils.KeyboardUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 递交快件所在地址显示控制器
 */

public class CollectExpressAddressChoiceView extends ViewDelegate {

  @BindView(R.id.activity_collect_express_address_poi_search_rv)RecyclerView mPoiSearchRv;
  @BindView(R.id.navigationbar)NavigationBar mNavigationBar;
  @BindView(R.id.activity_collect_express_address_mv) MapView mMapView;
  @BindView(R.id.activity_collect_express_address_confirm_btn) TextView mConfirmBtn;
  @BindView(R.id.activity_collect_express_address_search_et) EditText mSearchEt;

  /**
   * Stays null until refreshMap assigns it from the MapView, so addMarker and
   * setOnMapClickListener depend on refreshMap having run first.
   */
  private AMap aMap; // 地图对象
  private PoiSearchAdapter mAdapter;
  /**
   * Set by setOnLoadMoreListener; while it is null, reaching the list end does nothing.
   */
  private OnLoadMoreListener mOnLoadMoreClick;

  @Override protected boolean isSetPageBackgroundColor() {
    return false;
  }

  @Override public int getRootLayoutId() {
    return R.layout.activity_collect_express_address_choice;
  }

  @Override public void initWidget(Bundle bundle) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express_address_chioce, new
        View.OnClickListener() {
      @Override public void onClick(View v) {
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().finish();
      }
    });
    // Starts disabled, and the text watcher set up next keeps disabling it on each edit, so a
    // caller must enable it once a valid choice is made.
    setConfirmEnable(false);

    // 输入框监听（与确定按钮联动）
    observerConfirmButton();

    // 设置线性布局管理器。
    LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
    layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
    // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay one.
    mPoiSearchRv.setLayoutManager(layoutmanager);

    // 初始化适配器
    mAdapter = new PoiSearchAdapter();
    mPoiSearchRv.setAdapter(mAdapter);

    // 设置Recycle滑动监听器
    setRecycleViewScrollListener();
  }

  /**
   * 地图相关的周期接口
   */
  public void onMapPause() {
    mMapView.onPause();
  }

  public void onMapSaveInstanceState(Bundle outState) {
    mMapView.onSaveInstanceState(outState);
  }

  public void onMapCreate(Bundle savedInstanceState) {
    // Must be forwarded from the activity's onCreate before the map is used, since getAMap reads
    // the map from this MapView.
    mMapView.onCreate(savedInstanceState);
  }

  public void onMapResume() {
    mMapView.onResume();
  }

  public void onMapDestroy() {
    mMapView.onDestroy();
  }

  /**
   * 刷新地图以及地图上的Marker
   *
   * @param address
   * @param lon
   * @param lat
   */
  public void refreshMap(String address, Double lon, Double lat) {
    // Fetches the map from the MapView on each call and keeps it in aMap for addMarker and
    // setOnMapClickListener.
    aMap = getAMap();

    // 交互设置
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setTiltGesturesEnabled(false);   // 是否允许地图倾斜手势
    uiSettings.setRotateGesturesEnabled(false);// 是否允许地图旋转手势

    // 位置更新
    CameraUpdate update =
        CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(16).target(new LatLng(lat, lon)).build());
    // The camera jumps to the point at zoom 16 without animation. LatLng is built latitude first
    // from the lon, lat parameters, and a null Double throws when it is unboxed.
    aMap.moveCamera(update);

    // 添加以及显示标记
    addMarker(address, lon, lat);
  }

  private void observerConfirmButton() {
    // textChanges emits the current text on subscribe as well as on each edit, so the button is
    // disabled at once and again after every keystroke or setSearchStr call.
    RxTextView.textChanges(mSearchEt).subscribe(new Action1<CharSequence>() {
      @Override public void call(CharSequence s) {
        mConfirmBtn.setEnabled(false);
      }
    });
  }

  private void setRecycleViewScrollListener() {
    mPoiSearchRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
      // Holds the direction of the latest scroll step: true when the last dy was positive, that
      // is, when the list moved toward its end.
      boolean isScrollingDown = false;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Checks only when scrolling stops, so each stop gives at most one load request.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
          // 显示加载更多
          if (lastVisibleItemPosition == layoutManager.getItemCount() - 1 && isScrollingDown) {
            if (mOnLoadMoreClick != null) {
              mOnLoadMoreClick.onLoadMore();
            }
          }
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isScrollingDown = (dy > 0);
      }
    });
  }

  // 返回当前显示的POI地址数目
  public int getItemCount() {
    // Delegates to the adapter, so the count reflects the latest clearAndAddDatas and addDatas
    // calls.
    return mAdapter.getItemCount();
  }

  /**
   * @return 返回数组中的最大值
   */
  private int getMaxElem(int[] is) {
    int len = is.length;
    int max = Integer.MIN_VALUE;
    for (int i = 0; i < len; i++) {
      if (is[i] > max) {
        max = is[i];
      }
    }
    return max;
  }

  /**
   * 清除地图后添加Marker并显示其信息窗口
   */
  public void addMarker(String markerTitle, Double lon, Double lat) {
    // Removes everything drawn on the map before, so only the marker added here is shown. This
    // requires aMap to have been set by refreshMap.
    aMap.clear();

    // 添加Marker
    LatLng latLng = new LatLng(lat, lon);
    final MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(latLng);
    markerOptions.title(markerTitle);
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_location_green)));
    Marker marker = getAMap().addMarker(markerOptions);
    // The title is also stored as the marker object because the custom info window reads its text
    // from getObject. A null title shows as the text "null" through String.valueOf.
    marker.setObject(markerTitle);

    // The adapter is replaced on each call. Because getInfoWindow returns a view, getInfoContents
    // is not consulted and its null return has no effect.
    aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
      @Override public View getInfoWindow(Marker marker) {
        // Inflated against mMapView to get layout parameters but not attached, because the map
        // itself displays the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.info_windows, mMapView, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_map_netstation_name);
        Object obj = marker.getObject();
        textView.setText(String.valueOf(obj));
        return view;
      }

      @Override public View getInfoContents(Marker marker) {
        return null;
      }
    });

    // Opens the window right away, so the title is visible without tapping the marker.
    marker.showInfoWindow();
  }

  /**
   * 替换listview的内容（覆盖性内容替换）
   *
   * @param addressInfos
   */
  public void clearAndAddDatas(List<LocationAddressInfo> addressInfos) {
    // Replaces the whole list, as for a new search; addDatas appends instead, as for a further
    // page after onLoadMore.
    mAdapter.setAddresses(addressInfos);
  }

  /**
   * 在列表尾部进行追加内容
   *
   * @param addressInfos
   */
  public void addDatas(List<LocationAddressInfo> addressInfos) {
    mAdapter.addAddresses(addressInfos);
  }

  /**
   * 设置确定按钮可用与否
   *
   * @param enable
   */
  public void setConfirmEnable(boolean enable) {
    mConfirmBtn.setEnabled(enable);
  }

  /**
   * 设置整个lmrv布局是否显示
   *
   * @param visiable
   */
  public void setPoiSearchLmrvVisibility(boolean visiable) {
    if (visiable) {
      mPoiSearchRv.setVisibility(View.VISIBLE);
    } else {
      mPoiSearchRv.setVisibility(View.GONE);
    }
  }

  /**
   * 设置适配器适配模型点击事件
   *
   * @param onItemClickListener
   */
  public void setOnItemClick(OnRVItemClickListener<LocationAddressInfo> onItemClickListener) {
    mAdapter.setOnItemClickListener(onItemClickListener);
  }

  /**
   * 设置地图点击监听器
   *
   * @param onMapClickListener
   */
  public void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) {
    // Uses aMap, so refreshMap must have been called first.
    aMap.setOnMapClickListener(onMapClickListener);
  }

  public AMap getAMap() {
    return mMapView.getMap();
  }

  /**
   * 获取文本框中的字符
   *
   * @return
   */
  public String getSearchStr() {
    // Trimmed, so a field that holds only spaces gives an empty string.
    return mSearchEt.getText().toString().trim();
  }

  /**
   * 设置文本框中的字符
   */
  public void setSearchStr(String text) {
    mSearchEt.setText(text);
    // Moves the cursor to the end of the new text. text must not be null because its length is
    // read, and setting it also fires the change watcher, which disables the confirm button.
    mSearchEt.setSelection(text.length());
  }

  /**
   * 加载更多监听器
   */
  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreClick) {
    this.mOnLoadMoreClick = onLoadMoreClick;
  }

  /**
   * 关闭键盘
   */
  public void closeKeyboard() {
    mSearchEt.clearFocus();
  }
}
