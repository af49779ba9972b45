/*
 * View side of the refund-reason list: it supplies the screen and row layouts, styles the
 * navigation bar with a back button, and shows each Reason's content in the row's tv_content text
 * view. The quick-scroll image hooks do nothing.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Reason;

@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_subscribe_reason)
public class ApplyRefundDepositView extends RVViewDelegate<Reason> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_apply_refund_deposit;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_apply_refund_deposit);
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Reason data, int pos) {
        // The row view is looked up through the holder on every bind, so tv_content must exist in
        // adapter_item_cancel_subscribe_reason.
        TextView text = (TextView) holder.getViewById(R.id.tv_content);
        text.setText(data.content);
    }
}
