/*
 * Handles the display side of the scanning screen. It switches between a Bluetooth status panel
 * and the delivery list, shows the confirm-cancel dialog, and lists deliveries with checkable
 * rows. The activity drives it through the change*Status and refreshRecyclerView methods. Row taps
 * flip the checked flag on the shared delivery objects, and the activity later reads those flags
 * when assigning. Its own isMonitor copy tracks the last value the activity passed in, or true
 * once a list is shown, and it decides what the navigation back button does.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertDialog;
import com.weldatra.qhkdbox.entity.ChildAccount;
import com.weldatra.qhkdbox.entity.InsteadDelivery;

import java.util.ArrayList;
import java.util.List;

public class InsteadDeliveryExpressView extends ViewDelegate implements OnRVItemClickListener<InsteadDelivery> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.instead_delivery_express_monitor_status_container)
    BleConnectView mMonitorBleContainer;
    @BindView(R.id.instead_delivery_express_btn_assign)
    Button mBtnAssign;
    @BindView(R.id.instead_delivery_express_select_all_tv)
    TextView mSelectAllTv;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private List<InsteadDelivery> mSelectedDatas;
    private DeliveryAdapter mAdapter;
    /**
     * Mirrors the activity's flag as last passed in; while it is true, the navigation back button
     * asks before closing.
     */
    private boolean isMonitor = false;
    private MoonBoxAlertDialog moonBoxAlertDialog;

    /**
     * When monitoring, the list is shown and the status panel hidden; before any delivery exists,
     * only the panel is shown, now in the connected state.
     */
    public void changeToConnectStatus(boolean isMonitor) {
        this.isMonitor = isMonitor;
        mMonitorBleContainer.setState(ConnectState.CONNECT);
        if (isMonitor) {
            mMonitorBleContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mMonitorBleContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The reconnecting and not-connected states always hide the list, whatever flag is passed, so
     * the status panel stays visible until a connect or refresh call shows the list again.
     */
    public void changeToReConnectStatus(boolean isMonitor) {
        this.isMonitor = isMonitor;
        mMonitorBleContainer.setState(ConnectState.RECONNECT);
        mRecyclerView.setVisibility(View.GONE);
        mMonitorBleContainer.setVisibility(View.VISIBLE);
    }

    public void changeToUnConnectStatus(boolean isMonitor) {
        this.isMonitor = isMonitor;
        mMonitorBleContainer.setState(ConnectState.NOT_CONNECT);
        mRecyclerView.setVisibility(View.GONE);
        mMonitorBleContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_instead_delivery_express;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Starts with the status panel showing and the list hidden, since no deliveries exist yet.
        changeToConnectStatus(false);
        //取消分配确认弹窗
        moonBoxAlertDialog = new MoonBoxAlertDialog.Builder().setTitle("确认取消")
                .setMessage("是否取消分配?")
                .setPositiveButton("确  定", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        // Confirming the cancel closes the whole activity, discarding any
                        // unassigned deliveries.
                        getActivity().finish();
                    }
                }).setNegativeButton("取  消", null).build();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_instead_delivery_express, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses this view's own isMonitor copy, so it agrees with the activity's back-key
                // handling only while the two flags match.
                if (isMonitor)
                    moonBoxAlertDialog.show(getActivity().getSupportFragmentManager(), "MoonBoxAlertDialog");
                else
                    getActivity().finish();
            }
        });
        mSelectedDatas = new ArrayList<>();
        mAdapter = new InsteadDeliveryExpressView.DeliveryAdapter();
        mAdapter.setItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        // Pull-to-refresh and load-more are both off; the list grows only through
        // refreshRecyclerView.
        mRecyclerView.setPullRefreshEnabled(false);//下拉刷新属性
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.drawable.ic_arrow_pull);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void refreshView(ChildAccount child) {
    }

    public void showCancelDialog() {
        moonBoxAlertDialog.show(getActivity().getSupportFragmentManager(), "MoonBoxAlertDialog");
    }

    public void setOnMonitorReconnectListener(BleConnectView.OnReconnectListener listener) {
        mMonitorBleContainer.setOnReconnectListener(listener);
    }

    @Override
    public void onRecyclerViewItemClick(InsteadDelivery insteadDelivery, int position) {
        // Flips the checked flag on the shared delivery object and redraws all rows, so the
        // activity sees the change when it collects checked orders.
        insteadDelivery.setChecked(insteadDelivery.isChecked() ? false : true);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRecyclerViewItemLongClick(InsteadDelivery insteadDelivery, int position) {
    }

    public void refreshRecyclerView() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the view as monitoring, copies the list into the adapter and scrolls to the last row.
     * An empty list sends it back to the status panel; otherwise the list replaces the panel.
     */
    public void refreshRecyclerView(List<InsteadDelivery> insteadDeliveries) {
        isMonitor = true;
        mMonitorBleContainer.setState(ConnectState.CONNECT);
        mAdapter.setDeliveries(insteadDeliveries);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        if (insteadDeliveries.size() == 0) {
            changeToConnectStatus(false);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mMonitorBleContainer.setVisibility(View.GONE);
        }
    }

    public void setLoadingListener(XRecyclerView.LoadingListener loadingListener) {
        mRecyclerView.setLoadingListener(loadingListener);
    }

    /**
     * 快递员快递列表适配器
     */

    private class DeliveryAdapter extends RecyclerView.Adapter {

        /**
         * A separate list that holds the same delivery objects as the activity's list;
         * setDeliveries refills it rather than keeping the caller's list.
         */
        List<InsteadDelivery> deliveries;
        private OnRVItemClickListener<InsteadDelivery> itemClickListener;

        public DeliveryAdapter() {
            this.deliveries = new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public RVViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new RVViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_instead_delivery, parent, false));
        }

        public void setItemClickListener(OnRVItemClickListener<InsteadDelivery> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rvViewHolder, final int position) {
            bindItemAt((RVViewHolder) rvViewHolder, position);
        }

        /**
         * The click listener captures the delivery and position at bind time; each rebind sets a
         * new listener, so after a data change it points at the current item.
         */
        public void bindItemAt(@NonNull RVViewHolder rvViewHolder, final int position) {
            final InsteadDelivery delivery = deliveries.get(position);
            bindDelivery(rvViewHolder, delivery, position);
            if (itemClickListener != null) {
                rvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onRecyclerViewItemClick(delivery, position);
                    }
                });
            }
        }

        /**
         * The row icon is chosen from the checked flag, so every flag change needs a notify for
         * the row to redraw.
         */
        public void bindDelivery(@NonNull RVViewHolder rvViewHolder, final InsteadDelivery delivery, final int position) {
            ((TextView) rvViewHolder.getViewById(R.id.item_delivering_tv_box_order)).setText(String.valueOf("订单号:" + delivery.orderNo));
            ((TextView) rvViewHolder.getViewById(R.id.tv_receiver)).setText(delivery.receiverMobile);
            ((TextView) rvViewHolder.getViewById(R.id.tv_package_status)).setText(delivery.state);
            ((ImageView) rvViewHolder.getViewById(R.id.item_instead_delivery_iv)).setBackgroundResource(
                    delivery.isChecked() ? R.drawable.ic_pay_deposit_checked
                            : R.drawable.ic_pay_deposit_normal);
        }

        /**
         * Clearing and re-adding keeps this adapter's own list, so later changes to the caller's
         * list show up only on the next call.
         */
        public void setDeliveries(List<InsteadDelivery> list) {
            this.deliveries.clear();
            this.deliveries.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return deliveries == null ? 0 : deliveries.size();
        }
    }
}
