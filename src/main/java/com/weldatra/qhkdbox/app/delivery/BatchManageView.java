/*
 * Holds the widgets and list state of the batch screen. There is a main RecyclerView of products
 * under the scanned box number with a count label, and a bottom popup, built on first use, with
 * its own selection list. Both lists use ReceiveBatchAdapter and identify products only by product
 * code. The activity feeds scans in through setBoxData, addProductItem and addProductId, and reads
 * getBoxNum and getBoxNos back when saving. The popup's confirm button merges its selection into
 * the main list or removes the matching codes, depending on the mode set by the last
 * showPopProSelect call.
 */
package com.weldatra.qhkdbox.app.delivery;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.delivery.adapter.ReceiveBatchAdapter;
import com.weldatra.qhkdbox.entity.ReProductBean;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BatchManageView extends ViewDelegate  {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.ll_box_item)
    LinearLayout mLlBoxItem;
    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    /**
     * Adapter of the main list, created in setupListView before initListener registers on it.
     */
    private ReceiveBatchAdapter mAdapter;
    /**
     * Built on the first showPopProSelect call and reused after that, so it is null until then.
     */
    private PopupWindow productItemsPop;
    private TextView mTvPopTitle;
    /**
     * Adapter of the popup list, also null until the popup is first shown. addProductId and
     * getDeleteProductIds therefore expect the popup to have been opened.
     */
    private ReceiveBatchAdapter mProItemsAdapter;
    /**
     * Popup mode: true merges the selection into the main list on confirm, false removes it.
     */
    private boolean isAddBatchPro;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_manage_batch;
    }

    @Override
    public void initWidget(Bundle state) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_manage_batch_goods);

        // initViews has to run before initListener, because the listener is set on the adapter
        // created there.
        initViews();

        initListener();
    }


    private void initViews() {
        setupListView();
    }

    private void initListener(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_delete_num:
                        // Deleting a row removes it from the adapter's data, animates the removal
                        // and refreshes the count label.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        setTotalNum();
                        break;
                }
            }
        });
    }

    /**
     * Shows the box row and writes the number that getBoxNum later reads. It then replaces the
     * main list and recounts.
     */
    public void setBoxData(String boxNo, List<ReProductBean> list) {
        mLlBoxItem.setVisibility(View.VISIBLE);
        mTvBoxNum.setText(boxNo);
        mAdapter.setNewData(list);
        setTotalNum();
    }

    /**
     * 设置总数量
     */
    private void setTotalNum() {
        // The count shown is the size of the main list's data.
        mTvTotalNum.setText(mAdapter.getData().size()+"");

    }

    public int getListSize() {
        return mAdapter.getItemCount();
    }

    public List<ReProductBean> getList() {
        return mAdapter.getData();
    }

    /**
     * Joins the main list's product codes with commas and no trailing comma. For example, codes A,
     * B, C give "A,B,C", and an empty list gives "".
     */
    public String getBoxNos() {
        if (mAdapter.getItemCount() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getList().size(); i++) {
            ReProductBean alert = getList().get(i);
            sb.append(alert.getProductCode());
            if (i + 1 < getList().size()) {
                sb.append(",");
            }
        }

        return sb.toString();
    }
    /**
     * Same joining as getBoxNos, but over the popup list. These are the codes that batchProducts
     * adds or removes.
     */
    public String getDeleteProductIds(){
        List<ReProductBean> productBeanList = mProItemsAdapter.getData();
        if (productBeanList.size() == 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < productBeanList.size(); i++){
            ReProductBean productBean = productBeanList.get(i);
            sb.append(productBean.getProductCode());
            if (i + 1 < productBeanList.size()){
                sb.append(",");
            }
        }
        return sb.toString();
    }
    private void setupListView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new ReceiveBatchAdapter();

        mRvGoods.setAdapter(mAdapter);
    }
    public String getBoxNum(){
        return mTvBoxNum.getText().toString();
    }
    /**
     * Walks the popup list and skips a code that is already there, so each code appears once. The
     * count label is left alone because it counts only the main list.
     */
    public void addProductId(String productId){
        Boolean isReapeat = false;
        for (int i = 0; i < mProItemsAdapter.getData().size(); i++){
            if (productId.equals(mProItemsAdapter.getItem(i).getProductCode())){
                isReapeat = true;
                break;
            }
        }
        if (!isReapeat){
            ReProductBean product = new ReProductBean();
            product.setProductCode(productId);
            mProItemsAdapter.addData(product);
        }
    }
    /**
     * Same repeat check as addProductId, but on the main list. The count label is refreshed only
     * when a product was actually added.
     */
    public void addProductItem(String productId){
        Boolean isReapeat = false;
        for (int i = 0; i < mAdapter.getData().size(); i++){
            if (productId.equals(mAdapter.getItem(i).getProductCode())){
                isReapeat = true;
                break;
            }
        }
        if (!isReapeat){
            ReProductBean product = new ReProductBean();
            product.setProductCode(productId);
            mAdapter.addData(product);
            setTotalNum();
        }
    }
    /**
     * Appends without a repeat check or count update, because batchProducts does both around this
     * call.
     */
    private void addProductItem(ReProductBean  product){
        mAdapter.addData(product);
    }
    /**
     * Takes the popup's codes and removes every main-list product whose code is among them.
     * Removal goes through the iterator so the list can shrink while it is walked, and one full
     * refresh follows.
     */
    private void removeProductItems(){
        List<ReProductBean> dProducts = mAdapter.getData();
        List<String> deletePros = Arrays.asList(getDeleteProductIds().split(","));
        Iterator<ReProductBean> products =  dProducts.iterator();
        while(products.hasNext()){
            // A product is removed only when its code equals a code in the popup list.
            if(deletePros.contains(products.next().getProductCode()))
                products.remove();
        }
        mAdapter.notifyDataSetChanged();
    }
    private void batchProducts(){
        // The main list's codes are captured once, before merging. Popup entries that match one of
        // them are skipped.
        List<String> allProductIds = Arrays.asList(getBoxNos().split(","));
        // An empty popup selection skips both branches, but the count is refreshed and the popup
        // closed either way.
        if (!TextUtils.isEmpty(getDeleteProductIds())){
            List<ReProductBean> popProducts = mProItemsAdapter.getData();
            if(isAddBatchPro){
                for (int i = 0; i < popProducts.size(); i++){
                    // A code counts as already present only when it equals a code in the main list.
                    if(!allProductIds.contains(popProducts.get(i).getProductCode())){
                        addProductItem(popProducts.get(i));
                    }
                }
            }else{
                removeProductItems();
            }
        }
        setTotalNum();
        productItemsPop.dismiss();
    }
    public void clearAllProductIds(){
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        setTotalNum();
    }
    /**
     * Stores the mode, builds the popup on first use, dims the window to half alpha and shows the
     * popup at the bottom. The selection list is emptied on every show, so each session starts
     * empty.
     */
    public void showPopProSelect(final boolean isAdd){
        this.isAddBatchPro = isAdd;
        if(productItemsPop == null){
            View productPopView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_remove_item_num, null);
            productItemsPop = new PopupWindow(productPopView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            productItemsPop.setAnimationStyle(R.style.AnimUp);
            productItemsPop.setFocusable(false);
            productItemsPop.setTouchable(true);
            productItemsPop.setBackgroundDrawable(new BitmapDrawable());
            productItemsPop.setOutsideTouchable(false);
            final Button btnRemoveScan = (Button) productPopView.findViewById(R.id.btn_remove_scan);
            RecyclerView rvRemoveGoods = (RecyclerView) productPopView.findViewById(R.id.rv_remove);
            mTvPopTitle = (TextView) productPopView.findViewById(R.id.tv_pop_title);
            mProItemsAdapter = new ReceiveBatchAdapter();
            rvRemoveGoods.setAdapter(mProItemsAdapter);
            rvRemoveGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
            mProItemsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.tv_delete_num:
                            mProItemsAdapter.getData().remove(position);
                            mProItemsAdapter.notifyItemRemoved(position);
                            break;
                    }
                }
            });
            // The cast means this view has to be hosted by BatchManageActivity.
            btnRemoveScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BatchManageActivity)getActivity()).goScanProduct();
                }
            });
            productPopView.findViewById(R.id.tv_cancel_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productItemsPop.dismiss();
                }
            });
            productPopView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     batchProducts();
                }
            });
            // Dismissing in any way, by cancel or by confirm, restores full window alpha.
            productItemsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        // The title follows the mode: add when isAdd is true, clear otherwise.
        mTvPopTitle.setText(isAdd ? "添加商品列表" : "清除商品列表");
        setBackgroundAlpha(0.5f);
        productItemsPop.showAtLocation(mTvBoxNum, Gravity.BOTTOM, 0, 0);
        if(mProItemsAdapter != null){
          mProItemsAdapter.getData().clear();
          mProItemsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Sets the alpha of the whole activity window: 0.5f dims it behind the popup and 1f restores
     * it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
