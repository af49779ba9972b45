/*
 * Shows a grid of record categories and opens the matching record screen when one is tapped.
 * onCreate fills mRecordImageList with the entries and hands the list to RecordListView, which
 * builds the grid. It then registers a listener. The view reports the tapped entry's type number,
 * and this activity maps that number to a target activity, which it launches through
 * Go.startActivity.
 */
package com.weldatra.qhkdbox.app.record;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.mybox.record.AppointmentRecordActivity;
import com.weldatra.qhkdbox.app.mybox.record.CashRecordActivity;
import com.weldatra.qhkdbox.app.order.record.OrderRecordsActivity;
import com.weldatra.qhkdbox.app.record.collect.CollectRecordActivity;
import com.weldatra.qhkdbox.app.record.delivery.DeliveryRecordActivity;
import com.weldatra.qhkdbox.app.wallet.WithdrawalRecordActivity;
import com.weldatra.qhkdbox.entity.RecordImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The router annotation pairs this presenter with RecordListModel and RecordListView; the view
 * side is reached through mViewDelegate.
 */
@MVPRouter(modelDelegate = RecordListModel.class, viewDelegate = RecordListView.class)
public class RecordListActivity extends ActivityPresenterDelegate<RecordListModel, RecordListView> {
    /**
     * Entries shown in the grid, in display order; built once in onCreate.
     */
    private List<RecordImage> mRecordImageList;
    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list must exist before addDatas fills it and before the view reads it.
        mRecordImageList = new ArrayList<>();
        addDatas();

        // The grid is built before the listener is set. This works because each cell looks up the
        // listener only when it is clicked.
        mViewDelegate.setGridlayoutDatas(mRecordImageList);

        mViewDelegate.setOnItemClickListener(new RecordListView.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                Intent intent = null;

                // Type numbers map to screens: 1 collect, 2 delivery, 3 withdrawal, 4 orders, 5
                // cash, 6 appointment records. Any other value does nothing.
                if (type == 1) {
                    intent = new Intent(RecordListActivity.this, CollectRecordActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                } else if (type == 2) {
                    intent = new Intent(RecordListActivity.this, DeliveryRecordActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                } else if(type == 3){
                    intent = new Intent(RecordListActivity.this, WithdrawalRecordActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                }else if(type == 4){
                    intent = new Intent(RecordListActivity.this, OrderRecordsActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                }else if(type == 5){
                    intent = new Intent(RecordListActivity.this, CashRecordActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                }else if(type == 6){
                    intent = new Intent(RecordListActivity.this, AppointmentRecordActivity.class);
                    Go.startActivity(RecordListActivity.this, intent);
                }

            }
        });
    }

    /**
     * Adds the entries in grid order. The third argument is the type number that onItemClick
     * dispatches on, so the first entry opens CollectRecordActivity and the second opens
     * DeliveryRecordActivity.
     */
    private void addDatas() {
        mRecordImageList.add(new RecordImage(R.drawable.send_goods_record_icon, "发货记录", 1));
        mRecordImageList.add(new RecordImage(R.drawable.receive_goods_record_icon, "收货记录", 2));
    }
}
