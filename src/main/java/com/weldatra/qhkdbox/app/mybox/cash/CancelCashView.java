/*
 * Owns the cancel screen's views: the navigation bar, a list of selectable reasons, and a text
 * field for reasons that ask for more detail. CancelCashActivity gives it the reason list, toggles
 * the text field, and reads the field's text when building the reason to send. Each row's checkbox
 * mirrors the item's check flag.
 */
package com.weldatra.qhkdbox.app.mybox.cash;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.CancelReason;

import java.util.List;

/**
 * Each reason row is inflated from the layout named in RVItemLayout and filled by onBindView.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_cash_reason)
public class CancelCashView extends RVViewDelegate<CancelReason.Item> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Free-text field for reasons that need more detail. refreshEdit shows or hides it.
     */
    @BindView(R.id.cancel_cash_et_other)
    EditText mEtOther;
    @BindView(R.id.cancel_cash_container)
    LinearLayout mCancelContainer;

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_cash);
    }

    public void disableView() {
        mCancelContainer.setEnabled(false);
    }

    /**
     * A null list is ignored and leaves the list as it was.
     */
    public void refreshPageData(List<CancelReason.Item> reasons) {
        if (reasons != null) {
            addDataList(reasons);
        }
    }

    public void refreshEdit(Boolean has) {
        // The Boolean is unboxed, so the caller must pass a non-null value.
        mEtOther.setVisibility(has.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public String getAdditionalReason() {
        // Returns the field's current text, which is an empty string when nothing has been typed.
        return mEtOther.getText().toString();
    }

    @Override
    public void onBindView(@NonNull RVViewHolder rvViewHolder, CancelReason.Item item, int position) {
        TextView mTvContent = (TextView) rvViewHolder.getViewById(R.id.item_cancel_cash_tv_content);
        CheckBox mCbReason = (CheckBox) rvViewHolder.getViewById(R.id.item_cancel_cash_cb_reason);
        // The checkbox only reflects item.check. Selection changes are made by the activity, which
        // then resets the list data.
        mCbReason.setChecked(item.check);
        mTvContent.setText(item.content);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_cash;
    }

}
