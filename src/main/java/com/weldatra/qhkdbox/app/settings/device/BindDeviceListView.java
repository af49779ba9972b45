/*
 * Renders the bound-device screen as a RecyclerView of device rows with a count header and
 * dividers, plus states that the activity switches. registerLoader must run before any show method
 * that uses LoadingHelper or mErrorStatus. The show methods toggle the not-empty layout, the empty
 * layout and the add button, and the success and error ones also switch the loader's viewport.
 * onBindView labels each row connected or not connected from Device.isConnected.
 */
package com.weldatra.qhkdbox.app.settings.device;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.view.loader.ViewportEmpty;
import com.weldatra.qhkdbox.view.loader.ViewportError;
import com.weldatra.qhkdbox.view.loader.ViewportLoading;

/**
 * 绑定设备列表按照listview 布局
 * <p>
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_device)
public class BindDeviceListView extends RVViewDelegate<Device> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    // 已绑定设备列表不为空layout
    @BindView(R.id.activity_bind_device_list_not_empty_rl)
    RelativeLayout mBindDeviceListNotEmptyRl;
    // 已绑定设备列表空layout
    @BindView(R.id.activity_bind_device_list_empty_ll)
    LinearLayout mBindDeviceListEmptyLl;
    // 已绑定设备列表添加按钮
    @BindView(R.id.activity_bind_device_list_add_btn)
    Button mBindDeviceListAddBtn;

    /**
     * Count text inside the header that initRVViews inflates; it has no binding annotation, so it
     * stays null until that method runs.
     */
    private TextView mTvDeviceNumber;
    // error Status
    private ViewportError mErrorStatus;
    // empty status
    private ViewportEmpty mEmptyStatus;

    public int getRootLayoutId() {
        return R.layout.activity_bind_device_list;
    }

    public void initRVViews() {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_device);
        // Inflated against mXRecyclerView with attachToRoot false so its layout params fit the
        // list, then added as a header rather than as a device row.
        View headerView = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.header_bind_device_number, mXRecyclerView, false);
        mTvDeviceNumber = (TextView) headerView.findViewById(R.id.tv_device_number);
        mXRecyclerView.addHeaderView(headerView);
        // Dividers are one dp thick in the page background colour, with no start or end divider.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity()).hasStartDivider(false)
                                                                                             .hasEndDivider(false)
                                                                                             .dividerColor(R.color.pageBackgroundColor)
                                                                                             .dividerSize(DisplayUtils.dp2px(getActivity(),
                                                                                                                             1))
                                                                                             .build());

    }

    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    public void onBindView(@NonNull RVViewHolder holder, Device item, int position) {
        TextView tvDeviceId = (TextView) holder.getViewById(R.id.tv_device_id);
        // If the name is a null reference, String.valueOf shows the text null rather than
        // throwing.
        tvDeviceId.setText(String.valueOf(item.getName()));
        TextView tvElectricQuantity = (TextView) holder.getViewById(R.id.adapter_item_device_electric_quantity_tv);
        TextView tvDeviceConnection = (TextView) holder.getViewById(R.id.tv_device_connection);
        // A connected row shows the connected label and a battery line read from preferences under
        // the key power, e.g. a stored 80 shows 电量:80%; other rows remove the battery line with
        // GONE.
        if (item.isConnected()) {
            tvDeviceConnection.setText("已连接");
            tvElectricQuantity.setVisibility(View.VISIBLE);
            int power = SpUtils.getInt(getActivity(), "power");
            tvElectricQuantity.setText("电量:" + power + "%");
        } else {
            tvDeviceConnection.setText("未连接");
            tvElectricQuantity.setVisibility(View.GONE);
        }
    }

    /**
     * Empty because rows only set text and load no images, so fast scrolling has nothing to pause
     * or resume.
     */
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * 注册loader
     */
    public void registerLoader() {
        //初始化
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loadingStatus = new ViewportLoading();

        // Wraps mXRecyclerView with the loading, error and empty viewports and starts on the
        // loading one until a result arrives.
        Loader loader = new Loader.Builder(mXRecyclerView).addViewport(loadingStatus)
                                                          .addViewport(mErrorStatus)
                                                          .addViewport(mEmptyStatus)
                                                          .setDefaultViewport(ViewportLoading.class)
                                                          .build();
        // Registration is keyed by mXRecyclerView, and every later LoadingHelper call in this
        // class, unRegisterLoader included, passes the same view.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    /**
     * 解绑loader
     */
    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    /**
     * 成功显示layout
     */
    public void showSuccessViewport() {
        mBindDeviceListNotEmptyRl.setVisibility(View.VISIBLE);
        mBindDeviceListAddBtn.setVisibility(View.VISIBLE);
        mBindDeviceListEmptyLl.setVisibility(View.GONE);
        // Also makes the add button visible again after an error state hid it.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 出错显示layout
     * @param error error信息
     */
    public void showErrorViewport(String error) {
        mBindDeviceListNotEmptyRl.setVisibility(View.VISIBLE);
        mBindDeviceListAddBtn.setVisibility(View.GONE);
        mBindDeviceListEmptyLl.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // mErrorStatus exists only after registerLoader has run, so that call has to come first.
        mErrorStatus.setErrorText(error);
    }

    /**
     * 空显示layout
     */
    public void showEmptyViewport() {
        // Unlike the other states, this one changes neither LoadingHelper nor the add button, so
        // the loader keeps the viewport it last showed.
        mBindDeviceListNotEmptyRl.setVisibility(View.GONE);
        mBindDeviceListEmptyLl.setVisibility(View.VISIBLE);
    }

    public void setDeviceNumber(int number) {
        // Depends on initRVViews having created the header text view.
        mTvDeviceNumber.setText(String.valueOf(number));
    }
}
