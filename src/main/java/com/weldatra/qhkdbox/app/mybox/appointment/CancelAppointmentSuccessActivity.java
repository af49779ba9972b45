/*
 * Shows the result screen after a cancellation: onCreate reads the SubscribeNetStation passed
 * under "subscribe_netstation", fills the view from it when present, passes false to
 * CacheDataManager's updateMakeAppointment, and wires the see button to finish the screen.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.utils.CacheDataManager;

/**
 * 类描述---取消预约成功
 */

@MVPRouter(modelDelegate = CancelAppointmentSuccessModel.class, viewDelegate = CancelAppointmentSuccessView.class)
public class CancelAppointmentSuccessActivity extends ActivityPresenterDelegate<CancelAppointmentSuccessModel, CancelAppointmentSuccessView> implements View.OnClickListener {
    /**
     * Null when the extra is missing, in which case refreshView is never called and the detail
     * fields keep what the layout gives them.
     */
    private SubscribeNetStation mSubscribeNetStation;

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscribeNetStation = (SubscribeNetStation) getIntent().getSerializableExtra("subscribe_netstation");
        if (mSubscribeNetStation!=null) {
            mViewDelegate.refreshView(mSubscribeNetStation);
        }
        // Runs whether or not the extra was present.
        CacheDataManager.getInstance().updateMakeAppointment(false);
        mViewDelegate.setOnClickListener(this, R.id.cancel_appointment_success_see_btn);
    }
}
