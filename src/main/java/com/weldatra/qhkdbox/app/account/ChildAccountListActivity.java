/*
 * Shows the list of child accounts with a keyword search, a dropdown for adding or managing
 * accounts, and automatic reloads after account changes. getDatas sends the current keyword to the
 * model and picks one of four outcomes: the list, an empty page, a no-result dialog offering to
 * add, or an error page with retry. mKeyWord is the shared state: the search icon, the keyboard
 * search action and the dialog set or clear it, and every reload reads it. Reloads also come from
 * pull-to-refresh and from NeedToRefreshChildAccount events on RxBus, which
 * AddChildAccountActivity posts after a successful add. The RxBus subscription is registered in
 * onCreate and removed in onDestroy.
 */
package com.weldatra.qhkdbox.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.popup.CustomPopupWindow;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RxBus;
import com.weldatra.qhkdbox.utils.ToastUtils;
import com.weldatra.qhkdbox.view.loader.ViewClickListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@MVPRouter(modelDelegate = ChildAccountListModel.class, viewDelegate = ChildAccountListView.class)
public class ChildAccountListActivity extends RVActivityPresenterDelegate<ChildAccountListModel, ChildAccountListView, ChildAccount>
        implements View.OnClickListener, CustomPopupWindow.ChildViewListener {

    private CustomPopupWindow mPopupWindow;
    public static final int REQ_CODE_ADD = 0xC9;
    /**
     * Current search keyword; an empty string means an unfiltered list, and getDatas relies on
     * that to tell an empty account list from a failed search.
     */
    private String mKeyWord;
    /**
     * 标记是否是搜索时无结果再去添加
     */
    private boolean mIsSearchToAdd;

    /**
     * Each call replaces the whole list with the server's items for the current keyword; loading
     * more is switched off in onCreate, so there is no paging.
     */
    private void getDatas() {
        mModelDelegate.reqChildAccounts(this, mKeyWord, new OnResultListener<PagesBean<ChildAccount>>() {
            public void onChildAccountsLoaded(PagesBean<ChildAccount> accountPagesBean) {
                List<ChildAccount> accounts = accountPagesBean.items;
                if (accounts != null && accounts.size() > 0) {
                    if (mViewDelegate != null) {
                        mViewDelegate.showSuccessViewport();
                    }
                    // Dividers are set before the data reaches the adapter, so the last row is
                    // drawn without one.
                    List<ChildAccount> childAccounts = recombineDatas(accounts);
                    RV_ClearAllDataAndAddDataList(childAccounts);
                } else {
                    // An empty result with no keyword means the user has no child accounts; with a
                    // keyword it means the search matched nothing, so adding is offered instead.
                    if ("".equals(mKeyWord)) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport(null);
                        }
                    } else
                        showNoResultDialog();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (mViewDelegate != null)
                    mViewDelegate.showErrorViewport(errorMessage == null ? "加载失败"
                            : errorMessage, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            getDatas();
                        }
                    });
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after success or failure alike, so the pull-to-refresh spinner always
                // stops.
                RV_PullRefreshComplete();
            }

            @Override
            public void onResult(PagesBean<ChildAccount> object) {
                onChildAccountsLoaded(object);
            }
        });
    }

    /**
     * Mutates the items in place and returns the same list: for 3 items the flags become true,
     * true, false. An empty list is left unchanged.
     */
    private List<ChildAccount> recombineDatas(List<ChildAccount> accounts) {
        for (int i = 0; i < accounts.size(); i++)
            if (i == accounts.size() - 1)
                accounts.get(i).isShowDivider = false;
            else
                accounts.get(i).isShowDivider = true;
        return accounts;
    }

    /**
     * 接受到编辑成功添加删除账号之后 重新刷新数据
     */
    private void registerRefreshRxBus() {
        // The subscription is keyed by this activity so unSubscribe(this) in onDestroy can remove
        // it.
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance().toObservable(NeedToRefreshChildAccount.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NeedToRefreshChildAccount>() {
                                       @Override
                                       public void call(NeedToRefreshChildAccount o) {
                                           // After an add started from the no-result dialog the
                                           // keyword is kept, so the same search runs again and
                                           // can now find the new account; otherwise the search is
                                           // reset and the full list reloads.
                                           if (!mIsSearchToAdd)
                                               clearSearchData();
                                           getDatas();
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Stream errors are only shown as a toast; no reload
                                        // happens.
                                        if (throwable != null)
                                            ToastUtils.showCommonToastFromBottom(ChildAccountListActivity.this,
                                                    throwable.getMessage());
                                    }
                                }
                        ));
    }

    private void showNoResultDialog() {
        new MoonBoxAlertDialog.Builder()
                .setMessage("搜索无结果\n是否需要添加")
                .setNegativeButton("取消", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View view) {
                        // Cancelling clears the keyword and the search field but does not reload,
                        // so the screen stays as it was.
                        clearSearchData();
                    }
                })
                .setPositiveButton("添加", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View view) {
                        // Set before the add screen opens, so the refresh event that screen posts
                        // keeps the current search.
                        mIsSearchToAdd = true;
                        Go.startActivity(ChildAccountListActivity.this,
                                new Intent(ChildAccountListActivity.this, AddChildAccountActivity.class));
                    }
                })
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getName());
    }

    private void toEditorAction() {
        if (mViewDelegate != null)
            mViewDelegate.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action runs a search and is consumed; any other
                    // action returns false and keeps the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        mKeyWord = mViewDelegate.getSearchParams();
                        getDatas();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
    }

    private void unRegisterRefreshRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Resets both the stored keyword and the visible field, so the next getDatas loads the
     * unfiltered list.
     */
    public void clearSearchData() {
        mKeyWord = "";
        if (mViewDelegate != null)
            mViewDelegate.setSearchParams("");
    }

    @Override
    public void getChildView(View convertView, int layoutResId) {
        convertView.findViewById(R.id.popupwindow_child_account_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before navigating, which also restores the window alpha
                // in CustomPopupWindow.dismiss.
                mPopupWindow.dismiss();
                Go.startActivity(ChildAccountListActivity.this,
                        new Intent(ChildAccountListActivity.this, AddChildAccountActivity.class));
            }
        });
        convertView.findViewById(R.id.popupwindow_child_account_manage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Go.startActivity(ChildAccountListActivity.this,
                        new Intent(ChildAccountListActivity.this, ManageChildAccountActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any click that is not the search icon, such as the view registered through
        // setAddItemClickListener, opens the dropdown anchored to the clicked view.
        if (view.getId() == R.id.activity_child_account_list_search_iv) {
            if (mViewDelegate != null) {
                mKeyWord = mViewDelegate.getSearchParams();
                getDatas();
            }
        } else {
            showDownPop(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RV_CloseLoadingMoreFunction();
        mViewDelegate.registerLoader();
        mViewDelegate.setAddItemClickListener(this);
        mViewDelegate.setOnClickListener(this, R.id.activity_child_account_list_search_iv);
        toEditorAction();
        // The keyword must be set to "" before the first load so that an empty result shows the
        // empty page, not the no-result dialog.
        mKeyWord = "";
        getDatas();
        // Registered after the first load has been requested; refresh events arriving later
        // trigger further reloads.
        registerRefreshRxBus();
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        // Removes the RxBus subscription so refresh events no longer reach a destroyed activity.
        unRegisterRefreshRxBus();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount childAccount, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(ChildAccount childAccount, int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current keyword; RV_PullRefreshComplete in onComplete
        // ends the refresh.
        getDatas();
    }

    public void showDownPop(View view) {
        // A popup that is already showing is not shown a second time.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            return;
        // Built once and reused on later clicks, so getChildView wires the menu items only once.
        if (mPopupWindow == null)
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setLayoutId(R.layout.popupwindow_child_account)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildViewListener(this)
                    .setOutsideTouchable(true)
                    .create();
        mPopupWindow.showAsDropDown(view);
    }
}
