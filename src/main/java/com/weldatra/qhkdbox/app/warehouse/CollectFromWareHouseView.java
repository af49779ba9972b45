/*
 * Holds the collect screen's widgets and the list of scanned boxes behind its ListView. addData
 * appends only box numbers not already present, and getBoxNos joins them for the request.
 * getBoxNoList hands out the same list, so the activity can remove rows and then call refreshList.
 * Each change made here is followed by notifyDataSetChanged so the adapter redraws.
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

public class CollectFromWareHouseView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.text_collect_person)
    TextView mTextPersonName;

    private ProductListAdapter2 adapter = null;
    private ListView listView = null;
    /**
     * Raw list of DProduct rows shared with the adapter. It is created in setupListView, so the
     * other methods rely on initWidget having run.
     */
    private List list = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_from_ware_house;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_from_warehouse);

        initViews();
    }

    private void initViews(){
        setupListView();
    }

    private void setupListView(){
        list = new ArrayList();
        adapter = new ProductListAdapter2(getActivity(), R.layout.warehouse_product_item, list);
        // The ListView is found by id in the activity rather than bound by annotation.
        listView = (ListView)getActivity().findViewById(R.id.operator_listview);
        listView.setAdapter(adapter);
    }

    public void addData(DProduct boxNo){
        // Linear scan by box number; a match leaves the list and the adapter untouched.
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

    public List getBoxNoList(){
        return list;
    }

    public String getBoxNos(){
        // An empty list gives an empty string. Otherwise numbers are joined with commas and no
        // trailing comma, so A then B gives "A,B".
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

    public void setViewDatas(AccountInfo personInfo){
        mTextPersonName.setText("领用人："+personInfo.getName());
    }
}
