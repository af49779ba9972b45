/*
 * Collects sender and receiver details for an emergency unlock. On commit it packs them, together
 * with the reason passed in the intent and the current time, into an EmergencyOpenLockInfo. That
 * object goes to EmergencyOpenLockActivity, and a statistics event is recorded. Taps on a field's
 * container move focus to that field's input through the view delegate.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.entity.Reason;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

@MVPRouter(modelDelegate = EmergencyInputInfoModel.class, viewDelegate = EmergencyInputInfoView.class)
public class EmergencyInputInfoActivity extends ActivityPresenterDelegate<EmergencyInputInfoModel, EmergencyInputInfoView> implements View.OnClickListener {
    /**
     * Read once in onCreate and used only on commit, as the memo text.
     */
    private Reason mReason;

    /**
     * Intent key under which the launching screen must put a Serializable Reason.
     */
    public static final String EXTRA_REASON = "extra_reason";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a Reason under EXTRA_REASON, because commit reads
        // mReason.content.
        mReason = (Reason) this.getIntent().getSerializableExtra(EXTRA_REASON);
        // The containers are made clickable as well as the commit button, so tapping anywhere in a
        // row focuses its input.
        mViewDelegate.setOnClickListener(this,
                R.id.btn_commit,
                R.id.emergency_input_info_sender_name_container,
                R.id.emergency_input_info_sender_phone_container,
                R.id.emergency_input_info_receiver_name_container,
                R.id.emergency_input_info_receiver_phone_container);
    }

    @Override
    public void onClick(View v) {
        // Commit is reachable only while the view keeps the button enabled, that is, after the
        // input checks pass.
        if (v.getId() == R.id.btn_commit) {
            EmergencyOpenLockInfo emergencyOpenLockInfo = new EmergencyOpenLockInfo();
            emergencyOpenLockInfo.memo = mReason.content;
            emergencyOpenLockInfo.senderName = mViewDelegate.getSenderName();

            emergencyOpenLockInfo.senderMobile = mViewDelegate.getSenderMobile();

            emergencyOpenLockInfo.receiverName = mViewDelegate.getReceiverName();

            emergencyOpenLockInfo.receiverMobile = mViewDelegate.getReceiverMobile();

            // Records when the details were submitted, in epoch milliseconds, not when the screen
            // opened.
            emergencyOpenLockInfo.time = System.currentTimeMillis();

            // The open request is sent before the statistics event is logged.
            EmergencyOpenLockActivity.openEmergencyLock(this, emergencyOpenLockInfo);
            UmengEventMonitor.emergencyCommitInputStatistics(this);
        } else if (v.getId() == R.id.emergency_input_info_sender_name_container) {
            mViewDelegate.requestFocusSenderName();
        } else if (v.getId() == R.id.emergency_input_info_sender_phone_container) {
            mViewDelegate.requestFocusSenderPhone();
        } else if (v.getId() == R.id.emergency_input_info_receiver_name_container) {
            mViewDelegate.requestFocusReceiverName();
        } else if (v.getId() == R.id.emergency_input_info_receiver_phone_container) {
            mViewDelegate.requestFocusReceiverPhone();
        }
    }
}
