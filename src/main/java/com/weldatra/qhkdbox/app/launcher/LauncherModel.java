/*
 * Supplies the launcher's data: the saved login token from shared preferences and the version
 * check request. reqUpdateVersion sends the installed version code and name, an os type of "1",
 * the SDK level and the device model. It hands the reply or the error message to the listener.
 */
package com.weldatra.qhkdbox.app.launcher;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Update;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class LauncherModel implements IModelDelegate {
    public String getToken(Context context) {
        // Returns whatever is stored under "sp_token"; an empty value sends the user to login in
        // goNext.
        return SpUtils.getString(context, "sp_token");
    }

    public void reqUpdateVersion(AppCompatActivity activity, OnResultListener<Update> listener) {
        Map<String, String> args = new HashMap<>();
        args.put("versionCode", String.valueOf(PhoneUtils.getLocalVersion(activity)));
        args.put("versionName", PhoneUtils.getLocalVersionName(activity));
        args.put("osType", "1");
        args.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
        args.put("phoneType", PhoneUtils.getModel());

        RequestWrapper.reqServerNotCheckNet(activity, args, "10001003", "0.1", false, listener);
    }
}
