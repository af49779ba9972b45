/*
 * Hosts the unbind-device screen; the MVPRouter annotation names its paired model and view
 * delegates, and newInstance returns a new fragment each call.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.v4.app.Fragment;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = UnbindDeviceModel.class, viewDelegate = UnbindDeviceView.class)
public class UnbindDeviceFragment extends FragmentPresenterDelegate<UnbindDeviceModel, UnbindDeviceView> {

    public static Fragment newInstance() {
        return new UnbindDeviceFragment();
    }

    @Override
    protected void bindListener() {

    }
}
