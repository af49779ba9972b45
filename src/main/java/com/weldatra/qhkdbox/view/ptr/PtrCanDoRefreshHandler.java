package com.weldatra.qhkdbox.view.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Subclasses supply the refresh callback. The check that decides whether a refresh may start is
 * fixed to PtrDefaultHandler.checkContentCanBePulledDown.
 */
public abstract class PtrCanDoRefreshHandler implements PtrHandler {

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}
