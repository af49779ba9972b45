/*
 * Screen view that lists DProduct entries in a ListView through OrgnizationAdapter and offers
 * their box numbers as a list or as one comma-joined string. initWidget sets up the navigation bar
 * and then the list. addDatas replaces the contents of the single list that the adapter shares.
 */
package com.weldatra.qhkdbox.app.orgnization;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.member.OrgnizationAdapter;
import com.weldatra.qhkdbox.entity.DOrgnization;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class OrgnizationView extends ViewDelegate {

    private ListView listView = null;
    /**
     * The same list object is given to the adapter, so it is never replaced, only cleared and
     * refilled in place, keeping the adapter in step.
     */
    private List list = null;
    private OrgnizationAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_orgnization;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_orgnization_manager);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList();
        adapter = new OrgnizationAdapter(getActivity(),R.layout.item_orgnization,list);
        // The ListView comes from the activity's view tree, not from ButterKnife, so this needs
        // the activity layout to be set already.
        listView = (ListView) getActivity().findViewById(R.id.lv_orgnization);
        listView.setAdapter(adapter);
    }


    public void addData(DOrgnization orgnization) {
    }

    /**
     * Replaces all entries rather than appending, then tells the adapter to redraw.
     */
    public void addDatas(List<DProduct> dataPubList) {
        list.clear();
        list.addAll(dataPubList);
        adapter.notifyDataSetChanged();
    }

    public List getBoxNoList() {
        return list;
    }

    /**
     * An empty list gives an empty string. Otherwise every entry is cast to DProduct and its box
     * number is appended, with a comma only between entries: box numbers 11 and 12 give "11,12".
     */
    public String getBoxNos(){
        if (list.size() == 0){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            DProduct dProduct = (DProduct)(list.get(i));
            builder.append(dProduct.getBoxNo());
            if(i+1 < list.size()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public int getListSize() {
        return list.size();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
