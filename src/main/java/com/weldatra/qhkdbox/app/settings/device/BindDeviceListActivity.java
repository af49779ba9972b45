/*
 * Presents the user's bound devices as a list and opens the detail or add screens. Each onResume
 * asks BindDeviceListModel for the list. The result callback marks the device that
 * CacheDataManager reports as connected, refills the adapter and mDeviceList, and switches
 * BindDeviceListView between the success, empty and error layouts. mDeviceList mirrors the last
 * loaded list and is handed to DeviceAddActivity when either add button is tapped, and onDestroy
 * unregisters the loader and cancels this activity's requests.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定设备列表 activity
 * <p>
 */

@MVPRouter(modelDelegate = BindDeviceListModel.class, viewDelegate = BindDeviceListView.class)
public class BindDeviceListActivity
        extends RVActivityPresenterDelegate<BindDeviceListModel, BindDeviceListView, Device>
        implements View.OnClickListener {

    /*
     * 传递已绑定设备列表给添加新设备页的 extra 键
     * */
    public static final String BIND_DEVICE_LIST = "DeviceList";

    /*
     * 获取设备列表,后传递给添加新设备页
     * */
    private List<Device> mDeviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull refresh and load more are switched off, so onRefresh and onLoadMore stay empty and
        // the list is loaded only from onResume.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();
        // Created here, before onResume triggers the first load, so handleBindDeviceList and
        // onClick always have a list to work on.
        mDeviceList = new ArrayList<>();
        // 加载容器注册
        mViewDelegate.registerLoader();
        // The list's add button and the empty-state add button share the one onClick handler.
        mViewDelegate.setOnClickListener(this,
                                         R.id.activity_bind_device_list_add_btn,
                                         R.id.activity_bind_device_list_empty_add_btn);
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        if (mModelDelegate != null) {
            // Cancels by this activity as context, the same activity that reqBindDeviceList passed
            // when it started the request.
            mModelDelegate.cancelReqBindDeviceList(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRecyclerViewItemClick(Device item, int position) {
        // Opens DeviceMessActivity with the tapped Device under the extra key device.
        Intent deviceMessIntent = new Intent(this, DeviceMessActivity.class);
        deviceMessIntent.putExtra("device", item);
        Go.startActivity(this, deviceMessIntent);
    }

    @Override
    public void onRecyclerViewItemLongClick(Device item, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the add or detail screens shows the current
        // list.
        getBindDeviceList();
    }

    private void getBindDeviceList() {
        mModelDelegate.reqBindDeviceList(this, new OnResultListener<PagesBean<Device>>() {

            @Override
            public void onResult(PagesBean<Device> data) {
                handleBindDeviceList(data);
            }

            @Override
            public void onFailed(String err) {
                // UI work runs only while the view delegate exists; the error text is then both
                // toasted and shown in the error viewport.
                if (mViewDelegate != null) {
                    ToastUtils.showCommonToastFromBottom(BindDeviceListActivity.this, err);
                    mViewDelegate.showErrorViewport(err);
                }
            }
        });
    }

    /**
     * Applies one server result; the size is read straight from items, so items must be non-null.
     */
    private void handleBindDeviceList(PagesBean<Device> pagesBean) {
        // An empty result clears the adapter and mDeviceList and shows the empty layout.
        if (pagesBean.items.size() == 0) {
            RV_ClearAllDataAndAddDataList(pagesBean.items);
            mDeviceList.clear();
            if (mViewDelegate != null) {
                mViewDelegate.showEmptyViewport();
            }
        } else {
            List<Device> devices = pagesBean.items;
            // Sets the flag on each item whose id equals the cached connected id, e.g. a cached id
            // of 7 marks only the device with id 7; onBindView reads this flag for the row label.
            if (CacheDataManager.getInstance().isHasDeviceConnected()) {
                for (Device item : devices) {
                    if (item.getId() == CacheDataManager.getInstance().getConnectedDeviceId()) {
                        item.setConnected(true);
                    }
                }
            }
            RV_ClearAllDataAndAddDataList(devices);
            mDeviceList.clear();
            // mDeviceList holds the same Device objects as the adapter, so the connected flags
            // also reach the add screen.
            mDeviceList.addAll(devices);
            if (mViewDelegate != null) {
                mViewDelegate.setDeviceNumber(pagesBean.items.size());
                mViewDelegate.showSuccessViewport();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击添加设备按钮
            case R.id.activity_bind_device_list_add_btn:
            case R.id.activity_bind_device_list_empty_add_btn:
                Intent intent = new Intent(this, DeviceAddActivity.class);
                //传递已经绑定的设备列表
                intent.putExtra(BIND_DEVICE_LIST, (Serializable) mDeviceList);
                Go.startActivity(this, intent);
                break;
        }
    }
}
