/*
 * Binds the dialog's list view from the inflated layout, and clears it again on unbind.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class BottomSheetTextItemDialog_ViewBinding implements Unbinder {
  private BottomSheetTextItemDialog target;

  @UiThread
  public BottomSheetTextItemDialog_ViewBinding(BottomSheetTextItemDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a ListView, so the layout must
    // contain one.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetTextItemDialog target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
