package com.weldatra.qhkdbox.view.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.a_2;
import in.srain.cube.views.ptr.b_2;

/**
 * Subclasses supply the refresh callback. The check that decides whether a refresh may start is
 * fixed to a_2.b.
 */
public abstract class PtrCanDoRefreshHandler implements b_2 {

	@Override
	public boolean a(PtrFrameLayout frame, View content, View header) {
		return a_2.b(frame, content, header);
	}

}
