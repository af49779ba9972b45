/*
 * Looks up the navigation bar and the search box by ID in the given root view and assigns them to
 * the ChildAccountListView fields. If a view is missing or has the wrong type, it fails with a
 * message naming the field.
 */
package com.weldatra.qhkdbox.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;

public class ChildAccountListView_ViewBinding implements Unbinder {

	private ChildAccountListView target;

	@UiThread
	public ChildAccountListView_ViewBinding(ChildAccountListView target, View source) {
		this.target = target;

		target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
		target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_child_account_list_search_et, "field 'mSearchEt'", EditText.class);
	}

	@Override
	@CallSuper public void unbind() {
		ChildAccountListView target = this.target;
		// Unbinding may happen only once: the target reference is dropped and both fields are
		// nulled. A second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNavigationBar = null;
		target.mSearchEt = null;
	}
}
