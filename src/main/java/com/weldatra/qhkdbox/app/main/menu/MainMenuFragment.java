/*
 * Drives the main screen's side-drawer menu through the MVP model and view pair named in its
 * router annotation. It shows or hides the operate-manager row based on the cached account's
 * permissions, and turns taps on menu rows into activity launches. A tap only records which row
 * was hit and asks the host activity to close the drawer. A drawer listener, registered once, then
 * launches the matching screen after the drawer reports closed and clears the recorded tap.
 * onAttach must run before any click, because the host activity reference is set there.
 */
package com.weldatra.qhkdbox.app.main.menu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.main.MainActivity;
import com.weldatra.qhkdbox.app.member.MemberManagerActivity;
import com.weldatra.qhkdbox.app.mybox.qr.BoxQRCodeActivity;
import com.weldatra.qhkdbox.app.operate.OperateActivity;
import com.weldatra.qhkdbox.app.personal.PersonalInfoActivity;
import com.weldatra.qhkdbox.app.record.RecordListActivity;
import com.weldatra.qhkdbox.app.settings.SettingsActivity;
import com.weldatra.qhkdbox.app.wallet.WalletActivity;
import com.weldatra.qhkdbox.app.warehouse.WarehouseActivity;
import com.weldatra.qhkdbox.app.web.WebActivity;
import com.weldatra.qhkdbox.aspect.certification.CheckCertification;
import com.weldatra.qhkdbox.aspect.data.CheckAccountInfo;
import com.weldatra.qhkdbox.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;
import com.weldatra.qhkdbox.utils.FormatUtils;

@MVPRouter(modelDelegate = MainMenuModel.class, viewDelegate = MainMenuView.class)
public class MainMenuFragment extends FragmentPresenterDelegate<MainMenuModel, MainMenuView> implements View.OnClickListener {

    public static final String TAG = "MainMenuFragment";

    /**
     * Set by a menu tap and cleared after the closed-drawer callback handles it, so closing the
     * drawer any other way launches nothing.
     */
    private boolean clickMenuItem = false;

    /**
     * Id of the last tapped row, or -1 when no tap is pending; it is read in onDrawerClosed.
     */
    @IdRes
    private int mCurClickID = -1;
    /**
     * Guards addMenuCloseListener so only one drawer listener is registered for this fragment
     * instance; without it each tap would add another listener and launch the screen once per
     * listener.
     */
    private boolean isAddMenuCloseListener = false;
    /**
     * Host activity, assigned in onAttach and used to close the drawer and register the drawer
     * listener.
     */
    MainActivity mActivity;

    @Override
    protected void bindListener() {
        // Menu setup runs at bind time as well, so row visibility and click listeners are in place
        // before refreshPageData is ever called.
        setMenus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to an activity other than
        // MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onClick(View v) {
        // The listener is registered before closeMenu so that it exists when the drawer reports
        // closed; the tapped id is stored for that callback.
        clickMenuItem = true;
        addMenuCloseListener();
        mActivity.closeMenu();
        mCurClickID = v.getId();
    }

    private void addMenuCloseListener() {
        if (!isAddMenuCloseListener) {
            // Anonymous subclass of the no-op OnMenuStateListener that overrides only
            // onDrawerClosed.
            mActivity.addDrawerListener(new OnMenuStateListener() {
                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // Navigate only once the drawer has finished closing
                    if (clickMenuItem) {
                        // Only these four row ids navigate; any other registered id matches no
                        // case and just resets the pending tap.
                        switch (mCurClickID) {
                            case R.id.ll_main_menu_privacy:
                                goPrivacy();
                                break;

                            case R.id.ll_main_menu_record:
                                geRecord();
                                break;

                            case R.id.ll_main_menu_operate_manager:
                                toOperate();
                                break;

                            case R.id.ll_main_menu_settings:
                                goSettings();
                                break;
                        }
                        // Reset so that a later close not caused by a tap launches nothing.
                        mCurClickID = -1;
                        clickMenuItem = false;
                    }
                }
            });
            isAddMenuCloseListener = true;
        }
    }

    @CheckAccountInfo(refreshData = true)
    private void toWarehouse() {
        Go.startActivity(getActivity(), new Intent(getActivity(), WarehouseActivity.class));
    }

    private void goPrivacy() {
        // Opens the privacy page in the in-app web screen, passing its title and address as extras
        // under the keys webTitle and webUrl.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webTitle", "隐私策略");
        intent.putExtra("webUrl", "http://app.provider.example/static/license/privacy.html");
        Go.startActivity(getActivity(), intent);
    }

    @CheckCertification
    @CheckAccountInfo(refreshData = false)
    private void geRecord() {
        Go.startActivity(getActivity(), new Intent(getActivity(), RecordListActivity.class));
    }

    private void emergencyOpenLock() {
    }

    @CheckAccountInfo(refreshData = true)
    private void goGuidelines() {
    }

    //------------------------------- begin 拨打电话 -----------------------------------------------

    private void showDialHotLineDialog() {
        // The number is formatted for the dialog text only; the dial intent uses the raw digits.
        String serviceNumber = FormatUtils.formatMobileNumber("4000000000");
        // Dialing happens only from the positive button, since the negative button has no
        // listener; the dialog is shown with its class name as the fragment tag.
        new MoonBoxAlertLevelDialog.Builder().setMessage("客服热线：" + serviceNumber)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.ButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogFragment dialog, View v) {
                        dialHotLine();
                    }
                })
                .build().show(getFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    @CheckPermission(message = 2131624116, permissions = {Manifest.permission.CALL_PHONE}, finish = false)
    private void dialHotLine() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    //------------------------------- end 拨打电话 -------------------------------------------------

    private void toMemberManager() {
        Go.startActivity(getActivity(), new Intent(getActivity(), MemberManagerActivity.class));
    }

    private void toOperate() {
        Go.startActivity(getActivity(), new Intent(getActivity(), OperateActivity.class));
    }

    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goWallet() {
        Go.startActivity(getActivity(), new Intent(getActivity(), WalletActivity.class));
    }

    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goMyBox() {
        Go.startActivity(getActivity(), new Intent(getActivity(), BoxQRCodeActivity.class));
    }

    @CheckCertification
    @CheckAccountInfo(refreshData = true)
    private void goPersonalInfo() {
        Go.startActivity(getActivity(), new Intent(getActivity(), PersonalInfoActivity.class));
    }

    private void goSettings() {
        Go.startActivity(getActivity(), new Intent(getActivity(), SettingsActivity.class));
    }

    public void refreshPageData(AccountInfo accountInfo) {
        // Header views are updated from the argument, but setMenus reads the cached account
        // instead, so the cache must already hold the new data for the menu rows to match.
        mViewDelegate.refreshPageData(accountInfo);
        setMenus();
    }

    public void setMenus() {
        // Returns early with nothing set when no account is cached, so no click listeners are
        // registered until an account exists.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        // The operate-manager row is visible only when the permissions string is non-empty; a null
        // or empty string hides it.
        if (!TextUtils.isEmpty(accountInfo.permissions)) {
            // Looked up through the activity, not the fragment's own view, so the row must be in
            // the activity's current view hierarchy.
            getActivity().findViewById(R.id.ll_main_menu_operate_manager).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.ll_main_menu_operate_manager).setVisibility(View.GONE);

        }
        // Seven ids route to onClick, and this runs again on bind and on each refresh.
        mViewDelegate.setOnClickListener(this, R.id.ll_main_menu_operate_manager,
                R.id.ll_main_menu_record, R.id.ll_main_menu_privacy,
                R.id.ll_main_menu_settings, R.id.iv_user_head_portrait, R.id.ll_main_menu_add_child_account, R.id.fragment_main_menu_my_box_ll);
    }

    /**
     * No-op DrawerListener adapter, so callers override only the events they need.
     */
    public static class OnMenuStateListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }

}
