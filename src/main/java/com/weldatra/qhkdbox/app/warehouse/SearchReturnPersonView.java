/*
 * Shows a navigation bar, a mobile-number field and a ListView of AccountInfo rows drawn by
 * OperatorAdapter. One list object is shared by the adapter and the row click handler, and
 * addDatas changes it in place and then notifies the adapter. Tapping a row opens
 * ReturnToWareHouseActivity with the chosen person.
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

public class SearchReturnPersonView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_return_mobile)
    EditText mMobile;

    private OperatorAdapter adapter;
    private ListView listView = null;
    private List list = null;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_search_return_person;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_search_return_person);
        initViews();
    }


    private void initViews() {
        setupListView();

    }


    private void setupListView() {
        // This one list goes to the adapter and is also what the row click handler reads by
        // position, which is why addDatas edits it rather than assigning a new list.
        list = new ArrayList();
        adapter = new OperatorAdapter(getActivity(), R.layout.search_operator_item, list);
        listView = (ListView) getActivity().findViewById(R.id.operator_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                Intent intent = new Intent(getActivity( ) , ReturnToWareHouseActivity.class);
                // The row position indexes the shared list, so the AccountInfo sent under the
                // person key is the one on the tapped row.
                intent.putExtra("person" , (AccountInfo)list.get(position));
                getActivity().startActivity(intent);
            }
        });
    }

    public void addDatas(List<AccountInfo> list) {
        // this.list is the shared field, and the parameter of the same name is the new data.
        // Clearing first means an empty result leaves an empty list on screen.
        this.list.clear();
        if (list.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public int getListSize(){
        return this.list.size();
    }

    public String getMobile() {
        return mMobile.getText().toString();
    }

}
