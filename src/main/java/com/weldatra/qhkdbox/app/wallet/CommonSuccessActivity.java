/*
 * Opens a result page whose title, tip text and success or failure image come from the launching
 * intent. The extras are read and handed to the view before super.onCreate. The view's initWidget
 * reads these values to build the page, so they must be in place before it runs.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.os.Bundle;

import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 成功界面
 */
@MVPRouter(modelDelegate = CommonSuccessModel.class, viewDelegate = CommonSuccessView.class)
public class CommonSuccessActivity extends ActivityPresenterDelegate<CommonSuccessModel, CommonSuccessView>
{
    private String title;

    private String titleTips;

    private int type;

    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A missing type defaults to 1, and a missing is_success flag gives the failure image.
        // Missing strings arrive as null and fall back to defaults in the view.
        type = getIntent().getIntExtra("success_type", 1);
        isSuccess = getIntent().getBooleanExtra("is_success",false);
        title = getIntent().getStringExtra("success_title");
        titleTips = getIntent().getStringExtra("success_title_tips");
        mViewDelegate.setSuccess(isSuccess);
        mViewDelegate.setTitle(title);
        mViewDelegate.setTitleTips(titleTips);
        super.onCreate(savedInstanceState);
        if (type == 1) {
            mViewDelegate.refreshView();
        }
    }
}
