/*
 * Drives a screen with a main RecyclerView list of boxes, a box number field and a total counter,
 * plus a popup with a second list of box numbers picked for removal. Entries are DProduct objects
 * matched by getBoxNo; addData and addRemoveData skip a box number already present. Each change to
 * the main list ends with setTotalNum, so the counter follows the list size. Confirming the popup
 * rebuilds the main list without the picked box numbers, and its scan button casts the host to
 * SendBatchActivity and calls goScanDelete.
 */
package com.weldatra.qhkdbox.app.collect;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.weldatra.qhkdbox.app.collect.adapter.SendBatchAdapter;
import com.weldatra.qhkdbox.entity.DProduct;
import com.weldatra.qhkdbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendBatchView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;
    @BindView(R.id.btn_add_box_num)
    Button mBtnAddBox;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;
    /**
     * Adapter for the main list; its data list feeds the total count, getListSize and
     * getProductIds.
     */
    private SendBatchAdapter mAdapter;
    /**
     * Adapter for the removal list; it stays null until showRemovePopView first runs, so
     * addRemoveData and getDeleteProductIds need the popup to have been opened once.
     */
    private SendBatchAdapter mDeleteAdapter;
    /**
     * Built on the first showRemovePopView call and reused on every later call.
     */
    private PopupWindow removeItemPop;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_send_batch;
    }

    @Override
    public void initWidget(Bundle rootBundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_send_batch_goods);
        // initViews must come first, because initListener attaches to mAdapter, which
        // setupListView creates.
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.tv_delete_num) {
                    ToastUtils.showCommonToastFromBottom(getActivity(), "清除成功");
                    // Removes the tapped row from the adapter's backing list, then notifies only
                    // that position and refreshes the total.
                    mAdapter.getData().remove(i);
                    mAdapter.notifyItemRemoved(i);
                    setTotalNum();
                }
            }
        });
    }

    private void setupListView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SendBatchAdapter();
        mRvGoods.setAdapter(mAdapter);
    }

    public int getListSize() {
        return mAdapter.getData().size();
    }

    /**
     * Joins the main list's box numbers with commas and no trailing comma, e.g. A1, B2, C3 give
     * "A1,B2,C3"; an empty list gives an empty string.
     */
    public String getProductIds() {
        List<DProduct> data = mAdapter.getData();
        if (data.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getBoxNo());
                if (i + 1 < data.size()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    /**
     * Empties the backing list in place, redraws the whole list, then sets the counter to 0.
     */
    public void clearAll() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        setTotalNum();
    }

    /**
     * 添加快递数据
     */
    public void addData(DProduct data) {
        Boolean isExits = false;
        int position = 0;
        String boxNo = data.getBoxNo();
        // Linear search for an entry with the same box number; the new item's box number must be
        // non-null because equals is called on it.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (boxNo.equals(mAdapter.getItem(i).getBoxNo())) {
                isExits = true;
                position = i;
                break;
            }
        }
        // Only a new box number is appended; adding B2 twice keeps one B2 and leaves the count
        // unchanged.
        if (!isExits) {
            mAdapter.addData(data);
            mAdapter.notifyItemChanged(position);
            setTotalNum();
        }
    }

    /**
     * Appends every entry without addData's duplicate check, so repeated box numbers can end up in
     * the list.
     */
    public void addList(List<DProduct> list) {
        mAdapter.addData(list);
        setTotalNum();
    }

    /**
     * Same duplicate-skipping add as addData, applied to the removal list; the total counter is
     * not touched.
     */
    public void addRemoveData(DProduct data) {
        Boolean isExits = false;
        int position = 0;
        String boxNo = data.getBoxNo();
        for (int i = 0; i < mDeleteAdapter.getData().size(); i++) {
            if (boxNo.equals(mDeleteAdapter.getItem(i).getBoxNo())) {
                isExits = true;
                position = i;
                break;
            }
        }
        if (!isExits) {
            mDeleteAdapter.addData(data);
            mDeleteAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Same comma join as getProductIds over the removal list; batchRemoveNum splits this string
     * back into box numbers.
     */
    public String getDeleteProductIds() {
        List<DProduct> data = mDeleteAdapter.getData();
        if (data.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getBoxNo());
                if (i + 1 < data.size()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    public void showRemovePopView() {
        // The popup, its removal adapter and all listeners are built only on the first call; later
        // calls just show it again.
        if (removeItemPop == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_remove_item_num, null);
            // Full-screen popup; the focus flag given here is overridden by setFocusable(false)
            // before it is shown.
            removeItemPop = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            Button removeButton = (Button) contentView.findViewById(R.id.btn_remove_scan);
            RecyclerView rvRemove = (RecyclerView) contentView.findViewById(R.id.rv_remove);
            mDeleteAdapter = new SendBatchAdapter();
            rvRemove.setAdapter(mDeleteAdapter);
            rvRemove.setLayoutManager(new LinearLayoutManager(getActivity()));
            mDeleteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (view.getId() == R.id.tv_delete_num) {
                        // Deleting here only drops a pending selection; the main list is untouched
                        // until confirm.
                        mDeleteAdapter.getData().remove(i);
                        mDeleteAdapter.notifyItemRemoved(i);
                    }
                }
            });
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SendBatchActivity) getActivity()).goScanDelete();
                }
            });
            contentView.findViewById(R.id.tv_cancel_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItemPop.dismiss();
                }
            });
            // Confirm applies the removal list to the main list and then closes the popup.
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    batchRemoveNum();
                }
            });
            removeItemPop.setAnimationStyle(R.style.AnimUp);
            removeItemPop.setFocusable(false);
            removeItemPop.setTouchable(true);
            removeItemPop.setBackgroundDrawable(new BitmapDrawable());
            removeItemPop.setOutsideTouchable(false);
            // Any dismissal, from cancel or confirm, restores the full window opacity dimmed when
            // the popup opened.
            removeItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        // Dims the activity window to half opacity behind the popup.
        setBackgroundAlpha(0.5f);
        removeItemPop.showAtLocation(mBtnAddBox, Gravity.BOTTOM, 0, 0);
        // The previous removal selection is cleared each time the popup opens, and this runs after
        // it is shown. It clears the data and notifies the adapter.
        if (mDeleteAdapter != null) {
            mDeleteAdapter.getData().clear();
            mDeleteAdapter.notifyDataSetChanged();
        }
    }

    private void batchRemoveNum() {
        // With an empty removal list the main list is left as it is, but the popup is still
        // dismissed.
        if (mDeleteAdapter.getItemCount() != 0) {
            String productIds = getDeleteProductIds();
            // compare whole box numbers, not substrings of the joined list
            List<String> deleteIds = Arrays.asList(productIds.split(","));
            // Keeps the order and drops entries whose box number equals one in deleteIds; e.g.
            // main A1, B2, C3 with removal B2 leaves A1, C3 and a total of 2.
            List<DProduct> newData = new ArrayList<>();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (!deleteIds.contains(mAdapter.getItem(i).getBoxNo())) {
                    newData.add(mAdapter.getItem(i));
                }
            }
            mAdapter.setNewData(newData);
            setTotalNum();
        }
        removeItemPop.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window through its LayoutParams, from 0
        // (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public String getBoxNum() {
        // Reads the displayed text, which addBoxNum fills.
        return mTvBoxNum.getText().toString();
    }

    public void addBoxNum(DProduct boxNum) {
        // Relabels the add button and shows the given box number; a later call replaces the shown
        // value.
        mBtnAddBox.setText("修改");
        mTvBoxNum.setText(boxNum.getBoxNo());
    }

    private void setTotalNum() {
        // Writes the main list's current size as text.
        mTvTotalNum.setText(mAdapter.getData().size() + "");
    }

}
