/*
 * Issues the server request for collect-times info and reports the result to the caller's
 * listener.
 */
package com.weldatra.qhkdbox.app.wallet.balance;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.CollectTimesInfo;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class CollectTimesModel implements IModelDelegate{

    public void reqGetCollectTimesInfo(AppCompatActivity activity, final OnResultListener<CollectTimesInfo> onResultListener) {
        // Goes through RequestWrapper with a progress indicator whose text is "加载中..."; the
        // listener receives either the parsed info or a failure reason.
        RequestWrapper.reqServerShowProgress(activity, null, "10009001",
                "0.1", true, "加载中...", false,
                onResultListener);
    }

}
