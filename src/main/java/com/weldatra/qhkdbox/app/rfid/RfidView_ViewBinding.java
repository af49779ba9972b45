/*
 * Binds the seven views of an RfidView from a root view by id and type, and nulls them all on
 * unbind. findRequiredViewAsType throws, naming the field, when an id is missing or its view has
 * another type, so the layout must contain every one of these ids. A binding can be unbound once.
 */
package com.weldatra.qhkdbox.app.rfid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class RfidView_ViewBinding implements Unbinder {
  private RfidView target;

  @UiThread
  public RfidView_ViewBinding(RfidView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mStartScanBtn = Utils.findRequiredViewAsType(source, R.id.rfid_start_scan_btn, "field 'mStartScanBtn'", Button.class);
    target.mStopScanBtn = Utils.findRequiredViewAsType(source, R.id.rfid_stop_scan_btn, "field 'mStopScanBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMiddleCountsTv = Utils.findRequiredViewAsType(source, R.id.rfid_middle_counts_tv, "field 'mMiddleCountsTv'", TextView.class);
    target.mFinishTv = Utils.findRequiredViewAsType(source, R.id.rfid_finish_tv, "field 'mFinishTv'", TextView.class);
    target.mDistanceRg = Utils.findRequiredViewAsType(source, R.id.rfid_distance_rg, "field 'mDistanceRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RfidView target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops RfidView's references to the views; any RfidView method that uses
    // them afterwards would hit null.
    target.mNavigationBar = null;
    target.mStartScanBtn = null;
    target.mStopScanBtn = null;
    target.mRecyclerView = null;
    target.mMiddleCountsTv = null;
    target.mFinishTv = null;
    target.mDistanceRg = null;
  }
}
