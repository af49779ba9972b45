/*
 * Shows the emergency-open result and, on creation, uploads every emergency record stored locally.
 * After a successful upload, the stored records are deleted and a NeedToRefresh event is posted on
 * RxBus. On failure nothing is done, so the records stay stored for a later upload. The finish
 * button closes the screen.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.EmergencyOpenLockInfo;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.PathUtils;
import com.weldatra.qhkdbox.utils.RxBus;

import java.util.List;

@MVPRouter(modelDelegate = EmergencyOpenResultModel.class, viewDelegate = EmergencyOpenResultView.class)
public class EmergencyOpenResultActivity extends ActivityPresenterDelegate<EmergencyOpenResultModel, EmergencyOpenResultView> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.tv_finish);

        uploadEmergencyOpenLock();
    }

    private void uploadEmergencyOpenLock() {
        List<EmergencyOpenLockInfo> emergencyOpenInfos = PathUtils.getEmergencyOpenInfos();
        // Skips the request when nothing is stored, whether getEmergencyOpenInfos returns null or
        // an empty list.
        if (emergencyOpenInfos != null && emergencyOpenInfos.size() > 0) {
            mModelDelegate.uploadEmergencyOpenLock(this, emergencyOpenInfos, new OnResultListener<SuccessNoneBean>() {
                @Override
                public void onResult(SuccessNoneBean successNoneBean) {
                    handleSuccess(successNoneBean);
                }

                @Override
                public void onFailed(String errorMessage) {

                }

                // Local records are deleted only after the server accepted the batch, so a failed
                // request loses nothing.
                public void handleSuccess(SuccessNoneBean successNoneBean) {
                    //删除本地开锁记录
                    PathUtils.deleteEmergencyOpenInfos();
                    //通知刷新
                    RxBus.getInstance().post(new NeedToRefresh());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
