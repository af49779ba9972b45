/*
 * Activity for the organization screen; the MVPRouter annotation pairs it with OrgnizationModel
 * and OrgnizationView, and onCreate adds nothing to the parent's setup.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = OrgnizationModel.class, viewDelegate = OrgnizationView.class)
public class OrgnizationActivity extends ActivityPresenterDelegate<OrgnizationModel,OrgnizationView> implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }
}
