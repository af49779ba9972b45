/*
 * Binds RecordView's navigation bar, ViewPager and RadioGroup fields to views in the inflated
 * layout, and clears them on unbind.
 */
package com.weldatra.qhkdbox.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RecordView_ViewBinding implements Unbinder {
  private RecordView target;

  @UiThread
  public RecordView_ViewBinding(RecordView target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all three ids with matching view types
    // or binding throws.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mVpRecordContainer = Utils.findRequiredViewAsType(source, R.id.vp_record_container, "field 'mVpRecordContainer'", ViewPager.class);
    target.mRgRecordContainer = Utils.findRequiredViewAsType(source, R.id.rg_record_container, "field 'mRgRecordContainer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordView target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mVpRecordContainer = null;
    target.mRgRecordContainer = null;
  }
}
