/*
 * Builds the request that checks for a new app version and sends it through RequestWrapper, which
 * shows a progress dialog. The request describes the installed version, the OS level and the
 * device model. cancelUpdate cancels pending HTTP work by the same tag object that was passed to
 * reqUpdateVersion.
 */
package com.weldatra.qhkdbox.app.settings;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.http.HttpManager;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Update;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class SettingsModel implements IModelDelegate {

    public void cancelUpdate(Object object) {
        HttpManager.cancel(object);
    }

    public void reqUpdateVersion(AppCompatActivity activity, Object object,
                                 OnResultListener<Update> listener) {
        Map<String, String> params = new HashMap<String, String>();
        int vercode = PhoneUtils.getLocalVersion(activity);
        String vername = PhoneUtils.getLocalVersionName(activity);
        // Sends both the numeric version code and the version name, plus the SDK level as a
        // string, for example "28".
        params.put("versionCode", String.valueOf(vercode));
        params.put("versionName", vername);
        params.put("osType", "1");
        params.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        params.put("phoneType", PhoneUtils.getModel());
        RequestWrapper.reqServerShowProgress(activity, object, params, "10001003", "0.1", true, "检查更新...", false, listener);
    }
}
