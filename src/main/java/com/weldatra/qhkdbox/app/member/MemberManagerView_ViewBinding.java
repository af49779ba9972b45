/*
 * Connects MemberManagerView's navigation bar and keyword box fields to their views under a layout
 * root, then clears them again on unbind. If an id is missing or has the wrong type,
 * findRequiredViewAsType fails with a message that names the field.
 */
package com.weldatra.qhkdbox.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class MemberManagerView_ViewBinding implements Unbinder {
  private MemberManagerView target;

  @UiThread
  public MemberManagerView_ViewBinding(MemberManagerView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'mEtKeywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManagerView target = this.target;
    // Unbinding is allowed only once. Target is nulled before the fields are cleared, so a second
    // call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mEtKeywords = null;
  }
}
