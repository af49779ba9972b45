/*
 * Lists organizations page by page and lets the user add one, open one for editing, or lock one.
 * loadNewData asks OrganizationModel for page `page` of 20 and hands the items, the hasNextPage
 * flag and whether it was a refresh to OrganizationView; page advances only after a successful
 * response, so a failed load retries the same page. onFresh restarts at page 1 and loadMore
 * continues from the counter.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.List;

@MVPRouter(modelDelegate = OrganizationModel.class, viewDelegate = OrganizationView.class)
public class OrganizationActivity extends ActivityPresenterDelegate<OrganizationModel, OrganizationView> implements View.OnClickListener {
	private int page = 1;
	private int pageSize = 20;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadNewData(false);
		mViewDelegate.setOnClickListener(this,R.id.tv_add_group);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_add_group:
				// Null opens the detail screen with no bundle, so it starts from an empty
				// organization.
				goOrganization(null);
				break;
		}
	}

	public void goOrganization(DOrgnization dOrgnization){
		Intent intent=new Intent(this,OrgDetailActivity.class);
		if (dOrgnization!=null){
			Bundle bundle=new Bundle();
			// OrgDetailView reads the mng fields, so the charge-person values are copied into them
			// before bundling; this changes the passed object itself.
			dOrgnization.setMngIdCard(dOrgnization.getChargePersonCardId());
			dOrgnization.setMngMobile(dOrgnization.getChargePersonPhone());
			dOrgnization.setMngName(dOrgnization.getChargePerson());
			bundle.putSerializable("orgDetail",dOrgnization);
			intent.putExtras(bundle);
			// OrgDetailActivity reads the bundle from the "orgBundle" extra.
			intent.putExtra("orgBundle",bundle);
		}
		Go.startActivity(this,intent);
	}

	private void loadNewData(final boolean refresh) {
		mModelDelegate.reqOrganizationList(this, page + "", pageSize + "", new OnResultListener<PagesBean<DOrgnization>>() {
			@Override
			public void onResult(PagesBean<DOrgnization> result) {
				Log.d("organizationList", "result=" + result);
				setViewDataList(result.getItems(), result.hasNextPage, refresh);
				page++;
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(OrganizationActivity.this, message);
				// The view is told whether the failed load was a refresh.
				mViewDelegate.loadFailed(refresh);
			}
		});
	}

	private void setViewDataList(List<DOrgnization> items, boolean hasNextPage, boolean refresh) {
		mViewDelegate.addDatas(items, hasNextPage, refresh);
	}

	public void onFresh() {
		page = 1;
		loadNewData(true);

	}

	public void loadMore() {
		loadNewData(false);
	}

	public void lockCompany(String orgId, final String type, String operate,final int position){
		mModelDelegate.reqOrganizationLock(this, orgId, type, operate, new OnResultListener<String>() {
			@Override
			public void onResult(String result) {
				onCompanyLocked(result);

			}
			private void onCompanyLocked(String result) {
				// A PACKAGE operation updates the row in place through changeBatch; any other type
				// removes the row at position.
				if (type.equals("PACKAGE")){
					mViewDelegate.changeBatch(position);
				}else {
					mViewDelegate.deletePosition(position);
				}
			}
			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(OrganizationActivity.this, message);
			}
		});
	}
}
