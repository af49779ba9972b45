/*
 * Binds the navigation bar and organization text field of a SelectOrganizeView from a root view by
 * id and type, and nulls them on unbind. findRequiredViewAsType throws when an id is missing or
 * its view has another type.
 */
package com.weldatra.qhkdbox.app.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class SelectOrganizeView_ViewBinding implements Unbinder {
  private SelectOrganizeView target;

  @UiThread
  public SelectOrganizeView_ViewBinding(SelectOrganizeView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mtOrgnization = Utils.findRequiredViewAsType(source, R.id.et_orgnization, "field 'mtOrgnization'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizeView target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mtOrgnization = null;
  }
}
