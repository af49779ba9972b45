/*
 * Looks up people by the mobile number typed into the view and shows the matches. The search
 * button hides the keyboard and refuses an empty number with a prompt, then asks the model for
 * members with that number. The reply's items replace whatever the view listed before, and a
 * failure only shows its message.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.KeyboardUtils;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SearchCollectPersonView.class)
public class SearchCollectPersonActivity extends ActivityPresenterDelegate<WarehouseModel, SearchCollectPersonView> implements View.OnClickListener {

    private void initListener(){
        mViewDelegate.setOnClickListener(this, R.id.btn_search);
    }

    private void initDatas() {
        List<AccountInfo> list = new ArrayList<>();
        for (int i = 0; i < 30; i ++) {
            AccountInfo info = new AccountInfo();
            info.setName("张三");
            info.setMobile("13600000000");
            list.add(info);
        }

        mViewDelegate.addDatas(list);
    }

    private void searchOperator() {
        // Success replaces the shown list with data.items; onResult routes into the same path.
        mModelDelegate.reqSearchMembers(this, mViewDelegate.getMobile(), new OnResultListener<PagesBean<AccountInfo>>() {
            public void onSuccess(PagesBean<AccountInfo> data) {
                mViewDelegate.addDatas(data.items);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SearchCollectPersonActivity.this, msg);
            }

            @Override
            public void onResult(PagesBean<AccountInfo> accountInfoPagesBean) {
                onSuccess(accountInfoPagesBean);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                KeyboardUtils.hideKeyboard(this);

                // Checked after hiding the keyboard, so the keyboard closes even when the
                // empty-number prompt is shown.
                if (TextUtils.isEmpty(mViewDelegate.getMobile())) {
                    ToastUtils.showCommonToastFromBottom(this, "请先录入领用人手机号");
                    return;
                }

                searchOperator();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Only the search button is wired here; taps on list items are handled by the view.
        initListener();
    }
}
