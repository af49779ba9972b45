/*
 * Lets the user pick an organization of one company during registration. The company id comes from
 * the starting intent. Each edit of the search field, plus one load at creation, asks
 * RegisterModel.reqOrganizes for that company's organizations matching the current text. The
 * listener hands non-null results to SelectOrganizeView.addDatas.
 */
package com.weldatra.qhkdbox.app.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrganize;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

/**
 * 注册时选择组织：列出 "company_id" 公司下的组织，输入框按名称筛选；选中的 DOrganize 以 "entity" 返回
 */
@MVPRouter(modelDelegate = RegisterModel.class, viewDelegate = SelectOrganizeView.class)
public class SelectOrganizeActivity extends ActivityPresenterDelegate<RegisterModel, SelectOrganizeView> {

    private int mCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is -1 when the caller passed no "company_id", and it is sent to the server
        // unchanged.
        mCompanyId = getIntent().getIntExtra("company_id", -1);
        ((EditText) findViewById(R.id.et_orgnization)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every single edit, so typing five characters issues five requests.
                reqOrganizes();
            }
        });
        // Initial load, using whatever the field holds when the screen opens.
        reqOrganizes();
    }

    private void reqOrganizes() {
        mModelDelegate.reqOrganizes(this, mCompanyId, mViewDelegate.getOrgnization(), new OnResultListener<PagesBean<DOrganize>>() {
            @Override
            public void onResult(PagesBean<DOrganize> result) {
                // The reply may arrive after the view delegate is cleared; returning here keeps it
                // from touching a missing view.
                if (mViewDelegate == null) {
                    return;
                }
                if (result.getItems() != null) {
                    mViewDelegate.addDatas(result.getItems());
                }
                // An empty list still goes to addDatas above and also raises the toast. A null
                // list only raises the toast.
                if (result.getItems() == null || result.getItems().isEmpty()) {
                    ToastUtils.showCommonToastFromBottom(SelectOrganizeActivity.this, "没有找到该组织");
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(SelectOrganizeActivity.this, errMsg);
            }
        });
    }
}
