/*
 * View delegate for the unbind-device screen; it only supplies the fragment layout to inflate.
 */
package com.weldatra.qhkdbox.app.settings.device;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class UnbindDeviceView extends ViewDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_unbind_device;
    }
}
