/*
 * Binds GuidePlayerView's video player from the inflated layout. It fails if bv_player is missing
 * or is not a BoxVideo. unbind clears the reference and throws if the bindings are already
 * cleared.
 */
package com.weldatra.qhkdbox.app.guide.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.player.view.BoxVideo;

public class GuidePlayerView_ViewBinding implements Unbinder {
  private GuidePlayerView target;

  @UiThread
  public GuidePlayerView_ViewBinding(GuidePlayerView target, View source) {
    this.target = target;

    target.mBvPlayer = Utils.findRequiredViewAsType(source, R.id.bv_player, "field 'mBvPlayer'", BoxVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBvPlayer = null;
  }
}
