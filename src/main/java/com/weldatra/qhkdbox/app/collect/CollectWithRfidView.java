/*
 * Shows the RFID collect screen: a navigation bar, a receiver mobile field, a name checkbox and a
 * ListView of DProduct rows. The rows live in one raw list shared with FactoryProductAdapter, so
 * every change is followed by notifyDataSetChanged. The activity fills the list, reads the box
 * numbers as one comma-joined string, and may edit the list returned by getBoxNoList before
 * calling refreshList.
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

public class CollectWithRfidView extends ViewDelegate {

  @BindView(R.id.navigationbar)
  NavigationBar mNavigationBar;
  @BindView(R.id.et_receiver_mobile)
  EditText mEtReceiverMobile;
  @BindView(R.id.chechbox_name)
  CheckBox mChecBoxName;

  private ListView listView = null;
  private FactoryProductAdapter adapter;
  /**
   * Same instance the adapter displays; replacing the reference instead of mutating it would
   * detach the ListView.
   */
  private List list = null;

  private void initViews() {
    setupListView();
  }

  private void setupListView() {

    list = new ArrayList();
    adapter = new FactoryProductAdapter(getActivity(), R.layout.warehouse_product_item, list);
    listView = (ListView) getActivity().findViewById(R.id.collect_listview);
    listView.setAdapter(adapter);
  }

  public void addData(DProduct data) {

    String boxNo = data.getBoxNo();
    Boolean isChceked = false;
    // Linear scan by box number; a row whose number is already listed is ignored.
    for (int i = 0; i < list.size(); i++) {
      DProduct proData = (DProduct) list.get(i);
      if (boxNo.equals(proData.getBoxNo())) {
        isChceked = true;
        break;
      }
    }
    if (!isChceked) {
      list.add(data);
      adapter.notifyDataSetChanged();
    }
  }

  public void addDatas(List<DProduct> dps) {

    // Clears first, so each call replaces earlier rows instead of adding to them.
    list.clear();
    list.addAll(dps);
    adapter.notifyDataSetChanged();
  }

  public void refreshList() {

    adapter.notifyDataSetChanged();
  }

  public String getReceiverMobile() {
    return mEtReceiverMobile.getText().toString();
  }

  public boolean getWhiteNameState() {
    return mChecBoxName.isChecked();
  }

  public void toSettingsWhiteName() {
    mChecBoxName.setChecked(!mChecBoxName.isChecked());
  }

  /**
   * Rows A, B and C give "A,B,C" with no trailing comma; an empty list gives "".
   */
  public String getBoxNos() {
    if (list.size() == 0)
      return "";

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      DProduct proData = (DProduct) list.get(i);
      builder.append(proData.getBoxNo());
      if ((i + 1) < list.size())
        builder.append(",");
    }
    return builder.toString();
  }

  /**
   * Returns the live list itself, so callers' removals change what the adapter shows.
   */
  public List getBoxNoList() {
    return list;
  }

  public int getListSize() {
    return list.size();
  }

  @Override
  public int getRootLayoutId() {
    return R.layout.activity_collect_with_rfid;
  }

  @Override
  public void initWidget(Bundle saveInstanceState) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_rfid);
    initViews();
  }
}
