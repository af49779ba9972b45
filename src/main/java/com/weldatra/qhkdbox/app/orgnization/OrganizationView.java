/*
 * Shows the organization list in a RecyclerView with swipe-to-refresh and load-more, and turns
 * user actions into calls on the host OrganizationActivity. Load-more, refresh, lock, edit and row
 * clicks are routed to that activity, which is assumed by cast to be the host. When the activity's
 * requests come back, it calls addDatas or loadFailed to update the list. changeBatch and
 * deletePosition then change the clicked row in place and redraw it.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.Collection;
import java.util.List;

public class OrganizationView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Created in setupListView, so initViews must run before initListener registers callbacks on
     * it.
     */
    private OrganizationRAdapter mRAdapter;
    @BindView(R.id.rv_organization)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_orgnization;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(this.mNavigationBar, R.string.title_orgnization_manager);
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }

    private void initListener() {
        // The RecyclerView is passed so the adapter can trigger load-more when the list scrolls
        // near its end.
        this.mRAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((OrganizationActivity) OrganizationView.this.getActivity()).loadMore();
            }
        }, this.mRv);
        this.mRAdapter.setActionListener(new OrganizationRAdapter.ActionListener() {
            @Override
            public void onLockClick(final int position, final boolean isLocked) {
                // Confirms first; only the positive button calls lockCompany with type "STATUS"
                // and "DISABLE" when a lock was requested, "ENABLE" otherwise.
                new MoonBoxAlertLevelDialog.Builder().setTitle(isLocked ? "" : "").setNegativeButton("", null).setPositiveButton(isLocked ? "" : "", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    public void onDialogButtonClick(DialogFragment dg, View v) {
                        ((OrganizationActivity) OrganizationView.this.getActivity()).lockCompany("" + OrganizationView.this.mRAdapter.getData().get(position).getId(), "STATUS", isLocked ? "DISABLE" : "ENABLE", position);
                    }
                }).build().show(OrganizationView.this.getActivity().getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
            }

            @Override
            public void onEditClick(int position, DOrgnization item) {
                ((OrganizationActivity) OrganizationView.this.getActivity()).lockCompany("" + OrganizationView.this.mRAdapter.getData().get(position).getId(), "PACKAGE", (item.getProperty() == null || !item.getProperty().equals("SUPPORT")) ? "SUPPORT" : "UNSUPPORTED", position);
            }

            @Override
            public void onItemClick(DOrgnization organ) {
                // A disabled organization is not opened; the toast asks for it to be re-enabled
                // first.
                if (organ.getState().equals("DISABLE")) {
                    ToastUtils.showCommonToastFromBottom(OrganizationView.this.getActivity(), "请重新启用！");
                } else {
                    ((OrganizationActivity) OrganizationView.this.getActivity()).goOrganization(organ);
                }
            }
        });
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrganizationActivity) OrganizationView.this.getActivity()).onFresh();
            }
        });
    }

    private void setupListView() {
        this.mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRAdapter = new OrganizationRAdapter();
        this.mRv.setAdapter(this.mRAdapter);
    }

    /** A failed request stops the refresh spinner, or turns the load-more footer to its retry view. */
    public void loadFailed(boolean isRefresh) {
        if (this.swipeRefreshLayout != null && this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            this.mRAdapter.loadMoreFail();
        }
    }

    /**
     * Replaces the list when the adapter is empty or on refresh, otherwise appends; e.g. page 2
     * after 10 rows adds to them, giving 20.
     */
    public void addDatas(List<DOrgnization> datas, boolean hasloadMore, boolean isRefresh) {
        if (this.mRAdapter.getItemCount() == 0 || isRefresh) {
            this.mRAdapter.setNewData((List) datas);
        } else {
            this.mRAdapter.addData((Collection) datas);
        }
        if (this.swipeRefreshLayout != null && this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // loadMoreComplete resets the footer for the next page; loadMoreEnd then stops further
        // load-more when the server reports no more pages.
        this.mRAdapter.loadMoreComplete();
        if (!hasloadMore) {
            this.mRAdapter.loadMoreEnd();
        }
    }

    /**
     * Applies the same toggle onEditClick requested, to the local row: null or non-"SUPPORT"
     * becomes "SUPPORT", "SUPPORT" becomes "UNSUPPORTED".
     */
    public void changeBatch(int position) {
        if (this.mRAdapter.getData().get(position).getProperty() == null || !this.mRAdapter.getData().get(position).getProperty().equals("SUPPORT")) {
            this.mRAdapter.getData().get(position).setProperty("SUPPORT");
        } else {
            this.mRAdapter.getData().get(position).setProperty("UNSUPPORTED");
        }
        this.mRAdapter.notifyItemChanged(position);
    }

    /**
     * Flips the row's state between "DISABLE" and "ENABLE" and redraws it; the row stays in the
     * list.
     */
    public void deletePosition(int position) {
        if (this.mRAdapter.getData().get(position).getState().equals("DISABLE")) {
            this.mRAdapter.getData().get(position).setState("ENABLE");
        } else {
            this.mRAdapter.getData().get(position).setState("DISABLE");
        }
        this.mRAdapter.notifyItemChanged(position);
    }
}
