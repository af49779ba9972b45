/*
 * Shows one member's details and lets the logged-in account change that member's state,
 * permissions and organization, or unregister them. The member arrives as an AccountInfo under the
 * "person" extra and is kept in collectPersonInfo. Every successful state or permission request
 * updates that object in place and redraws the screen from it through setViewDatas. Permissions
 * are a comma-separated string of codes, and each toggle sends the full new set. The organization
 * change runs through ChangeOrgnizationActivity and onActivityResult. Unregistering or moving the
 * member closes the screen shortly after success.
 */
package com.weldatra.qhkdbox.app.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.entity.DRMPermissions;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = MemberInfoView.class)
public class MemberInfoActivity extends
		ActivityPresenterDelegate<MemberModel, MemberInfoView> implements View.OnClickListener {
	/**
	 * The single source of truth for what the screen shows, changed locally only after the server
	 * reports success.
	 */
	private AccountInfo collectPersonInfo = null;

	/**
	 * Request code for the organization picker, checked again in onActivityResult.
	 */
	private int CHANGE_ORGNIZATION_RESULT = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewDelegate.setOnClickListener(this, R.id.btn_orgnization);
		mViewDelegate.setOnClickListener(this, R.id.btn_member);
		mViewDelegate.setOnClickListener(this, R.id.btn_store);
		mViewDelegate.setOnClickListener(this, R.id.btn_product);
		mViewDelegate.setOnClickListener(this, R.id.btn_open);
		mViewDelegate.setOnClickListener(this, R.id.btn_change_orgnization);
		mViewDelegate.setOnClickListener(this, R.id.btn_grant);
		mViewDelegate.setOnClickListener(this, R.id.btn_unregister);

		// The permissions string is normalized before init, because rendering calls contains on it
		// and would fail on null.
		collectPersonInfo = (AccountInfo) getIntent().getSerializableExtra("person");
		setNotNullPermissons();

		init();
	}

	private void init() {
		setViewDatas();
	}

	/**
	 * Rerun after every successful change, so labels, rows and switches always match
	 * collectPersonInfo.
	 */
	private void setViewDatas() {
		refreshButtonTitle();

		mViewDelegate.setUsername(collectPersonInfo.getName());
		mViewDelegate.setMobile(collectPersonInfo.getMobile());
		mViewDelegate.setCompnayName(collectPersonInfo.getCompany());
		mViewDelegate.setOrgnizationName(collectPersonInfo.getNet());

		setPermissonsControl();
	}

	private void refreshButtonTitle() {
		// Only the exact state "NORMAL" picks the first label; any other state, such as "DISABLE",
		// picks the second.
		String toggle = collectPersonInfo.getState().equals("NORMAL") ? "禁用" : "启用";
		mViewDelegate.setGrantButtonTitle(toggle);
	}

	/**
	 * Row visibility depends on the logged-in account's codes, but only while the member is
	 * "NORMAL"; switch states come from the member's own codes.
	 */
	private void setPermissonsControl() {

		// Only permissions held by the logged-in account can be granted to the member
		if (collectPersonInfo.getState().equals("NORMAL")) {
			AccountInfo persionInfo = CacheDataManager.getInstance().getAccountInfo();

			if (persionInfo.permissions.contains("1")) {
				findViewById(R.id.ll_orgnization).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_orgnization).setVisibility(View.GONE);
			}

			if (persionInfo.permissions.contains("2")) {
				findViewById(R.id.ll_member).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_member).setVisibility(View.GONE);
			}

			if (persionInfo.permissions.contains("3")) {
				findViewById(R.id.ll_store).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_store).setVisibility(View.GONE);
			}

			if (persionInfo.permissions.contains("6")) {
				findViewById(R.id.ll_product_statistics).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_product_statistics).setVisibility(View.GONE);
			}

			if (persionInfo.permissions.contains("7")) {
				findViewById(R.id.ll_open_statistics).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_open_statistics).setVisibility(View.GONE);
			}
		} else {
			// A member who is not in the "NORMAL" state has all five rows hidden, whatever the
			// logged-in account holds.
			findViewById(R.id.ll_orgnization).setVisibility(View.GONE);
			findViewById(R.id.ll_member).setVisibility(View.GONE);
			findViewById(R.id.ll_store).setVisibility(View.GONE);
			findViewById(R.id.ll_product_statistics).setVisibility(View.GONE);
			findViewById(R.id.ll_open_statistics).setVisibility(View.GONE);
		}

		// The switches are set even when their rows are hidden, so they are correct again once the
		// member is re-enabled.
		if (collectPersonInfo.permissions.contains("1")) {
			mViewDelegate.showOrgnization(true);
		} else {
			mViewDelegate.showOrgnization(false);
		}

		if (collectPersonInfo.permissions.contains("2")) {
			mViewDelegate.showMember(true);
		} else {
			mViewDelegate.showMember(false);
		}

		if (collectPersonInfo.permissions.contains("3")) {
			mViewDelegate.showStore(true);
		} else {
			mViewDelegate.showStore(false);
		}

		if (collectPersonInfo.permissions.contains("6")) {
			mViewDelegate.showProduct(true);
		} else {
			mViewDelegate.showProduct(false);
		}

		if (collectPersonInfo.permissions.contains("7")) {
			mViewDelegate.showOpenBox(true);
		} else {
			mViewDelegate.showOpenBox(false);
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so afterwards permissions is never null. This
	 * runs again after each server update.
	 */
	private void setNotNullPermissons() {
		if (TextUtils.isEmpty(collectPersonInfo.permissions)) {
			collectPersonInfo.permissions = "";
		}
	}

	private void toUnregister() {
		// The numeric id is sent as a string; on failure only a toast is shown and the screen
		// stays open.
		mModelDelegate.reqUnregister(this, collectPersonInfo.getId() + "", new OnResultListener<String>() {
			@Override
			public void onResult(String obj) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");

				toExit();
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, message);
			}

		});
	}


	private void toGrant() {
		// Sends the opposite of the current state: a "NORMAL" member gets "DISABLE", and any other
		// state gets "ENABLE".
		String grant = collectPersonInfo.getState().equals("NORMAL") ? "DISABLE" : "ENABLE";
		mModelDelegate.reqGrant(this, grant, collectPersonInfo.getId() + "", new OnResultListener<String>() {
			@Override
			public void onResult(String obj) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");
				// Mirrors the request locally: "NORMAL" becomes "DISABLE", and anything else
				// becomes "NORMAL". The redraw then relabels the button and hides or shows the
				// rows.
				String newState = collectPersonInfo.getState().equals("NORMAL") ? "DISABLE" : "NORMAL";
				collectPersonInfo.setState(newState);

				setViewDatas();
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, message);
			}

		});
	}

	private void toChangeOrgnization() {
		Intent intent = new Intent(this, ChangeOrgnizationActivity.class);
		// The chosen organization comes back through onActivityResult under this request code.
		Go.startActivityForResult(this, intent, CHANGE_ORGNIZATION_RESULT);
	}

	private void doChangeOrgnization(DOrgnization entity) {

		String memberId = collectPersonInfo.getId() + "";
		String netId = entity.getId() + "";

		// Both ids are sent as strings; success closes the screen instead of redrawing it.
		mModelDelegate.reqChangeOrgnization(this, memberId, netId, new OnResultListener<String>() {
			@Override
			public void onResult(String result) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, "操作成功");
				toExit();
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, message);
			}
		});
	}

	private void toExit() {
		// Handler() uses the calling thread's looper, and the screen finishes after 1500 ms rather
		// than at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1500);
	}

	/**
	 * Toggles code "1" in the full list and sends the whole list. For example, "1,3" becomes "3",
	 * while "3" becomes "3,1".
	 */
	private void toGrantOrgnization() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("1")) {
			listPermissions.remove("1");
		} else {
			listPermissions.add("1");
		}
		String permissions = listToString(listPermissions, ',');
		toChangePermissions(permissions);
	}

	/**
	 * Same toggle for code "2"; for example, "1,3" becomes "1,3,2".
	 */
	private void toChangeMember() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("2")) {
			listPermissions.remove("2");
		} else {
			listPermissions.add("2");
		}
		String permissions = listToString(listPermissions, ',');
		toChangePermissions(permissions);
	}

	/**
	 * Same toggle for code "3".
	 */
	private void toChangeStore() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("3")) {
			listPermissions.remove("3");
		} else {
			listPermissions.add("3");
		}
		String permissions = listToString(listPermissions, ',');
		toChangePermissions(permissions);
	}

	private void toChangeStatistics() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("4")) {
			listPermissions.remove("4");
		} else {
			listPermissions.add("4");
		}
		String permissions = listToString(listPermissions, ',');
		toChangePermissions(permissions);
	}

	/**
	 * Same toggle for code "6", bound to the product button.
	 */
	private void toChangeProductStatistics() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("6")) {
			listPermissions.remove("6");
		} else {
			listPermissions.add("6");
		}
		String permissions = listToString(listPermissions, ',');

		toChangePermissions(permissions);
	}

	/**
	 * Same toggle for code "7", bound to the open button.
	 */
	private void toChangeOpenBoxStatistics() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("7")) {
			listPermissions.remove("7");
		} else {
			listPermissions.add("7");
		}
		String permissions = listToString(listPermissions, ',');

		toChangePermissions(permissions);
	}

	private void toFactoryInWarehouse() {
		List<String> listPermissions = getPermissions();
		if (collectPersonInfo.permissions.contains("8")) {
			listPermissions.remove("8");
		} else {
			listPermissions.add("8");
		}
		String permissions = listToString(listPermissions, ',');

		toChangePermissions(permissions);
	}

	/**
	 * The server's returned permission string replaces the local one outright, is normalized, and
	 * the whole screen is redrawn. The response's dealMsg is shown as the toast.
	 */
	private void toChangePermissions(String permissions) {
		mModelDelegate.reqChangeMemberPermissions(this, permissions, collectPersonInfo.getId() + "", new OnResultListener<DRMPermissions>() {
			@Override
			public void onResult(DRMPermissions obj) {
				DRMPermissions entity = obj;
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, entity.dealMsg);
				collectPersonInfo.permissions = entity.permissions;
				setNotNullPermissons();
				setViewDatas();
			}

			@Override
			public void onFailed(String message) {
				ToastUtils.showCommonToastFromBottom(MemberInfoActivity.this, message);
			}

		});
	}

	/**
	 * Copies into a new ArrayList because Arrays.asList is fixed-size and the toggles' add or
	 * remove would throw. An empty string gives an empty list rather than [""].
	 */
	private List<String> getPermissions() {
		List<String> permissions = null;
		if (TextUtils.isEmpty(collectPersonInfo.permissions)) {
			permissions = new ArrayList<>();
		} else {
			String[] strPermissions = collectPersonInfo.permissions.split(",");
			List<String> listPermissionsTemp = Arrays.asList(strPermissions);
			permissions = new ArrayList<>(listPermissionsTemp);
		}
		return permissions;
	}

	/**
	 * Joins the items with no trailing separator; for example, ["1","3"] with ',' gives "1,3", and
	 * an empty list gives "".
	 */
	public String listToString(List list, char separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size() - 1) {
				sb.append(list.get(i));
				break;
			}
			sb.append(list.get(i)).append(separator);
		}
		return sb.toString();
	}


	@Override
	public void onClick(View v) {

		// Eight button ids are registered in onCreate, and each maps to exactly one action here.
		switch (v.getId()) {
			case R.id.btn_orgnization:
				toGrantOrgnization();
				break;
			case R.id.btn_member:
				toChangeMember();
				break;
			case R.id.btn_store:
				toChangeStore();
				break;
			case R.id.btn_product:
				toChangeProductStatistics();
				break;
			case R.id.btn_open:
				toChangeOpenBoxStatistics();
				break;
			case R.id.btn_change_orgnization:
				toChangeOrgnization();
				break;
			case R.id.btn_grant:
				toGrant();
				break;
			case R.id.btn_unregister:
				toUnregister();
				break;
			default:
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a different request code does nothing; a missing "entity" extra
		// shows a toast and sends no request.
		if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_ORGNIZATION_RESULT) {
			DOrgnization entity = (DOrgnization) data.getSerializableExtra("entity");
			if (entity == null) {
				ToastUtils.showCommonToastFromBottom(this, "获取组织信息失败");
				return;
			}

			doChangeOrgnization(entity);
		}
	}
}
