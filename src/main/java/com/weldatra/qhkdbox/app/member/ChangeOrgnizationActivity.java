/*
 * Lets the user pick an organization from a searchable list and returns the choice to the screen
 * that started it. On creation it runs one search at once with whatever keywords the view holds.
 * Each press of the search button runs the search again, as long as the keywords are not empty.
 * The search uses the company id of the cached logged-in account. Results go straight into
 * ChangeOrgnizationView, and the view finishes this activity when an item is tapped.
 */
package com.weldatra.qhkdbox.app.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = ChangeOrgnizationView.class)
public class ChangeOrgnizationActivity extends
		ActivityPresenterDelegate<MemberModel, ChangeOrgnizationView> implements View.OnClickListener {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the search button is wired here; item taps are handled inside the view delegate,
		// which finishes this activity itself.
		mViewDelegate.setOnClickListener(this, R.id.btn_search);

		loadNewData();
	}


	private void loadNewData() {
		AccountInfo persionInfo = CacheDataManager.getInstance().getAccountInfo();
		// The company id comes from the cached account, so that cache must be filled before this
		// screen opens; a successful response replaces the whole list rather than appending to it.
		mModelDelegate.reqSearchMyOrgnization(this, persionInfo.getCompanyId(), mViewDelegate.getKeywords(), new OnResultListener<PagesBean<DOrgnization>>() {
			@Override
			public void onResult(PagesBean<DOrgnization> obj) {
				PagesBean<DOrgnization> data = obj;
				mViewDelegate.addDatas(data.items);
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(ChangeOrgnizationActivity.this, message);
			}
		});


	}


	@Override
	public void onClick(View v) {

		// An empty keyword field stops the request and shows a hint toast; the first load in
		// onCreate skips this check.
		if (TextUtils.isEmpty(mViewDelegate.getKeywords())) {
			ToastUtils.showCommonToastFromBottom(this, "请输入你要搜索的组织名称");
			return;
		}

		KeyboardUtils.hideKeyboard(this);

		loadNewData();
	}

	@Override
	protected void onDestroy() {
		// The soft keyboard is hidden before the superclass teardown, so an open keyboard does not
		// outlive the screen.
		KeyboardUtils.hideKeyboard(this);
		super.onDestroy();
	}
}
