/*
 * Presenter for the second splash page; the MVPRouter annotation pairs it with
 * Splash2FragmentModel and Splash2FragmentView. Both lifecycle overrides only pass through to the
 * base delegate.
 */
package com.weldatra.qhkdbox.app.splash.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = Splash2FragmentModel.class, viewDelegate = Splash2FragmentView.class)
public class Splash2Fragment extends FragmentPresenterDelegate<Splash2FragmentModel, Splash2FragmentView>
{

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
    }
}
