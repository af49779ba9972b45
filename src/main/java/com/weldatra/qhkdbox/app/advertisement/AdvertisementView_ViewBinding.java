/*
 * Binds the advertisement view's image and countdown label by id, throwing if either is missing or
 * of another type, and clears both on unbind.
 */
package com.weldatra.qhkdbox.app.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class AdvertisementView_ViewBinding implements Unbinder {
  private AdvertisementView target;

  @UiThread
  public AdvertisementView_ViewBinding(AdvertisementView target, View source) {
    this.target = target;

    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'mAdImage'", ImageView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_ad_countDown, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementView target = this.target;
    // target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
    target.mTvCountDown = null;
  }
}
