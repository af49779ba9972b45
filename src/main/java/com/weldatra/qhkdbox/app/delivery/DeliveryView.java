/*
 * Shows a list of DProduct rows in a ListView through FactoryProductAdapter, keyed by box number.
 * The list is created in initWidget and shared with the adapter, so every change to it is followed
 * by notifyDataSetChanged to redraw. addData appends one product unless its box number is already
 * listed, addDatas replaces the contents, and getBoxNos joins the box numbers for a request.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.warehouse.FactoryProductAdapter;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class DeliveryView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    private ListView listView = null;
    private FactoryProductAdapter adapter;
    /**
     * Raw list of DProduct that is the same instance backing the adapter; it stays null until
     * initWidget runs, so no public method may be called before that.
     */
    private List list = null;

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<DProduct>();
        adapter = new FactoryProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
        // Looked up from the activity's content rather than a bound field, so the activity layout
        // must already contain delivery_listview.
        listView = (ListView) getActivity().findViewById(R.id.delivery_listview);
        listView.setAdapter(adapter);

    }

    public void addData(DProduct product) {
        Boolean hasFlag = false;
        String boxNo = product.getBoxNo();
        for (int i = 0; i < list.size(); i++) {
            DProduct p = (DProduct) list.get(i);
            if (boxNo.equals(p.getBoxNo())) {
                hasFlag = true;
                break;
            }
        }
        if (!hasFlag) {
            list.add(product);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<DProduct> datas) {
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after refreshList.
     */
    public List getBoxNoList() {
        return list;
    }

    /**
     * Joins box numbers with commas and no trailing separator, e.g. boxes A, B, C give "A,B,C"; an
     * empty list gives an empty string.
     */
    public String getBoxNos() {
        if (list.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            DProduct p = (DProduct) list.get(i);
            builder.append(p.getBoxNo());
            if (i + 1 < list.size()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public int getListSize() {
        return list.size();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_goods_deliver);
        initViews();
    }
}
