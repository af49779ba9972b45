/*
 * Draws the station list screen: a navigation bar with a back action above rows in the annotated
 * item layout, each row showing a NetStation's name, address and formatted distance.
 */
package com.weldatra.qhkdbox.app.netstation;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.NetStation;
import com.weldatra.qhkdbox.utils.FormatUtils;

@RVItemLayout(itemLayout = R.layout.adapter_item_netstation)
public class NetStationView extends RVViewDelegate<NetStation> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_net_station;
    }

    @Override
    public void initRVViews() {
        // 设置基本样式
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_selected_net_station);
    }

    /**
     * Rows set only text, so there is no image loading to pause or resume during fast scrolling.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, NetStation data, int position) {
        TextView stationNameTv = holder.getViewById(R.id.tv_station_name);
        TextView stationAddressTv = holder.getViewById(R.id.tv_station_address);
        TextView stationDistanceTv = holder.getViewById(R.id.tv_station_distance);

        stationNameTv.setText(data.name);
        stationAddressTv.setText(data.address);
        // The distance is formatted by FormatUtils before display, while name and address are
        // shown as stored.
        stationDistanceTv.setText(FormatUtils.formatDistance(data.distance));
    }
}
