/*
 * A ShowingViewport for RFID loading. onCreateView supplies the layout, initView captures its
 * title TextView, and setLoadingTitle updates that text.
 */
package com.weldatra.qhkdbox.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldatra.loader.viewport.ShowingViewport;
import com.weldatra.qhkdbox.R;

public class ViewportRfidLoading extends ShowingViewport {

    private TextView mLoadingTitleTv;

    @Override
    protected void initView(Context context, View rootView) {
        mLoadingTitleTv=(TextView)rootView.findViewById(R.id.viewport_rfid_loading_tv);
    }

    @Override
    protected int onCreateView() {
        return R.layout.viewport_rfid_loading;
    }

    /**
     * Must be called only after initView has run, because mLoadingTitleTv stays null until then.
     */
    public void setLoadingTitle(String title){
        mLoadingTitleTv.setText(title);
    }
}
