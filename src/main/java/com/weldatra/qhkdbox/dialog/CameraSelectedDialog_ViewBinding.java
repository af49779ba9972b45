/*
 * Binds the dialog's two option views from the inflated layout and clears them on unbind; click
 * handling is set up separately in the dialog's setupContentView, not here.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class CameraSelectedDialog_ViewBinding implements Unbinder {
  private CameraSelectedDialog target;

  @UiThread
  public CameraSelectedDialog_ViewBinding(CameraSelectedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so
    // both ids must exist in the dialog's layout.
    target.mTvTakePhotos = Utils.findRequiredViewAsType(source, R.id.tv_take_photos, "field 'mTvTakePhotos'", TextView.class);
    target.mTvSelectFromPhotoAlbums = Utils.findRequiredViewAsType(source, R.id.tv_select_from_photo_albums, "field 'mTvSelectFromPhotoAlbums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSelectedDialog target = this.target;
    // Guards against unbinding twice; target is set to null before the fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTakePhotos = null;
    target.mTvSelectFromPhotoAlbums = null;
  }
}
