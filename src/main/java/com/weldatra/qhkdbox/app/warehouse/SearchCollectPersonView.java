/*
 * Shows the members found by a mobile-number search and opens CollectFromWareHouseActivity for the
 * tapped one. A plain ArrayList backs a SearchOperatorAdapter in a ListView that is found by id.
 * addDatas replaces the list's contents, and the item click reads the same list by position and
 * passes that AccountInfo as the "person" extra.
 */
package com.weldatra.qhkdbox.app.warehouse;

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
import com.weldatra.qhkdbox.entity.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectPersonView extends ViewDelegate {

    private ListView listView = null;
    /**
     * Shared with the adapter and with the item click handler, which indexes it by the tapped
     * position.
     */
    private List list = null;
    private SearchOperatorAdapter adapter;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_collect_mobile)
    EditText mMobile;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search_collect_person;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_search_collect_person);
        initViews();
    }

    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        list = new ArrayList<AccountInfo>();
        adapter = new SearchOperatorAdapter(this.getActivity(),R.layout.search_operator_item, list);
        listView = (ListView) getActivity().findViewById(R.id.operator_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), CollectFromWareHouseActivity.class);
                intent.putExtra("person", (AccountInfo)list.get(i));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Clears first, so each search result replaces the previous one; an empty result leaves the
     * list empty and still redraws.
     */
    public void addDatas(List<AccountInfo> infos) {
        list.clear();

        if (infos.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }

        this.list.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    public String getMobile() {
        // Returns the raw, untrimmed text, so a field holding only spaces is not empty to the
        // activity's TextUtils.isEmpty check.
        return mMobile.getText().toString();
    }

    public int getListSize() {
        return list.size();
    }
}
