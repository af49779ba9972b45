/*
 * Renders the refund result as three labelled rows: requester, deposit amount and application
 * time. initWidget gives each row its title and styling. The time comes from
 * FormatUtils.formatNowDate at that moment, while the other two rows stay empty until setItems
 * supplies them.
 */
package com.weldatra.qhkdbox.app.guide.deposit;

import android.os.Bundle;
import android.support.annotation.ColorRes;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.utils.FormatUtils;

public class ApplyRefundResultView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.gliv_apply_user)
    GroupListItemAccessoryView mGlivUser;
    @BindView(R.id.gliv_apply_amount)
    GroupListItemAccessoryView mGlivAmount;
    @BindView(R.id.gliv_apply_date)
    GroupListItemAccessoryView mGlivDate;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_apply_refund_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_apply_success);

        setItem(mGlivUser, "发起人", "", R.color.blackColor1);
        setItem(mGlivAmount, "押金金额", "", R.color.blackColor1);
        setItem(mGlivDate, "申请退押金时间", FormatUtils.formatNowDate(), R.color.groundColor9);
    }

    /**
     * The third argument is the detail text for any row, not only dates. Titles always use
     * groundColor9 at size 15, while colorId affects only the detail.
     */
    private void setItem(GroupListItemAccessoryView givView, String name,
                         String date, @ColorRes int colorId) {
        givView.titleText(name).titleTextSize(15).titleTextColor(R.color.groundColor9)
                .detailText(date).detailTextColor(colorId).detailTextSize(15);
    }

    /**
     * Only the detail text changes, so the styling applied by setItem stays.
     */
    public void setItems(String user, String amount) {
        mGlivUser.detailText(user);
        mGlivAmount.detailText(amount);
    }
}
