/*
 * Placeholder shown while loading; it uses the viewport_loading layout and starts its image's
 * frame animation as soon as the view is set up.
 */
package com.weldatra.qhkdbox.view.loader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.weldatra.loader.viewport.ShowingViewport;
import com.weldatra.qhkdbox.R;

public final class ViewportLoading extends ShowingViewport {

	@Override
	protected void initView(Context context, View view) {
		ImageView imageView = view.findViewById(R.id.iv_viewport_loading);
		// The cast requires the image in that layout to hold an AnimationDrawable; any other
		// drawable throws ClassCastException here.
		AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
		anim.start();
	}

	@Override
	protected int onCreateView() {
		return R.layout.viewport_loading;
	}
}
