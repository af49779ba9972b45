/*
 * View for the last splash page. It inflates view_splash_3 and, once the base widget setup has
 * run, sets the page background to white.
 */
package com.weldatra.qhkdbox.app.splash.view;

import android.os.Bundle;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class Splash3FragmentView extends ViewDelegate
{
    @Override
    public int getRootLayoutId() { return R.layout.view_splash_3; }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        setPageBackgroundColorWhite();
    }
}
