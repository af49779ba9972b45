/*
 * Wraps the two server calls of an avatar change: a file upload that reports through an
 * UploadListener, and a request that saves an uploaded file id as the head image and returns its
 * URL.
 */
package com.weldatra.qhkdbox.app.personal;

import android.content.Context;

import com.weldatra.http.callback.UploadListener;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ImageUrl;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModel implements IModelDelegate {

    public void saveHeadImg(Context context, String fileId, OnResultListener<ImageUrl> resultListener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileId", fileId);
        RequestWrapper.reqServer(context, map, "10001008", "0.1", true, resultListener);
    }

    public void uploadHeadImg(Context context, Object object, String uploadFilePath, UploadListener uploadListener) {
        // The object argument is passed to RequestWrapper.uploadFile as it is.
        RequestWrapper.uploadFile(context, object, uploadFilePath, uploadListener);
    }
}
