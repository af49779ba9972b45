/*
 * Menu screen whose six buttons each open one warehouse activity; a single onClick dispatches all
 * of them by view id.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.base.BaseActivity;

/**
 * 仓库管理：出库、入库、领用、归还、门店入库、门店出库的入口。
 */
public class WarehouseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_warehouse);
        setNavigationBarBasicStyleWithBack((NavigationBar) findViewById(R.id.navigationbar), R.string.title_warehouse);
        // Every id here must exist in activity_warehouse, or findViewById returns null and
        // setOnClickListener throws. A new button needs its id here and a matching case below.
        int[] ids = {R.id.btn_warehouse_out, R.id.btn_warehouse_in, R.id.btn_warehouse_collect,
                R.id.btn_warehouse_return, R.id.btn_warehouse_order_in, R.id.btn_warehouse_order_out};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through and starts nothing.
        switch (v.getId()) {
            case R.id.btn_warehouse_out:
                Go.startActivity(this, OutWareHouseActivity.class);
                break;
            case R.id.btn_warehouse_in:
                Go.startActivity(this, InWareHouseActivity.class);
                break;
            case R.id.btn_warehouse_collect:
                // 先找领用人，再扫码领用
                Go.startActivity(this, SearchCollectPersonActivity.class);
                break;
            // Return also starts from a person search, like the collect case.
            case R.id.btn_warehouse_return:
                Go.startActivity(this, SearchReturnPersonActivity.class);
                break;
            case R.id.btn_warehouse_order_in:
                Go.startActivity(this, OrderInWareHouseActivity.class);
                break;
            case R.id.btn_warehouse_order_out:
                Go.startActivity(this, OrderOutWareHouseActivity.class);
                break;
        }
    }
}
