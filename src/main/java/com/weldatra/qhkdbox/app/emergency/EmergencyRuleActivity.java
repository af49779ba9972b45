/*
 * Shows the emergency-unlock rule screen and opens EmergencyReasonActivity when its next button is
 * tapped; the MVPRouter annotation names the model and view delegate that the base class creates.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;

@MVPRouter(modelDelegate = EmergencyRuleModel.class, viewDelegate = EmergencyRuleView.class)
public class EmergencyRuleActivity extends ActivityPresenterDelegate<EmergencyRuleModel, EmergencyRuleView>
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only btn_next is registered with this listener here, which is why onClick does not check
        // the view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_next);
    }

    @Override
    public void onClick(View v) {
        Go.startActivity(this, EmergencyReasonActivity.class);
    }
}
