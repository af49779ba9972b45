/*
 * Binds the five view fields of a CaptureView to views looked up by resource id in a source view
 * hierarchy, and clears them again on unbind. The constructor must run first. The first unbind
 * drops the target reference, so a second unbind throws instead of clearing twice.
 */
package com.weldatra.qhkdbox.app.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.zxing.qr.ZXingView;
import com.weldatra.qhkdbox.R;

public class CaptureView_ViewBinding implements Unbinder {
  private CaptureView target;

  @UiThread
  public CaptureView_ViewBinding(CaptureView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // source or the view has a different type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mZxingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingView'", ZXingView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_return_num, "field 'mEtNum'", EditText.class);
      target.mCbLight = Utils.findRequiredViewAsType(source, R.id.capture_cb_light, "field 'mCbLight'", CheckBox.class);
      target.mCaptureLightingCb = Utils.findRequiredViewAsType(source, R.id.activity_capture_lighting_cb, "field 'mCaptureLightingCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.mNavigationBar = null;
    target.mZxingView = null;
    target.mEtNum = null;
      target.mCbLight = null;
      target.mCaptureLightingCb = null;
  }
}
