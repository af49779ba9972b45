/*
 * Lists operating companies and lets the user pick one, in one of two modes chosen by the IsInto
 * extra. With IsInto true the pick completes real-name certification using the identity extras
 * passed in; otherwise it changes the user's company and hands it back to the caller as an
 * activity result. The list fetch on create and on pull-refresh, and both write requests, go
 * through ExpressCompanyListModel and report back through OnResultListener callbacks that switch
 * the view's loading, empty, error and success viewports. Successful writes post NeedToRefresh on
 * RxBus.
 */
package com.weldatra.qhkdbox.app.express;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.app.guide.certification.CertificationEVPIActivity;
import com.weldatra.qhkdbox.app.guide.certification.CertificationEVPIShowActivity;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.entity.ExpressCompany;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.utils.UmengEventMonitor;

@MVPRouter(modelDelegate = ExpressCompanyListModel.class, viewDelegate = ExpressCompanyListView.class)
public class ExpressCompanyListActivity extends RVActivityPresenterDelegate
        <ExpressCompanyListModel, ExpressCompanyListView, ExpressCompany> {

    /**
     * The identity fields are only used in certification mode, where they are passed unchanged to
     * reqCertification; a missing extra stays null.
     */
    private String mIdCard;
    private String mName;//实名认证用户姓名
    private String mSex;//实名认证用户性别
    private String mBirth;//实名认证用户出生日期
    /**
     * Boxed, but set from getBooleanExtra with default false in onCreate, so it is not null when
     * onRecyclerViewItemClick unboxes it.
     */
    private Boolean mIsEvpiShowInto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The companies arrive as a single page, so load-more is switched off and onLoadMore does
        // nothing.
        RV_CloseLoadingMoreFunction();
        // The loader must be registered before getExpressCompanies can switch viewports.
        mViewDelegate.registerLoader();
        mIdCard = getIntent().getStringExtra("IdCard");
        mName = getIntent().getStringExtra("name");
        mSex = getIntent().getStringExtra("sex");
        mBirth = getIntent().getStringExtra("birth");
        mIsEvpiShowInto = getIntent().getBooleanExtra("IsInto", false);
        // true shows the certification title, false the company-list title.
        mViewDelegate.changeNavigationTitle(mIsEvpiShowInto);
        getExpressCompanies();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getExpressCompanies();
    }

    @Override
    public void onRecyclerViewItemLongClick(ExpressCompany expressCompany, int position) {

    }

    @Override
    public void onRecyclerViewItemClick(final ExpressCompany expressCompany, int position) {
        // Only certification mode calls certificationStatistics, and it does so right after
        // sending the request, not after it succeeds.
        if (mIsEvpiShowInto) {
            confirm(expressCompany);
            UmengEventMonitor.certificationStatistics(this);
        } else {
            changeExpressCompany(expressCompany);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the loader before the base class tears down, and skips that when no view
        // delegate exists.
        if(mViewDelegate != null){
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    private void getExpressCompanies() {
        mModelDelegate.reqExpressCompany(this,
                new OnResultListener<PagesBean<ExpressCompany>>() {
                    @Override
                    public void onResult(PagesBean<ExpressCompany> expressCompanyPagesBean) {
                        // Pull-refresh is finished on success and on failure; onFailed also shows
                        // the error viewport.
                        RV_PullRefreshComplete();
                        // An empty list shows the empty viewport and leaves the previous adapter
                        // data untouched; a non-empty one replaces all data, e.g. 6 companies
                        // after a refresh that had 4 gives exactly 6 items.
                        if (expressCompanyPagesBean.items.size() == 0) {
                            if (mViewDelegate != null) {
                                mViewDelegate.showEmptyViewport();
                            }
                        } else {
                            RV_ClearAllDataAndAddDataList(expressCompanyPagesBean.items);
                            if (mViewDelegate != null) {
                                mViewDelegate.showSuccessViewport();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        RV_PullRefreshComplete();
                        if (mViewDelegate != null) {
                            mViewDelegate.showErrorViewport();
                        }
                    }
                });
    }

    private void changeExpressCompany(final ExpressCompany expressCompany) {
        mModelDelegate.reqChangeExpressCompany(this, expressCompany.id, expressCompany.name, expressCompany.iconUrl,
                new OnResultListener<SuccessNoneBean>() {
                    @Override
                    public void onResult(SuccessNoneBean successNoneBean) {
                        // Subscribers to NeedToRefresh are told before this screen sets its result
                        // and finishes.
                        RxBus.getInstance().post(new NeedToRefresh());
                        Intent intent = new Intent();
                        // The caller receives the new company name under "Company" and the company
                        // under "expressCompany" with RESULT_OK.
                        intent.putExtra("Company", expressCompany.name);
                        intent.putExtra("expressCompany", expressCompany);
                        setResult(RESULT_OK, intent);
                        ExpressCompanyListActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // On failure the screen stays open and shows the server's message, so the
                        // user can pick again.
                        ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity.this, errMsg);
                    }
                });
    }

    private void confirm(final ExpressCompany expressCompany) {
        mModelDelegate.reqCertification(this, mIdCard, mName, mSex, mBirth, expressCompany.name, expressCompany.id,
                new OnResultListener<SuccessNoneBean>() {
                    @Override
                    public void onResult(SuccessNoneBean successNoneBean) {
                        RxBus.getInstance().post(new NeedToRefresh());
                        // sp_first_use defaults to true when never stored; then MainActivity is
                        // started and this screen finished, otherwise only this screen closes.
                        boolean versionFirst = SpUtils.getBoolean(ExpressCompanyListActivity.this, "sp_first_use", true);
                        if (versionFirst) {
                            Go.startActivityAndFinishSelf(ExpressCompanyListActivity.this, new Intent(ExpressCompanyListActivity.this, MainActivity.class));
                        } else {
                            ExpressCompanyListActivity.this.finish();
                        }
                        // CertificationEVPIActivity and CertificationEVPIShowActivity are finished
                        // too, so back does not return to those certification screens.
                        ActivityStackManager.getInstance().finishActivity(CertificationEVPIActivity.class);
                        ActivityStackManager.getInstance().finishActivity(CertificationEVPIShowActivity.class);
                        ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity.this, "实名认证成功！");
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        ToastUtils.showCommonToastFromBottom(ExpressCompanyListActivity.this, errMsg);
                    }
                });
    }
}
