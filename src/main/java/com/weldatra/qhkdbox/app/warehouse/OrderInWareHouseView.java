/*
 * Keeps the scanned products in a list shown by a ListView and skips any box number already
 * listed. initWidget must run first, because it creates the backing list and adapter that addData,
 * getBoxNos and getListSize all read. Each accepted product is appended and the adapter is told to
 * redraw. getBoxNos turns the collected box numbers into one string, in scan order.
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

public class OrderInWareHouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar                 mNavigationBar;

    private InWareHouseProductAdapter      adapter  = null;
    private ListView              listView = null;
    /**
     * Raw list shared with the adapter, so changes to it appear once the adapter is notified; it
     * only ever receives DProduct items, which are cast back on each read.
     */
    private List                  list     = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_order_in_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_order_in_ware_house);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    /**
     * Runs inside initWidget, so the activity's layout is already set and findViewById can find
     * the list view.
     */
    private void setupListView() {
        list = new ArrayList();
        adapter = new InWareHouseProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

        listView = (ListView) getActivity().findViewById(R.id.warehouse_listview);

        listView.setAdapter(adapter);
    }

    /**
     * Scans the whole list and appends only when no entry has an equal box number. Scanning the
     * same code twice therefore leaves a single row, and the adapter is notified only when
     * something was added. The comparison is case-sensitive String.equals.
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
     * Joins box numbers with commas and no trailing separator: A1, B2, C3 gives "A1,B2,C3", a
     * single A1 gives "A1", and an empty list returns "" before the builder is made.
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
