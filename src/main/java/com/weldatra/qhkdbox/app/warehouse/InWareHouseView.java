/*
 * Holds the list of scanned boxes for the QR warehouse screen and shows it in a ListView through
 * FactoryProductAdapter. The same list object is given to the adapter and handed out by
 * getBoxNoList, so a caller that changes it must then call refreshList for the ListView to update.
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

public class InWareHouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    private FactoryProductAdapter adapter;
    private ListView listView = null;
    /**
     * Raw list of DProduct items shared with the adapter. It is created in setupListView, so the
     * other methods need initWidget to have run first.
     */
    private List list = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_in_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_in_ware_house);
        initViews();
    }

    private void initViews(){
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new FactoryProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
        listView = (ListView)getActivity().findViewById(R.id.warehouse_listview);
        listView.setAdapter(adapter);
    }

    /**
     * Adds a box only if no listed box has the same box number. For example, scanning A1 twice
     * leaves one A1.
     */
    public void addData(DProduct data){
        Boolean isExit = false;
        String oneBoxNo = data.getBoxNo();
        for(int i=0;i<list.size();i++){
           String itemBoxNo = ((DProduct)list.get(i)).getBoxNo();
           if(oneBoxNo.equals(itemBoxNo)){
               isExit = true;
               break;
           }
        }
        if(!isExit){
            list.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole content instead of merging, with no duplicate check.
     */
    public void addDatas(List<DProduct> datas){
        list.clear();
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public List getBoxNoList(){
        return list;
    }

    /**
     * Joins box numbers with commas and no trailing comma. For example, boxes A1 and B2 give
     * "A1,B2".
     */
    public String getBoxNos(){
        if(list.size() == 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<list.size();i++){
            String boxNo = ((DProduct)list.get(i)).getBoxNo();
            sb.append(boxNo);
            if((i+1)<list.size()){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public int getListSize(){
        return list.size();
    }

    public void refreshList(){
        adapter.notifyDataSetChanged();
    }
}
