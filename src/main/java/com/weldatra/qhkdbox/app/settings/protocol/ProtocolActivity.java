/*
 * Shows the protocol and Q&A screen. On creation it turns off the list's load-more and
 * pull-to-refresh, then asks ProtocolModel once for a ProtocolAndQuestion result. ProtocolView
 * lays that result out as a header grid of protocols above a list of questions. Tapping a question
 * opens WebActivity with that question's url and text as the "webUrl" and "webTitle" extras, and a
 * failed request only shows a toast.
 */
package com.weldatra.qhkdbox.app.settings.protocol;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.entity.ProtocolAndQuestion;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

@MVPRouter(modelDelegate = ProtocolModel.class, viewDelegate = ProtocolView.class)
public class ProtocolActivity extends RVActivityPresenterDelegate<ProtocolModel, ProtocolView, ProtocolAndQuestion.QuestionsBean>{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both list gestures are closed because the data comes from a single request, and
        // onRefresh and onLoadMore are left empty to match.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();
        getDatas();
    }

    private void getDatas(){

        mModelDelegate.reqProtocol(this, new OnResultListener<ProtocolAndQuestion>() {
            @Override
            public void onResult(ProtocolAndQuestion result) {
                onQuestionsLoaded(result);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(ProtocolActivity.this, message);
            }

            public void onQuestionsLoaded(ProtocolAndQuestion questions) {
                // Skips the page update when no view delegate is present.
                if (mViewDelegate != null) {
                    mViewDelegate.refreshPageDatas(questions);
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(ProtocolAndQuestion.QuestionsBean data, int position) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", data.url);
        intent.putExtra("webTitle", data.question);
        Go.startActivity(this, intent);
    }

    @Override
    public void onRecyclerViewItemLongClick(ProtocolAndQuestion.QuestionsBean data, int position) {

    }

}
