/*
 * Draws the add screen: a navigation bar with a back button, a hint text, and a list whose rows
 * show each device's name and add status. A Loader registered on the list switches between the
 * loading, error, empty and content viewports. registerLoader must run before any show method,
 * because it creates the error and empty viewports whose text those methods set. The hint stays
 * visible with loading and content, and is hidden with empty and error.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

@RVItemLayout(itemLayout = R.layout.adapter_item_device_add)
public class DeviceAddView extends RVViewDelegate<Device> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.activity_device_add_hint_tv)
    TextView mDeviceAddHintTv;


    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_add;
    }


    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        //设置导航栏样式为返回样式
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_device_add);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Status 1 shows the icon and the added text; status 2 shows only the progress bar and the
     * in-progress text. Any other value, including 3, shows neither, with the tap-to-add text.
     * INVISIBLE keeps the space each view takes, so the row layout does not shift between states.
     */
    @Override
    public void onBindView(@NonNull RVViewHolder holder, Device data, int position) {
        TextView title = holder.getViewById(R.id.adapter_item_device_add_id_tv);
        TextView connection = holder.getViewById(R.id.adapter_item_device_add_connection_tv);
        ImageView connectIcon = holder.getViewById(R.id.adapter_item_device_add_connection_iv);
        ProgressBar connect_pb = holder.getViewById(R.id.adapter_item_device_add_connect_pb);
        title.setText(data.getName());
        if (data.getAddStatus() == 1) {
            connectIcon.setVisibility(View.VISIBLE);
            connect_pb.setVisibility(View.INVISIBLE);
            connection.setText("已添加");
        } else if (data.getAddStatus() == 2) {
            connection.setText("添加中");
            connectIcon.setVisibility(View.INVISIBLE);
            connect_pb.setVisibility(View.VISIBLE);
        } else {
            connectIcon.setVisibility(View.INVISIBLE);
            connect_pb.setVisibility(View.INVISIBLE);
            connection.setText("点击添加");
        }

    }

    /**
     * 注册加载器
     */
    public void registerLoader() {

        // Kept in fields because showEmptyViewport and showErrorViewport change their text after
        // switching to them.
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();

        //注册加载器
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(new ViewportLoading())
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // Ties this loader, with ViewportLoading as its default, to the list; unRegisterLoader
        // removes the registration for the same list.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /**
     * 显示空数据提示
     */
    public void showEmptyViewport() {
        mDeviceAddHintTv.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The text is set on the same instance that was added to the loader, so the viewport now
        // on screen shows it.
        mEmptyStatus.setEmptyText("未搜索到设备");
    }

    /**
     * 显示错误提示
     */
    public void showErrorViewport(String errorMsg) {
        mDeviceAddHintTv.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // The text here is the server message the activity passes in.
        mErrorStatus.setErrorText(errorMsg);
    }

    /**
     * 显示加载中
     */
    public void showLoadingViewport() {
        mDeviceAddHintTv.setVisibility(View.VISIBLE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportLoading.class);
    }

    /**
     * 显示成功
     */
    public void showSuccessViewport() {
        mDeviceAddHintTv.setVisibility(View.VISIBLE);
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 取消加载器
     */
    public void unRegisterLoader() {
        // Called from the activity's onDestroy; the helper from getHelper() keeps the registration
        // until then.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

}
