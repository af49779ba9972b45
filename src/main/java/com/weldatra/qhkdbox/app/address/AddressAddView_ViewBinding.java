/*
 * Wires the address screen's fields to views looked up by id in the inflated layout, and clears
 * them again on unbind. The constructor fills all eight fields. Each lookup throws an exception
 * naming the field if its id is missing or the view has a different type, so every id and class
 * must stay in step with the layout. unbind may be called at most once, and after it the screen
 * must not touch these fields.
 */
package com.weldatra.qhkdbox.app.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class AddressAddView_ViewBinding implements Unbinder {
  private AddressAddView target;

  @UiThread
  public AddressAddView_ViewBinding(AddressAddView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.address_add_city_tv, "field 'mCityTv'", TextView.class);
    target.mSpecificAddressEt = Utils.findRequiredViewAsType(source, R.id.address_add_specific_address_et, "field 'mSpecificAddressEt'", EditText.class);
    target.mLocationAddressTv = Utils.findRequiredViewAsType(source, R.id.address_add_location_address_tv, "field 'mLocationAddressTv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.address_add_location_mv, "field 'mMapView'", MapView.class);
    target.mAddressPoiRv = Utils.findRequiredViewAsType(source, R.id.address_add_address_poi_rv, "field 'mAddressPoiRv'", RecyclerView.class);
    target.mAddressPoiLl = Utils.findRequiredViewAsType(source, R.id.address_add_address_poi_ll, "field 'mAddressPoiLl'", LinearLayout.class);
    target.mComplicate = Utils.findRequiredViewAsType(source, R.id.tv_complicate, "field 'mComplicate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddView target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to its views so the layout can be released.
    target.mNavigationBar = null;
    target.mCityTv = null;
    target.mSpecificAddressEt = null;
    target.mLocationAddressTv = null;
    target.mMapView = null;
    target.mAddressPoiRv = null;
    target.mAddressPoiLl = null;
    target.mComplicate = null;
  }
}
