/*
 * Opens WebActivity with the URL in "webUrl". "webTitle" is added only when the title is
 * non-empty, so a null or "" title leaves that extra absent.
 */
package com.weldatra.qhkdbox.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.weldatra.basics.utils.Go;
import com.weldatra.qhkdbox.app.web.WebActivity;

public class WebUtils {

    public static void goUrl(Activity activity,String url,String webTitle) {
        Intent intent=new Intent(activity, WebActivity.class);
        if(!TextUtils.isEmpty(webTitle)){
            intent.putExtra("webTitle",webTitle);
        }
        intent.putExtra("webUrl",url);
        Go.startActivity(activity,intent);
    }
}
