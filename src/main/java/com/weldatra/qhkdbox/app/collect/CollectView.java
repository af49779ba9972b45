/*
 * Keeps the list of products to dispatch on the goods collection screen, plus the receiver mobile
 * field and a whitelist checkbox. initWidget calls initViews, which calls setupListView to create
 * the list and adapter. Every list method therefore depends on initWidget having run first.
 * addData skips a product whose box number is already listed, addDatas replaces the whole list,
 * and getBoxNos joins the box numbers for the request.
 */
package com.weldatra.qhkdbox.app.collect;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.warehouse.FactoryProductAdapter;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class CollectView extends ViewDelegate {

    /**
     * Looked up through the activity in setupListView rather than bound by annotation like the
     * fields below.
     */
    private ListView               listView = null;
    /**
     * Stays null until setupListView runs. It is declared without a type argument, so the methods
     * below cast each element to DProduct.
     */
    private List list     = null;

    private FactoryProductAdapter adapter;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.et_receiver_mobile)
    EditText mEtReceiverMobile;
    @BindView(R.id.chechbox_name)
    CheckBox mChecBoxName;


    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        // Each call makes a new empty list, so this must run only once per screen.
        list = new ArrayList<DProduct>();
        adapter = new FactoryProductAdapter(getActivity(), R.layout.warehouse_product_item,list);
        listView = (ListView) getActivity().findViewById(R.id.collect_listview);
        listView.setAdapter(adapter);
    }

    /**
     * Compares box numbers with a linear scan over the list; a product whose box number is already
     * present is dropped without a refresh.
     */
    public void addData(DProduct product){
        String  newCode = product.getBoxNo();
        boolean isExist = false;
        for (int i = 0; i < list.size(); i++) {
            String  existCode = ((DProduct)list.get(i)).getBoxNo();//已经存在的code
            if (newCode.equals(existCode)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            list.add(product);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加多个数据，添加数据前先清空list
     */
    public void addDatas(List<DProduct> listValue) {
        // Clearing first means the list ends up equal to listValue; duplicates inside listValue
        // are kept, because addData's check is not applied here.
        list.clear();
        list.addAll(listValue);
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回要发货的列表
     */
    public List getBoxNoList(){
        // Returns the field itself, so changes made by the caller change this view's list.
        return list;
    }

    /**
     * 返回要发货的box_no
     */
    public String getBoxNos() {
        // An empty list gives an empty string rather than null.
        if(list.size() == 0){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // i is advanced inside the condition, so a comma is added only when another element
        // follows; boxes A, B, C give "A,B,C" and a single box gives "A".
        for (int i = 0; i < list.size();) {
            stringBuilder.append(((DProduct)list.get(i)).getBoxNo());
            if((++i)<list.size()){
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取数据尺寸即产品数量
     */
    public int getListSize() {
        return list.size();
    }

    public String getReceiverMobile() {
        // Unlike CollectExpressView's getters, this returns an empty string rather than null for
        // an empty field.
        return  mEtReceiverMobile.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect;
    }

    public boolean getWhiteNameState() {
        return  mChecBoxName.isChecked();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_goods_collect);
        initViews();
    }

    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换白名单勾选状态
     */
    public void toSettingsWhiteName() {
        // Flips the checkbox; getWhiteNameState then reports the new state.
        mChecBoxName.setChecked(!mChecBoxName.isChecked());
    }
}
