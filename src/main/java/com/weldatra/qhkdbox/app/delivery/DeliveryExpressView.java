/*
 * Renders the delivery screen: a pull-to-refresh list of delivery orders, their count, a
 * connection status panel (BleConnectView), and a slide control that finishes the activity. The
 * list and the status panel take turns on screen. The changeTo... methods and refreshRecyclerView
 * set the panel's ConnectState and decide which of the two is visible. Orders come in through
 * refreshRecyclerView into the inner adapter. Taps on a row's message or phone icon go out through
 * the ItemFunctionClickListener set by the owner. initWidget must run before refreshRecyclerView,
 * because initWidget creates the adapter.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DeliveryOrderInfo;
import com.weldatra.qhkdbox.view.SlideToUnlockView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeliveryExpressView extends ViewDelegate {

	@BindView(R.id.delivery_express_monitor_container)
	LinearLayout mMonitorContainer;
	@BindView(R.id.tv_delivery_express_monitor_box_count)
	TextView mMonitorBoxCount;
	@BindView(R.id.recycler_view)
	XRecyclerView mRecyclerView;
	@BindView(R.id.delivery_express_monitor_status_container)
	BleConnectView mBleMonitorStatusContainer;
	@BindView(R.id.delivery_express_monitor_header_container)
	RelativeLayout mHeaderView;
	@BindView(R.id.slide_delivery_express_finish)
	SlideToUnlockView mSlideToUnlockView;
	@BindView(R.id.delivery_express_tv_emergency)
	TextView mTvEmergency;
	/**
	 * Created in initWidget; refreshRecyclerView dereferences it, so calling that method earlier
	 * throws NullPointerException.
	 */
	private DeliveryExpressAdapter mAdapter;
	private View mMenuBack;
	/**
	 * May stay null; both icon click handlers check it before calling.
	 */
	private ItemFunctionClickListener onItemFunctionClickListener;

	/**
	 * Always sets the panel to CONNECT. With isNormalCabinet true the order list is shown;
	 * otherwise the status panel stays visible in place of the list.
	 */
	public void changeToConnectStatus(boolean isNormalCabinet) {
		mBleMonitorStatusContainer.setState(ConnectState.CONNECT);
		if (isNormalCabinet) {
			mRecyclerView.setVisibility(View.VISIBLE);
			mBleMonitorStatusContainer.setVisibility(View.GONE);
		} else {
			mRecyclerView.setVisibility(View.GONE);
			mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The reconnect and not-connected states both hide the list and show only the panel, set to
	 * the matching state.
	 */
	public void changeToReConnectStatus(boolean isNormalCabinet) {
		mBleMonitorStatusContainer.setState(ConnectState.RECONNECT);
		mRecyclerView.setVisibility(View.GONE);
		mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
	}

	public void changeToUnConnectedStatus(boolean isNormalCabinet) {
		mBleMonitorStatusContainer.setState(ConnectState.NOT_CONNECT);
		mRecyclerView.setVisibility(View.GONE);
		mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_delivery_express;
	}

	@Override
	public void initWidget(Bundle savedInstanceState) {
		// A vertical linear layout stacks the orders in a single column.
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new DeliveryExpressAdapter();
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setRefreshProgressStyle(22);
		// With load-more off, the list reacts only to pull-to-refresh, through the listener passed
		// to setLoadingListener.
		mRecyclerView.setLoadingMoreEnabled(false);
		mRecyclerView.setArrowImageView(R.drawable.ic_arrow_pull);
		// The screen starts with the panel showing CONNECT and the list hidden until
		// refreshRecyclerView brings in orders.
		changeToConnectStatus(false);

		mSlideToUnlockView.setCallBack(new SlideToUnlockView.CallBack() {
			@Override
			public void onSlide(int distance) {

			}

			@Override
			public void onUnlock() {
				// Sliding the control all the way closes the screen; onSlide ignores partial
				// slides.
				getActivity().finish();
			}
		});
	}

	/**
	 * orderList must not be null. The method copies the orders into the adapter, shows their count
	 * and scrolls to the last row. An empty list falls back to the status panel in CONNECT state.
	 * For example, three orders set the count to "3", scroll to position 2 and show the list
	 * instead of the panel.
	 */
	public void refreshRecyclerView(List<DeliveryOrderInfo> orderList) {
		mBleMonitorStatusContainer.setState(ConnectState.CONNECT);
		mAdapter.setItems(orderList);
		mMonitorBoxCount.setText(String.valueOf(orderList.size()));
		mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
		if (orderList.size() == 0) {
			changeToConnectStatus(false);
		} else {
			mRecyclerView.setVisibility(View.VISIBLE);
			mBleMonitorStatusContainer.setVisibility(View.GONE);
		}
	}

	public void setLoadingListener(XRecyclerView.LoadingListener loadingListener) {
		mRecyclerView.setLoadingListener(loadingListener);
	}

	public void setOnItemFunctionClickListener(ItemFunctionClickListener onItemFunctionClickListener) {
		this.onItemFunctionClickListener = onItemFunctionClickListener;
	}

	public void setOnMonitorReconnectListener(BleConnectView.OnReconnectListener onMonitorReconnectListener) {
		mBleMonitorStatusContainer.setOnReconnectListener(onMonitorReconnectListener);
	}

	/**
	 * Callback for the two icon buttons in each row; position is the adapter index the row was
	 * bound at.
	 */
	interface ItemFunctionClickListener {
		void onItemPhoneClick(DeliveryOrderInfo orderInfo, int position, View view);

		void onItemMessageClick(DeliveryOrderInfo orderInfo, int position, View view);
	}

	/**
	 * Keeps its own copy of the orders in items. Each row is inflated from adapter_item_delivering
	 * and filled by fillItem. Only one view type is used.
	 */
	private class DeliveryExpressAdapter extends RecyclerView.Adapter {

		/**
		 * Formats times as 24-hour hours, minutes and seconds without the date; a delivery at half
		 * past two in the afternoon shows as 14:30:00.
		 */
		private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

		/**
		 * The whole-row click in bindItem is set up only when this is non-null.
		 */
		private OnRVItemClickListener<DeliveryOrderInfo> itemClickListener;

		List<DeliveryOrderInfo> items = new ArrayList<>();

		@NonNull
		public RVViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
			return new RVViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_delivering, parent, false));
		}

		public void bindItem(@NonNull RVViewHolder holder, final int position) {
			// The listeners capture orderInfo and position, so each row's clicks report the order
			// and index it was bound with.
			final DeliveryOrderInfo orderInfo = items.get(position);
			fillItem(holder, orderInfo, position);
			if (itemClickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemClickListener.onRecyclerViewItemClick(orderInfo, position);
					}
				});
			}
		}

		public void fillItem(@NonNull RVViewHolder holder, final DeliveryOrderInfo orderInfo, final int position) {
			TextView tvBoxOrder = (TextView) holder.getViewById(R.id.item_delivering_tv_box_order);
			// 设置快递号
			tvBoxOrder.setText(String.valueOf("ID: " + orderInfo.orderNo));

			TextView tvReceiver = (TextView) holder.getViewById(R.id.tv_receiver);
			tvReceiver.setText(orderInfo.receiverMobile);
			//设置快递收寄时间
			TextView tvPackageTime = (TextView) holder.getViewById(R.id.tv_package_time);
			// Date reads deliveryTime as milliseconds since the epoch.
			Date date = new Date(orderInfo.deliveryTime);
			tvPackageTime.setText(timeFormat.format(date));
			//设置快递状态
			TextView tvPackageStatus = (TextView) holder.getViewById(R.id.tv_package_status);
			tvPackageStatus.setText(orderInfo.state);

			ImageView ivMessage = (ImageView) holder.getViewById(R.id.item_delivering_iv_message);
			ivMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemFunctionClickListener != null) {
						onItemFunctionClickListener.onItemMessageClick(orderInfo, position, v);
					}
				}
			});

			ImageView ivPhone = (ImageView) holder.getViewById(R.id.item_delivering_iv_phone);
			ivPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemFunctionClickListener != null) {
						onItemFunctionClickListener.onItemPhoneClick(orderInfo, position, v);
					}
				}
			});
		}

		public void setItems(List<DeliveryOrderInfo> items) {
			// Clearing and copying, instead of keeping the caller's list, means later changes to
			// that list reach the adapter only through another setItems call. notifyDataSetChanged
			// then rebinds every row.
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		/**
		 * @return item的总数量
		 */
		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder returns the RVViewHolder built by
			// createItemView.
			bindItem((RVViewHolder) holder, position);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return createItemView(parent, viewType);
		}
	}
}
