/*
 * Holds the settings layout's widgets, which are bound by id through @BindView. initWidget styles
 * the navigation bar and the clear-cache and box-state rows. setTotalCache fills in the
 * clear-cache row's detail text, which starts empty.
 */
package com.weldatra.qhkdbox.app.settings;

import android.os.Bundle;
import android.support.annotation.StringRes;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;

public class SettingsView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.gliv_clear_cache)
    GroupListItemAccessoryView mGlivClearCache;
    @BindView(R.id.gliv_box_state)
    GroupListItemAccessoryView mGlivBoxState;

    private void setItemStyle(GroupListItemAccessoryView itemView, @StringRes int id) {
        // The pageTopMargin dimension is reused as both left and right padding, while the row's
        // existing top and bottom padding are kept.
        int rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.pageTopMargin);
        itemView.titleText(id).titleTextSize(15.0f).titleTextColor(R.color.blackColor1)
                .accessoryArrow(R.drawable.ic_arrow).setPadding(rightMargin,
                        itemView.getPaddingTop(), rightMargin, itemView.getPaddingBottom());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        //actionbar
        setNavigationBarBasicStyleWithBack(mNavigationBar);
        mNavigationBar.titleText(R.string.title_settings);
        //item
        setItemStyle(mGlivClearCache, R.string.settings_clear_cache);
        setItemStyle(mGlivBoxState, R.string.settings_check_box_state);

        // These calls run after setItemStyle, so the title color set here replaces blackColor1;
        // the title size stays 15.
        mGlivClearCache.titleTextColor(R.color.textTitleMessageColor).titleTextSize(15.0f);
        mGlivBoxState.titleTextColor(R.color.textTitleMessageColor).titleTextSize(15.0f);
        // The detail text starts blank and stays that way until the activity calls setTotalCache.
        mGlivClearCache.detailText("").detailTextSize(15.0f).detailTextColor(R.color.textTitleMessageColor);

        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            boolean certificated = accountInfo.certificated;
        }
    }

    public void setTotalCache(String totalCache) {
        // Only sets the clear-cache row's detail text; callers must be on the UI thread, which
        // clearCaches ensures through runOnUiThread.
        this.mGlivClearCache.detailText(totalCache);

    }
}
