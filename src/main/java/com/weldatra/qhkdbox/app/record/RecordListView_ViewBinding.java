/*
 * Binds RecordListView's grid and navigation bar fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.weldatra.qhkdbox.app.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RecordListView_ViewBinding implements Unbinder {
  private RecordListView target;

  @UiThread
  public RecordListView_ViewBinding(RecordListView target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has a different
    // type.
    target.mRecordListGl = Utils.findRequiredViewAsType(source, R.id.activity_record_list_gl, "field 'mRecordListGl'", GridLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListView target = this.target;
    // A second unbind fails fast, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordListGl = null;
    target.mNavigationBar = null;
  }
}
