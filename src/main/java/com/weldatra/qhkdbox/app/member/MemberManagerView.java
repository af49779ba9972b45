/*
 * Builds the member list screen. It binds the navigation bar and keyword box, backs the ListView
 * with a MemberAdapter over the list field, and opens MemberInfoActivity with the tapped
 * AccountInfo as the "person" extra. The adapter and this view share one list object, so every
 * change is made to list and then followed by notifyDataSetChanged. setupListView runs from
 * initWidget and must come before addData, addDatas or getListSize, which all assume list and
 * adapter exist.
 */
package com.weldatra.qhkdbox.app.member;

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

public class MemberManagerView extends ViewDelegate {

    private static final int MEMBER_INFO_RESULT = 10001;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_keywords)
    EditText mEtKeywords;

    private MemberAdapter adapter;
    private ListView listView = null;
    /**
     * The adapter reads this same object, so it is mutated in place and never reassigned after
     * setup.
     */
    private List list = null;

    private void initViews() {
        setupListView();
    }
    private void setupListView(){
        list = new ArrayList();
        adapter = new MemberAdapter(getActivity(),R.layout.list_member_item,list);
        listView  = (ListView)getActivity().findViewById(R.id.member_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
                // This putExtra overload needs AccountInfo to be Serializable or Parcelable; the
                // row index i reads straight from list.
                intent.putExtra("person", (AccountInfo)list.get(i));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Appends a member unless one with the same memberId is already present, found by a linear
     * scan. For example, with ids [7, 9], adding 9 leaves the list unchanged and skips the
     * refresh, while adding 4 gives [7, 9, 4]. The new item's memberId must not be null.
     */
    public void addData(AccountInfo accountInfo){
        Boolean isExist = false;
        String memberId = accountInfo.getMemberId();
        for(int j=0;j<this.list.size();j++){
            if(memberId.equals(((AccountInfo)(list.get(j))).getMemberId())){
                isExist = true;
                break;
            }
        }

        if(!isExist){
            this.list.add(accountInfo);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the contents but keeps the list object, so the adapter's reference stays valid;
     * unlike addData, this keeps any duplicates in members.
     */
    public void addDatas(List<AccountInfo> members){
        this.list.clear();
        this.list.addAll(members);
        adapter.notifyDataSetChanged();
    }
    public void refreshList(){
        adapter.notifyDataSetChanged();
    }
    public List getDataList(){
        return list;
    }

    public int getListSize(){
        return list.size();
    }

    public String getKeywords(){
        return mEtKeywords.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_member_manager;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_member_manager);
        initViews();
    }
}
