/*
 * Shows the user's coupons in a list and, when opened with coupons in the "coupon" extra, works as
 * a picker that returns a result. With that extra, the passed list is shown at once and the
 * not-use-coupon row is made visible; without it, coupons are fetched from the server through
 * CouponModel and the list switches between success, empty and error viewports. Those viewports
 * depend on registerLoader in onCreate, and unRegisterLoader runs in onDestroy.
 */
package com.weldatra.qhkdbox.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CouponEntity;
import com.weldatra.qhkdbox.entity.Coupons;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券界面
 */
@MVPRouter(modelDelegate = CouponModel.class, viewDelegate = CouponView.class)
public class CouponActivity
        extends RVActivityPresenterDelegate<CouponModel, CouponView, CouponEntity>
        implements View.OnClickListener {

    private boolean isFromAppointment = false;
    private ArrayList<CouponEntity> mCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paging and pull-to-refresh are off, so the list holds what one load or the intent
        // supplied.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();

        // Must come before any show viewport call, since those use the viewports created here.
        mViewDelegate.registerLoader();

        mCoupons = getIntent().getParcelableArrayListExtra("coupon");
        if(mCoupons != null && mCoupons.size() > 0){
            if(mViewDelegate != null){
                mViewDelegate.showSuccessViewport();
            }
            RV_ClearAllDataAndAddDataList(mCoupons);
            // This flag decides both whether the not-use row shows and whether item taps return a
            // result.
            isFromAppointment = true;
        }else {
            getDatas();
        }

        if(mViewDelegate != null){
            mViewDelegate.setNotUseCouponShow(isFromAppointment);
        }

        if(mViewDelegate != null){
            mViewDelegate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining a coupon returns RESULT_OK with not_use_coupon true and no
                    // position.
                    Intent data = new Intent();
                    data.putExtra("not_use_coupon", true);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }, R.id.activity_coupon_not_use_coupon_rl);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mViewDelegate) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    private void getDatas() {
        CouponModel model = mModelDelegate;
        model.reqCouponList(this, new OnResultListener<Coupons>(){
            @Override
            public void onComplete() {
                super.onComplete();
                RV_PullRefreshComplete();
            }

            @Override
            public void onResult(Coupons data) {
                handleCoupons(data);
            }

            public void handleCoupons(Coupons coupons){
                // A null response, a null list or an empty list all show the empty viewport with
                // no click action.
                if(coupons != null && coupons.getCoupons() != null
                        && coupons.getCoupons().size() > 0){
                    if(null != mViewDelegate){
                        mViewDelegate.showSuccessViewport();
                    }
                    List<CouponEntity> rs = coupons.getCoupons();
                    RV_ClearAllDataAndAddDataList(rs);
                }else {
                    if(null != mViewDelegate){
                        mViewDelegate.showEmptyViewport(null);
                    }
                }
            }

            @Override
            public void onFailed(String desc) {
                if(null != mViewDelegate){
                    // The retry tap calls getDatas again, starting a fresh request; a null message
                    // falls back to a fixed text.
                    mViewDelegate.showErrorViewport(desc == null?"加载失败":desc,
                            new ViewClickListener(){
                                @Override
                                public void onViewClick(View view) {
                                    getDatas();
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(CouponEntity item, int position) {
        // Only in picker mode: returns RESULT_OK with the tapped position and not_use_coupon
        // false; in browse mode taps do nothing.
        if(isFromAppointment){
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("not_use_coupon", false);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(CouponEntity item, int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {

    }
}
