/*
 * Keeps the list of boxes being returned and the returning person's name for the
 * return-to-warehouse screen. A plain ArrayList backs a WarehouseProductAdapter shown in a
 * ListView that is found by id. The activity adds to the list one box at a time, reads it back
 * joined or as the live list, and asks for a redraw.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class ReturnToWareHouseView extends ViewDelegate {

    private ListView listView = null;
    /**
     * Shared with the adapter, so a change to it shows only after notifyDataSetChanged.
     */
    private List list = null;
    private WarehouseProductAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.text_return_person)
    TextView mTextPersonName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_return_to_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_retrun_to_warehouse);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<DProduct>();
        adapter = new WarehouseProductAdapter(this.getActivity(),R.layout.warehouse_product_item, list);
        listView = (ListView) getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
    }

    /**
     * Adds the box only if no listed item has the same box number; a duplicate scan leaves the
     * list and the screen unchanged.
     */
    public void addData(DProduct product) {
        Boolean exist = false;
        String boxNo = product.getBoxNo();
        for (int i = 0; i < list.size(); i ++) {
            DProduct temp = (DProduct)list.get(i);
            if (boxNo.equals(temp.getBoxNo())) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            list.add(product);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, not a copy; removing from it changes what the adapter shows
     * after the next redraw.
     */
    public List<DProduct> getBoxNoList() {
        return list;
    }

    /**
     * Comma-joins box numbers in list order, so A and B give "A,B"; an empty list gives an empty
     * string.
     */
    public String getBoxNos() {
        if (list.size() == 0) return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i ++) {
            DProduct product = (DProduct)list.get(i);
            sb.append(product.getBoxNo());

            if (i + 1 < list.size()) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public int getListSize() {
        return list.size();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void setViewDatas(AccountInfo accountInfo) {
        mTextPersonName.setText("归还人：" + accountInfo.getName());
    }
}
