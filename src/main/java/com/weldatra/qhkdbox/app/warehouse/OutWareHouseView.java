/*
 * Holds the scanned products in a ListView-backed list and hands that same list to the presenter,
 * which can remove entries after a partial submit. initWidget must run first to create the list
 * and adapter. Products are added one at a time, skipping repeat box numbers, or swapped in all at
 * once through addDatas. Any change made to the list from outside needs refreshList before the
 * ListView shows it.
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

public class OutWareHouseView extends ViewDelegate {

  @BindView(R.id.navigationbar) NavigationBar mNavigationBar;

  private OutWareHouseProductAdapter adapter = null;
  private ListView listView = null;
  /**
   * Backing list shared by the adapter and by callers of getBoxNoList; only DProduct items are put
   * in it.
   */
  private List list = null;

  @Override public int getRootLayoutId() {
    return R.layout.activity_out_ware_house;
  }

  @Override public void initWidget(Bundle savedInstanceState) {
    setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_out_ware_house);
    initViews();
  }

  private void initViews() {
    setupListView();
  }

  private void setupListView() {
    list = new ArrayList();
    adapter = new OutWareHouseProductAdapter(getActivity(), R.layout.warehouse_product_item, list);

    listView = (ListView) getActivity().findViewById(R.id.out_warehouse_listview);

    listView.setAdapter(adapter);
  }

  /**
   * Appends and redraws only when no row already has an equal box number, so a repeated scan
   * changes nothing.
   */
  public void addData(DProduct data) {
    boolean isExist = false;
    String boxNo = data.getBoxNo();
    for (int i = 0; i < list.size(); i++) {
      if (boxNo.equals(((DProduct) list.get(i)).getBoxNo())) {
        isExist = true;
        break;
      }
    }
    if (!isExist) {
      list.add(data);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Replaces the whole contents with the given products; unlike addData it does no duplicate
   * check.
   */
  public void addDatas(List<DProduct> dataList) {
    list.clear();
    list.addAll(dataList);
    adapter.notifyDataSetChanged();
  }

  /**
   * Returns the live list itself, so edits by the caller change the adapter's data directly and
   * need refreshList afterwards.
   */
  public List getBoxNoList() {
    return list;
  }

  /**
   * Comma-joined box numbers in list order, with no trailing comma. Two boxes P and Q give "P,Q",
   * and an empty list gives "".
   */
  public String getBoxNos() {
    if (list.size() == 0) {
      return "";
    }

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      DProduct data = (DProduct) list.get(i);
      builder.append(data.getBoxNo());
      if (i + 1 < list.size()) {
        builder.append(",");
      }
    }

    return builder.toString();
  }

  public int getListSize() {
    return list.size();
  }

  /**
   * Redraws after outside edits made through getBoxNoList.
   */
  public void refreshList() {
    adapter.notifyDataSetChanged();
  }
}
