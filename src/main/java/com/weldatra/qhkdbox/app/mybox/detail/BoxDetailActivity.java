/*
 * Shows a recycler-view list of Box items on the box detail screen. On creation it fills the list
 * with ten newly constructed Box objects. The routing annotation pairs it with BoxDetailModel for
 * the data side and BoxDetailView for the layout and rows.
 */
package com.weldatra.qhkdbox.app.mybox.detail;

import android.os.Bundle;

import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;
import com.weldatra.qhkdbox.entity.Box;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = BoxDetailModel.class, viewDelegate = BoxDetailView.class)
public class BoxDetailActivity extends RVActivityPresenterDelegate<BoxDetailModel, BoxDetailView, Box> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before RV_AddDataList, so the base class's setup is done before
        // rows are added.
        super.onCreate(savedInstanceState);
        // Each of the ten rows is a default-constructed Box, so every entry shows whatever fields
        // a new Box starts with.
        List<Box> items = new ArrayList();
        for (int i = 0; i < 10; i++) {
            Box box = new Box();
            items.add(box);
        }
        RV_AddDataList(items);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewItemClick(Box item, int adapterPosition) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Box item, int adapterPosition) {

    }
}
