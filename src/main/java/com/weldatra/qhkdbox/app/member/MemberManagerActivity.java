/*
 * Lists members and searches them by keyword. On each resume, and on each tap of the search
 * button, the current keyword text goes to MemberModel.reqMembers. A successful reply replaces the
 * whole list shown by MemberManagerView, and a failure shows the error text as a toast. The search
 * click listener is registered in onCreate, after super.onCreate has run.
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
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = MemberModel.class, viewDelegate = MemberManagerView.class)
public class MemberManagerActivity extends ActivityPresenterDelegate <MemberModel, MemberManagerView> implements  View.OnClickListener{


    private void loadNewData(){
        // A blank keyword box sends an empty string rather than null, since TextUtils.isEmpty is
        // true for both; the request therefore always carries a keywords value.
        String keyWords = "";
        if(!TextUtils.isEmpty(mViewDelegate.getKeywords())) {
            keyWords = mViewDelegate.getKeywords();
        }
        mModelDelegate.reqMembers(this, keyWords, new OnResultListener<PagesBean<AccountInfo>>() {
            @Override
            public void onResult(PagesBean<AccountInfo> result) {
                onMembersLoaded(result);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showCommonToastFromBottom(MemberManagerActivity.this,error);
            }

            // Only the page's items reach the view, which clears its list before adding them, so
            // each load replaces the rows instead of appending.
            public void onMembersLoaded(PagesBean<AccountInfo> pagesBean){
                mViewDelegate.addDatas(pagesBean.items);
            }
        });
    }

    @Override
    public void onClick(View view) {
        loadNewData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            mViewDelegate.setOnClickListener(this,R.id.btn_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading runs on every resume, the list is fetched again when the user comes back
        // from the member detail screen.
        loadNewData();
    }
}
