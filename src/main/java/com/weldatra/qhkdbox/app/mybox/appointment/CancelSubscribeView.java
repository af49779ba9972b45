/*
 * Renders the cancellation reason rows and the extra-text box. Each row shows a checkbox from the
 * item's check flag and its content, plus a help icon only when answerUrl is non-empty; tapping
 * that icon opens a CancelAppointmentDialog for the url. The activity drives selection: it calls
 * refreshEdit to show or hide the box and getAdditionalReason to read it.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.dialog.CancelAppointmentDialog;
import com.weldatra.qhkdbox.entity.CancelReason;

import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_subscribe_reason)
public class CancelSubscribeView extends RVViewDelegate<CancelReason.Item> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.cancel_subscribe_et_other)
    EditText mEtOther;

    /**
     * Returns whatever is in the box at call time, even while the box is hidden.
     */
    public String getAdditionalReason() {
        return mEtOther.getText().toString();
    }

    /**
     * A single dialog is shared by all rows and is created with the tapped row's answerUrl each
     * time it is shown.
     */
    private CancelAppointmentDialog cancelAppointmentDialog;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_subscribe;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_subscribe);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, final CancelReason.Item entity, int position) {

        TextView reasonTv = holder.getViewById(R.id.item_cancel_subscribe_tv_content);
        ImageView helpIv = holder.getViewById(R.id.item_cancel_subscribe_iv_help);
        CheckBox checkBox = holder.getViewById(R.id.item_cancel_subscribe_cb_reason);

        // Rows are recycled, so the checkbox state and the help icon visibility are set on every
        // bind, not only when they change.
        checkBox.setChecked(entity.check);
        int vis = View.GONE;
        if (!TextUtils.isEmpty(entity.answerUrl)) {
            vis = View.VISIBLE;
            helpIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips creating a new dialog while the previous one is still added, so fast
                    // repeated taps do not stack dialogs; after dismissal isAdded is false and a
                    // fresh dialog is built.
                    if (cancelAppointmentDialog == null || !cancelAppointmentDialog.isAdded()) {
                        cancelAppointmentDialog = CancelAppointmentDialog.newInstance(entity.answerUrl);
                        cancelAppointmentDialog.show(getActivity().getSupportFragmentManager(), "CancelAppointmentDialog");
                    }
                }
            });
        }
        helpIv.setVisibility(vis);
        reasonTv.setText(entity.content);
    }

    public void showDialog(String url) {

    }

    public void refreshPageData(List<CancelReason.Item> list) {
        // A null list leaves the rows unchanged; otherwise the items are appended to the adapter.
        if (list != null) {
            addDataList(list);
        }
    }

    /**
     * 显示或隐藏其他原因输入框
     */
    public void refreshEdit(Boolean needAddtional) {
        // GONE removes the box from the layout instead of leaving empty space.
        mEtOther.setVisibility(needAddtional ? View.VISIBLE : View.GONE);
    }
}
