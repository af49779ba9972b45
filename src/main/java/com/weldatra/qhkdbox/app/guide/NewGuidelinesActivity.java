/*
 * Shows the new-user guide screen and routes its taps. On create, the activity sets up the
 * navigation bar and loads guide items through NewGuidelinesModel. Only after those items arrive
 * does it make the collect and delivery cards clickable. A card tap opens WebActivity with the
 * matching item's URLs and titles. Back handling depends on the "main_jump_to_guidelines" extra:
 * when it is set, the activity just finishes; when it is absent, it replaces itself with
 * MainActivity.
 */
package com.weldatra.qhkdbox.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.GuideItem;
import com.weldatra.qhkdbox.entity.NewGuideLines;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

/**
 * 新手指引
 */
@MVPRouter(modelDelegate = NewGuidelinesModel.class, viewDelegate = NewGuidelinesView.class)
public class NewGuidelinesActivity extends ActivityPresenterDelegate<NewGuidelinesModel, NewGuidelinesView>
        implements View.OnClickListener {

    /**
     * These stay null until reqData finds an item with id 1 or 2. goCollect and goDelivery read
     * them without a check, which works because a card's listener is registered only when its item
     * is assigned.
     */
    private GuideItem mCollectGuideItem;
    private GuideItem mDeliveryGuideItem;

    private void goCollect() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", mCollectGuideItem.url);
        intent.putExtra("webTitle", mCollectGuideItem.name);
        intent.putExtra("webUrl_detail", mCollectGuideItem.ruleUrl);
        intent.putExtra("webTitle_detail", mCollectGuideItem.ruleName);
        Go.startActivity(this, intent);
    }

    private void goDelivery() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", mDeliveryGuideItem.url);
        intent.putExtra("webTitle", mDeliveryGuideItem.name);
        intent.putExtra("webUrl_detail", mDeliveryGuideItem.ruleUrl);
        intent.putExtra("webTitle_detail", mDeliveryGuideItem.ruleName);
        Go.startActivity(this, intent);
    }

    /**
     * If the request fails, onFailed does nothing, so both cards stay unclickable and both items
     * stay null.
     */
    private void reqData() {
        mModelDelegate.reqNewGuidelines(this, new OnResultListener<NewGuideLines>() {
            @Override
            public void onResult(NewGuideLines newGuidelinesModel) {
                // The response may arrive after the view delegate is gone, so results are dropped
                // in that case.
                if (mViewDelegate == null) {
                    return;
                }
                if (newGuidelinesModel.items == null) {
                    return;
                }
                // Items with ids other than 1 or 2 are ignored. If an id repeats, the last such
                // item wins. For example, two id-1 items leave the second one in
                // mCollectGuideItem, and the listener is registered again.
                for (GuideItem s : newGuidelinesModel.items) {
                    if (s.id == 1) {
                        mCollectGuideItem = s;
                        mViewDelegate.setOnClickListener(NewGuidelinesActivity.this, R.id.cv_collect_guidance);
                    } else if (s.id == 2) {
                        mDeliveryGuideItem = s;
                        mViewDelegate.setOnClickListener(NewGuidelinesActivity.this, R.id.cv_delivery_guidance);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                //不处理
            }
        });
    }

    /**
     * The extra defaults to false. So a launch without it, such as from a start-up flow, goes on
     * to MainActivity, while a launch from main with the extra set to true just returns.
     */
    public void installBackEvent() {
        if (!getIntent().getBooleanExtra("main_jump_to_guidelines", false)) {
            Go.startActivityAndFinishSelf(NewGuidelinesActivity.this, new Intent(NewGuidelinesActivity.this, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The ids btn_apply_use, cv_collect_guidance and cv_delivery_guidance are routed here only
        // after setOnClickListener registers them. btn_apply_use is registered in onCreate, and
        // the other two are registered in reqData.
        switch (v.getId()) {
            case R.id.btn_apply_use://跳转至申请
                Go.startActivity(NewGuidelinesActivity.this,
                        new Intent(NewGuidelinesActivity.this, CertificationEVPIActivity.class));
                UmengEventMonitor.guidelinesApplyUseStatistics(NewGuidelinesActivity.this);
                break;
            case R.id.cv_collect_guidance:
                goCollect();
                break;
            case R.id.cv_delivery_guidance:
                goDelivery();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_apply_use);
        // The skip item is created only when the activity was not opened from main.
        // setSkipItemClickListener must follow initSkipItem, because the item does not exist
        // before that.
        if (!getIntent().getBooleanExtra("main_jump_to_guidelines", false)) {
            mViewDelegate.initSkipItem();
            mViewDelegate.setSkipItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Go.startActivityAndFinishSelf(NewGuidelinesActivity.this,
                                                    new Intent(NewGuidelinesActivity.this, MainActivity.class));
                }
            });
        }
        // The navigation bar's back action shares installBackEvent with the hardware back key, so
        // both leave the screen the same way.
        mViewDelegate.setNavigationBarBasicStyleWithBack(mViewDelegate.getNavigationBar(),
                R.string.title_new_guidelines,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installBackEvent();
                    }
                });
        // The apply button's click listener is registered above, but the button is hidden here, so
        // it cannot be tapped on this screen.
        mViewDelegate.hideApplyButton();
        reqData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after installBackEvent runs, so the default finish never
        // happens on top of it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            installBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
