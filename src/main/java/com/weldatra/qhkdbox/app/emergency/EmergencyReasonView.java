/*
 * Renders the reason list and supplies the free-text reason. Each row shows the reason text and a
 * disabled checkbox that mirrors its check flag, so selection changes only through the activity's
 * item-click handling. getOtherReason returns the typed text, or a fixed default when the field is
 * empty.
 */
package com.weldatra.qhkdbox.app.emergency;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Reason;

@RVItemLayout(itemLayout = R.layout.adapter_item_emergency_open_reason)
public class EmergencyReasonView extends RVViewDelegate<Reason> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * Package-visible so the reason activity can show or hide it directly.
     */
    @BindView(R.id.et_other_question)
    EditText mEtOther;

    public String getOtherReason() {
        String s = mEtOther.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "其他";
        }
        return s;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_reason;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_emergency_open_lock);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Reason reason, int i) {
        ((TextView) holder.getViewById(R.id.item_emergency_open_lock_tv_content)).setText(reason.content);
        CheckBox checkBox = (CheckBox) holder.getViewById(R.id.item_emergency_open_lock_cb_reason);
        // Disabled so the user cannot toggle the box directly; its state comes from reason.check
        // each time the row is bound.
        checkBox.setEnabled(false);
        checkBox.setChecked(reason.check);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
