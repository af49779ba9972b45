/*
 * Holds the factory-in screen's product and batch labels and the list of scanned boxes behind its
 * ListView. addData appends a box only if its number is not already present, and getBoxNos joins
 * the numbers for the request. The two setters rewrite the labels when the activity receives a
 * selection. Each list change ends with notifyDataSetChanged so the adapter redraws.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class FactoryInWarehouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_product_type)
    TextView mTvProductName;

    @BindView(R.id.tv_production_batch_no)
    TextView mTvProductionBatchNo;

    private FactoryProductAdapter adapter = null;
    private ListView listView = null;
    /**
     * Raw list of DProduct rows shared with the adapter. It is created in setupListView, so the
     * other methods rely on initWidget having run first.
     */
    private List list = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_factory_in_warehouse;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_select_production_batch_no);

        initViews();
    }

    private void initViews(){
        setupListView();
    }

    private void setupListView(){
        list = new ArrayList();
        adapter = new FactoryProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
        // Found by id in the activity's layout, unlike the annotated labels.
        listView = (ListView)getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
    }

    public void addData(DProduct boxNo){
        // Scanning box X twice makes the second call find X and return without adding or
        // redrawing.
        Boolean found = false;
        String theBoxNo = boxNo.getBoxNo();
        for (int i=0; i<list.size(); i++){
            if (theBoxNo.equals(((DProduct)list.get(i)).getBoxNo())){
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(boxNo);
            adapter.notifyDataSetChanged();
        }
    }

    public void addDatas(List<DProduct> boxNos){
        // Replaces the current rows instead of appending to them.
        list.clear();
        list.addAll(boxNos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes appear once refreshList is
     * called.
     */
    public List getBoxNoList(){
        return list;
    }

    public String getBoxNos(){
        // An empty list gives an empty string. Otherwise numbers are comma-joined with no trailing
        // comma, so A, B, C gives "A,B,C".
        if (list.size()==0){
            return "";
        }
        StringBuilder strBuilder = new StringBuilder();
        for (int i=0; i<list.size(); i++){
            strBuilder.append(((DProduct)list.get(i)).getBoxNo());
            if ((i+1)<list.size()){
                strBuilder.append(",");
            }
        }

        return strBuilder.toString();
    }

    public int getListSize(){
        return list.size();
    }

    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    public void setProductName(String productName){
        // Prefixes the label; the name comes from the DProduct chosen on the selection screen.
        mTvProductName.setText("本次要入库的产品："+productName);
    }

    public void setProductionBatchNo(String productionBatchNo){
        mTvProductionBatchNo.setText("生产批号："+productionBatchNo);
    }
}
