/*
 * Attaches CollectExpressAddressChoiceView's five view fields to the views under a given root and
 * releases them again. The constructor looks up each id and casts it, and unbind sets the same
 * fields and the stored target back to null. Binding happens once per target, and unbind may run
 * only once after it.
 */
package com.weldatra.qhkdbox.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class CollectExpressAddressChoiceView_ViewBinding implements Unbinder {
  private CollectExpressAddressChoiceView target;

  @UiThread
  public CollectExpressAddressChoiceView_ViewBinding(CollectExpressAddressChoiceView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view has another class,
    // so a mismatched layout fails here at bind time.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_search_et, "field 'mSearchEt'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_mv, "field 'mMapView'", MapView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mPoiSearchRv = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_poi_search_rv, "field 'mPoiSearchRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CollectExpressAddressChoiceView target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the delegate object lives on.
    target.mNavigationBar = null;
    target.mSearchEt = null;
    target.mMapView = null;
    target.mConfirmBtn = null;
    target.mPoiSearchRv = null;
  }
}
