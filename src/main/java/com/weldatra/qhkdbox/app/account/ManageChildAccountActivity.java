/*
 * Runs the screen for deleting child accounts: it loads the list through ManageChildAccountModel,
 * lets the user tick rows, and sends the ticked ids for deletion. mChildAccountList holds the same
 * objects as the adapter, so toggling isCheck on a clicked item shows in the redraw and in the
 * delete button handler. After a successful delete it posts NeedToRefreshChildAccount on RxBus and
 * reloads the list. Loading more is turned off, and pull-to-refresh reloads everything.
 */
package com.weldatra.qhkdbox.app.account;

import android.os.Bundle;
import android.view.View;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = ManageChildAccountModel.class, viewDelegate = ManageChildAccountView.class)
public class ManageChildAccountActivity extends RVActivityPresenterDelegate<ManageChildAccountModel, ManageChildAccountView, ChildAccount>
        implements View.OnClickListener {

    /**
     * Holds the last loaded list. Row clicks and the delete button read isCheck from these
     * objects.
     */
    private List<ChildAccount> mChildAccountList = new ArrayList<>();
    /**
     * Rebuilt on each delete button press and read by deleteChildAccount when it sends the
     * request.
     */
    private List<Integer> mIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each refresh makes a single full load, so load-more is closed and onLoadMore does
        // nothing.
        RV_CloseLoadingMoreFunction();
        // The loader must be registered before getDatas, because the request callbacks switch
        // viewports on it.
        mViewDelegate.registerLoader();
        mViewDelegate.setOnClickListener(this, R.id.activity_manage_child_account_delete_btn);
        getDatas();
    }

    /**
     * 获取代派人
     */
    private void getDatas() {
        mModelDelegate.reqChildAccounts(
                this,
                "",
                new OnResultListener<PagesBean<ChildAccount>>() {
                    @Override
                    public void onResult(PagesBean<ChildAccount> pagesBean) {
                        List<ChildAccount> datas = pagesBean.items;
                        // A null or empty item list takes the empty branch. That branch hides the
                        // delete button and shows the "暂无代派人" viewport with no click action.
                        if (datas != null && datas.size() > 0) {
                            // recombineDatas works in place, so result is the same list as datas.
                            // Its items are copied into mChildAccountList before the adapter gets
                            // them.
                            List<ChildAccount> result = recombineDatas(datas);
                            mChildAccountList.clear();
                            mChildAccountList.addAll(result);
                            if (mViewDelegate != null) {
                                mViewDelegate.showSuccessViewport();
                            }
                            RV_ClearAllDataAndAddDataList(result);
                        } else {
                            if (mViewDelegate != null) {
                                mViewDelegate.showEmptyViewport(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The pull-refresh state is ended here, after the listener's own
                        // onComplete, rather than in each result branch.
                        RV_PullRefreshComplete();
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showErrorViewport(msg, new ViewClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    // Tapping the error viewport repeats the same request.
                                    getDatas();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 删除代派人
     */
    private void deleteChildAccount() {
        // The model sends the ticked ids from mIdList as a JSON array.
        mModelDelegate.reqDeleteChildAccounts(
                this,
                0,
                mIdList,
                new OnResultListener<SuccessNoneBean>() {
                    @Override
                    public void onResult(SuccessNoneBean successNoneBean) {
                        // Listeners for NeedToRefreshChildAccount are told to reload. This list
                        // then reloads, replacing the ticked objects with the newly returned ones.
                        RxBus.getInstance().post(new NeedToRefreshChildAccount());
                        ToastUtils.showCommonToastFromBottom(ManageChildAccountActivity.this, "删除成功");
                        getDatas();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showCommonToastFromBottom(ManageChildAccountActivity.this, msg);
                    }
                }
        );
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onRefresh() {
        getDatas();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemLongClick(ChildAccount item, int position) {
    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount item, int position) {
        // Selection is toggled on the shared object. The whole list is then re-added so the
        // adapter redraws the check boxes.
        item.isCheck = !item.isCheck;
        RV_ClearAllDataAndAddDataList(mChildAccountList);
    }

    @Override
    public void onClick(View view) {
        // The id list is rebuilt on every press, so ids from an earlier failed attempt are not
        // carried over.
        mIdList.clear();
        for (ChildAccount data : mChildAccountList) {
            if (data.isCheck) {
                mIdList.add(data.id);
            }
        }
        // If nothing is ticked, no request is sent and a toast asks the user to choose.
        if (mIdList.size() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请选择要删除的代派人");
        } else {
            deleteChildAccount();
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is unregistered before super.onDestroy, while the view delegate is still set.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    /**
     * Sets the divider flag on every item except the last, then returns the same list. With three
     * items, indexes 0 and 1 get true and index 2 gets false; a single item gets false.
     */
    private List<ChildAccount> recombineDatas(List<ChildAccount> datas) {
        for (int index = 0; index < datas.size(); index++) {
            if (index == datas.size() - 1) {
                datas.get(index).isShowDivider = false;
            } else {
                datas.get(index).isShowDivider = true;
            }
        }
        return datas;
    }
}
