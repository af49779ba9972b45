package com.weldatra.qhkdbox.app.wallet.details;

import android.content.Context;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Details;
import com.weldatra.qhkdbox.utils.OnResultListener;

/**
 * Request layer for wallet details.
 */
public class DetailsModel implements IModelDelegate {

    /**
     * Never calls the listener, so the screen never gets data or an error.
     */
    public void reqDetails(Context context, int page, final String time, OnResultListener<PagesBean<Details>> listener) {
    }
}
