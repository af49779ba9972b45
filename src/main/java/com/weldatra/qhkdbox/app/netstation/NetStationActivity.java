/*
 * Shows a list of network stations passed in through the Intent and returns the tapped row's
 * position to the caller as an activity result. Paging and pull-to-refresh are turned off, so the
 * list shows exactly what the caller passed.
 */
package com.weldatra.qhkdbox.app.netstation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.entity.NetStation;

import java.util.ArrayList;

@MVPRouter(modelDelegate = NetStationModel.class,viewDelegate = NetStationView.class)
public class NetStationActivity extends RVActivityPresenterDelegate<NetStationModel,NetStationView,NetStation>{

    private ArrayList<NetStation> mStationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a parcelable ArrayList under the "StationList" key, because this
        // screen fetches nothing itself.
        mStationList = getIntent().getParcelableArrayListExtra("StationList");
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();
        RV_ClearAllDataAndAddDataList(mStationList);
    }

    @Override
    public void onRecyclerViewItemLongClick(NetStation data, int dataPosition) {

    }

    @Override
    public void onRecyclerViewItemClick(NetStation data, int dataPosition) {
        Intent intent = new Intent();
        // The position indexes the caller's own StationList, so the caller can pick the station
        // without the object being sent back.
        intent.putExtra("position",dataPosition);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
