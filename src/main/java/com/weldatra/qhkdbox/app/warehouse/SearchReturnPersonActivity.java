/*
 * Drives the screen for finding the person who returns items. A tap on the search button hides the
 * keyboard and checks that a mobile number was typed. It then asks WarehouseModel for matching
 * members and hands the returned page's items to SearchReturnPersonView, which replaces its rows
 * with them. Failures show up as a bottom toast. mViewDelegate and mModelDelegate are inherited
 * and typed by the MVPRouter pairing.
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

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = SearchReturnPersonView.class)
public class SearchReturnPersonActivity extends ActivityPresenterDelegate<WarehouseModel, SearchReturnPersonView>
        implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the click handler of the search button only, so no search
        // runs until that button is tapped.
        initListener();

    }

    private void initDatas() {
        List<AccountInfo> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            AccountInfo personEntity = new AccountInfo();
            personEntity.setName("张三");
            personEntity.setMobile("13600000000");
            list.add(personEntity);
        }
        mViewDelegate.addDatas(list);
    }


    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_search);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                KeyboardUtils.hideKeyboard(this);
                // An empty field stops here with a toast, so no request is ever sent with a blank
                // number.
                if (TextUtils.isEmpty(mViewDelegate.getMobile())) {
                    ToastUtils.showCommonToastFromBottom(this, "请先录入归还人手机号");
                    return;
                }
                searchOperator();
                break;
        }
    }

    private void searchOperator() {
        mModelDelegate.reqSearchMembers(this, mViewDelegate.getMobile(), new OnResultListener<PagesBean<AccountInfo>>() {


            @Override
            public void onResult(PagesBean<AccountInfo> accountInfoPagesBean) {
                // Only the page's items reach the view. The view clears its old rows first, so
                // each search result replaces the previous one instead of adding to it.
                mViewDelegate.addDatas(accountInfoPagesBean.items);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SearchReturnPersonActivity.this,msg);
            }
        });
    }
}
