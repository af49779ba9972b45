/*
 * Drives an organization picker screen: a list of DOrganize rows plus a text field for typing a
 * name. Tapping a row puts the chosen entity in an Intent as the "entity" extra, sets RESULT_OK on
 * the host activity and finishes it. addDatas replaces the shown rows in place, and getOrgnization
 * returns whatever text was typed.
 */
package com.weldatra.qhkdbox.app.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.DOrganize;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganizeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_orgnization)
    EditText mtOrgnization;

    private ListView listView = null;
    private OrganizeAdapter adapter;
    /**
     * The same list object is handed to the adapter, so addDatas changes what the adapter shows by
     * mutating it rather than replacing it.
     */
    private List list = null;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar,
                R.string.title_select_organization);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<>();
        adapter = new OrganizeAdapter(getActivity(),R.layout.item_select_organization,list);
        // The list view is found through the hosting activity, not through a field binding.
        listView = (ListView) getActivity().findViewById(R.id.organize_listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the same list the adapter displays, so the returned entity
                // is the one on the tapped row.
                DOrganize entity = (DOrganize) list.get(position);
                Intent intent = new Intent();
                intent.putExtra("entity",entity);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }
        });
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_oorganize;
    }

    public void addDatas(List<DOrganize> organizes) {
        // An empty input returns at once, so the rows already shown stay as they were.
        if ( organizes.size() == 0 ) {
            return;
        }
        // Clear then addAll keeps the adapter's list reference; notifyDataSetChanged then redraws
        // from it.
        this.list.clear();
        this.list.addAll(organizes);
        adapter.notifyDataSetChanged();
    }


    public int getListSize() {
        return this.list.size();
    }

    public String getOrgnization() {
        return this.mtOrgnization.getText().toString();
    }
}
