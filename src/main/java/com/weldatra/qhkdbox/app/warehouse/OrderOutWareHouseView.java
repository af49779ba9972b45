/*
 * Holds the scanned products for this screen in a ListView-backed list and rejects repeat box
 * numbers. initWidget must run before any other public method, since it creates the list and
 * adapter that they all use. Each new product is appended and the adapter is notified. getBoxNos
 * gives the comma-separated request string, and getListSize lets the caller refuse an empty
 * submit.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class OrderOutWareHouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar                 mNavigationBar;

    private OrderOutWareHouseProductAdapter      adapter  = null;
    private ListView              listView = null;
    /**
     * Untyped list that is both the adapter's data and the source for getBoxNos; only DProduct
     * items are put in it.
     */
    private List                  list     = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_out_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_order_out_ware_house);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    /**
     * Looks up order_out_warehouse_listview on the activity, so it relies on the layout from
     * getRootLayoutId having been set already.
     */
    private void setupListView() {
        list = new ArrayList();
        adapter = new OrderOutWareHouseProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

        listView = (ListView) getActivity().findViewById(R.id.order_out_warehouse_listview);

        listView.setAdapter(adapter);
    }

    /**
     * Linear check over all rows for an equal box number; a match stops the search and nothing is
     * added or redrawn, so each box number appears at most once.
     */
    public void addData(DProduct data) {
        boolean isExist = false;
        String boxNo = data.getBoxNo();
        for (int i = 0; i < list.size(); i++) {
            if (boxNo.equals(((DProduct) list.get(i)).getBoxNo())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            list.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Comma is written only between items: two boxes X and Y give "X,Y", and no boxes give "".
     */
    public String getBoxNos() {
        if (list.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            DProduct data = (DProduct) list.get(i);
            builder.append(data.getBoxNo());
            if (i + 1 < list.size()) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    public int getListSize() {
        return list.size();
    }
}
