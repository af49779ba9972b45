/*
 * Presenter for the about screen, wiring AboutModel and AboutView through the router annotation
 * and adding no behaviour.
 */
package com.weldatra.qhkdbox.app.settings.about;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = AboutModel.class, viewDelegate = AboutView.class)
public class AboutActivity
        extends ActivityPresenterDelegate<AboutModel, AboutView> {
}
