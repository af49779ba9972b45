/*
 * View for the first splash page. It inflates view_splash_1 and, once the base widget setup has
 * run, sets the page background to white.
 */
package com.weldatra.qhkdbox.app.splash.view;

import android.os.Bundle;

import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

public class Splash1FragmentView extends ViewDelegate
{
    @Override
    public int getRootLayoutId() { return R.layout.view_splash_1; }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);

        setPageBackgroundColorWhite();
    }

}
