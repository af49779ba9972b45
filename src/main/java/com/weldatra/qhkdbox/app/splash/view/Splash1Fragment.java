/*
 * Presenter for the first splash page; the MVPRouter annotation pairs it with Splash1FragmentModel
 * and Splash1FragmentView. Both lifecycle overrides only pass through to the base delegate.
 */
package com.weldatra.qhkdbox.app.splash.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = Splash1FragmentModel.class, viewDelegate = Splash1FragmentView.class)
public class Splash1Fragment extends FragmentPresenterDelegate<Splash1FragmentModel, Splash1FragmentView>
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
