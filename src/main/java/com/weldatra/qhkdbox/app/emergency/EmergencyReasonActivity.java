/*
 * Lets the user pick one reason from a list loaded from a string array resource, then starts the
 * lock-opening screen with a new record. Items behave as single-choice entries: a tap checks only
 * that row and reloads the whole list, and the last entry reveals a free-text field.
 * Pull-to-refresh and load-more are turned off, so their callbacks stay empty. The next button
 * builds an EmergencyOpenLockInfo with the chosen memo, empty contact fields and the current time,
 * then closes this screen and the rule screen.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.entity.Reason;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = EmergencyReasonModel.class, viewDelegate = EmergencyReasonView.class)
public class EmergencyReasonActivity extends RVActivityPresenterDelegate<EmergencyReasonModel, EmergencyReasonView, Reason> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        mViewDelegate.setOnClickListener(this, R.id.btn_next);
        mReasons = new ArrayList<>();
        contents = getResources().getStringArray(R.array.emergency_open_lock_reason);
        for (int i = 0; i < contents.length; i++) {
            Reason reason = new Reason();
            reason.content = contents[i];
            // The first reason starts checked and selected, and the last one needs extra text;
            // with a one-entry array, that entry is both. The array needs at least one entry, or
            // get(0) below throws.
            reason.check = i == 0 ? true : false;
            if (i == contents.length - 1) reason.needAdditional = true;
            mReasons.add(reason);
        }
        mReason = mReasons.get(0);
        RV_ClearAllDataAndAddDataList(mReasons);
    }

    private List<Reason> mReasons;
    String[] contents;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(Reason reason, int position) {
        // Example: tapping position 2 of four reasons sets check to false, false, true, false.
        for (int i = 0; i < mReasons.size(); i++) {
            mReasons.get(i).check = position == i;
        }
        if (reason.needAdditional) {
            mViewDelegate.mEtOther.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the field's space in the layout.
            mViewDelegate.mEtOther.setVisibility(View.INVISIBLE);
        }
        mReason = reason;
        RV_ClearAllDataAndAddDataList(mReasons);
    }

    @Override
    public void onRecyclerViewItemLongClick(Reason reason, int i) {

    }

    private Reason mReason;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, EmergencyOpenLockActivity.class);
        EmergencyOpenLockInfo emergencyOpenLockInfo = new EmergencyOpenLockInfo();
        // For the free-text reason, the typed text becomes the memo, and the view falls back to
        // its default text when the field is empty.
        emergencyOpenLockInfo.memo = mReason.needAdditional ? mViewDelegate.getOtherReason() : mReason.content;
        emergencyOpenLockInfo.senderName = "";
        emergencyOpenLockInfo.senderMobile = "";
        emergencyOpenLockInfo.receiverName = "";
        emergencyOpenLockInfo.receiverMobile = "";
        emergencyOpenLockInfo.time = System.currentTimeMillis();
        intent.putExtra(EmergencyOpenLockActivity.EXTRA_TYPE, emergencyOpenLockInfo);
        Go.startActivityAndFinishSelf(this, intent);
        ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class);
        UmengEventMonitor.emergencyCommitReasonStatistics(this);
    }
}
