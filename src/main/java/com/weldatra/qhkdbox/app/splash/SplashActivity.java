/*
 * Splash screen activity paired by MVPRouter with SplashModel and SplashView; it turns off the
 * finish animation and adds nothing to onCreate beyond the base class.
 */
package com.weldatra.qhkdbox.app.splash;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = SplashModel.class, viewDelegate = SplashView.class)
public class SplashActivity extends ActivityPresenterDelegate<SplashModel, SplashView> {
    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
