/*
 * Holds the main screen's views and turns data pushed in from MainActivity into what is shown:
 * name, head image, company logo, labels, a network warning and a four-column grid of function
 * tiles. initWidget creates the drawer menu fragment, the grid adapter and both toolbar icons, so
 * later setters, click binders and notifyProperty depend on it having run. The grid is rebuilt
 * from a property string, whose substrings choose which tiles appear, and a tapped tile's type
 * string goes back to MainActivity.onMenuItemClick. Drawer events and pull-to-refresh use a
 * listener and a handler that the caller supplies.
 */
package com.weldatra.qhkdbox.app.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.ViewEventUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.main.menu.MainMenuFragment;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.MenuFuncBean;
import com.weldatra.qhkdbox.utils.CommonUtil;
import com.weldatra.qhkdbox.view.ptr.MoonPtrFrameLayout;
import com.weldatra.qhkdbox.view.ptr.PtrCanDoRefreshHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainView extends ViewDelegate {

    public static final String TAG = "MainView";

    @BindView(R.id.dl_main)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    private FunctionAdapter functionAdapter;

    @BindView(R.id.main_menu)
    View mMainMenuRootView;
    private MainMenuFragment mMenuFragment;

    @BindView(R.id.tv_main_name)
    TextView mTvName;

    @BindView(R.id.iv_main_head)
    CircleImageView mIvHead;

    @BindView(R.id.iv_company)
    ImageView mIvCompany;

    @BindView(R.id.main_tv_net_status)
    TextView mTvNetStatus;

    @BindView(R.id.activity_main_mobile_tv)
    TextView mMobileTv;

    @BindView(R.id.activity_main_address_tv)
    TextView mAddressTv;

    @BindView(R.id.activity_main_net)
    TextView mTvNetName;

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @BindView(R.id.main_ptr_container)
    MoonPtrFrameLayout mMoonPtrContainer;

    /**
     * Set in initWidget to the same view as mMenuV, so bindMenuItemListener and
     * setMenuMoreItemClick overwrite each other's listener and the last one called wins.
     */
    private AlphaImageView mMenuItemView;
    private AlphaImageView mMenuRightItemView;
    private AlphaImageView mMenuV;
    /**
     * Last value given to notifyProperty; while it is null, getFunctionData returns an empty list.
     */
    private String property;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget(Bundle bundle) {
        mMenuFragment = new MainMenuFragment();
        // The fragment goes into the main_menu container, which is also the view that openMenu and
        // closeMenu slide in and out; commit() schedules the transaction rather than running it at
        // once.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_menu, mMenuFragment).commit();
        // initReView must run before initFunctionData, because the latter sets a listener on the
        // adapter the former creates.
        initReView();
        initFunctionData();
        // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
        // anti-aliasing back on for the underlined text.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);
        mMenuRightItemView = new AlphaImageView(getActivity());
        mMenuRightItemView.setImageResource(R.drawable.ic_sos);

        mMenuV = new AlphaImageView(getActivity());
        mMenuV.setBackgroundResource(R.drawable.add_manage_menu);
        mMenuItemView = mMenuV;
        // The left slot holds the menu icon and the right slot holds the SOS icon.
        mNavigationBar
                .titleTextColor(R.color.navigationBar_title_color)
                .contentInset(DisplayUtils.dp2px(getActivity(), 18))
                .addItemInLeft(mMenuV)
                .addItemInRight(mMenuRightItemView)
                .changeNavigationType(1);

        int mSingleWidthPx = DisplayUtils.dp2px(getActivity(), 30);
        int mSingleHeightPx = DisplayUtils.dp2px(getActivity(), 30);
        // Gives the menu icon a fixed square size of 30dp on each side.
        mMenuV.setLayoutParams(new LinearLayout.LayoutParams(mSingleWidthPx, mSingleHeightPx));
        ViewEventUtils.expandViewTouchDelegate(mMenuV, 15, 15, 15, 15);
        ViewEventUtils.expandViewTouchDelegate(mMenuRightItemView, 15, 15, 15, 15);
    }

    private View getMenuRootView() {
        return mMainMenuRootView;
    }

    public void setNameView(String name) {
        mTvName.setText(name);
    }



    public void loadHeadImage(String url) {
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), url, mIvHead);
    }

    public void setMobileVew(String mobile) {
        mMobileTv.setText(mobile);
    }

    public void setNetName(String netName) {
        // Adds a fixed Chinese "organization" label in front of the name.
        mTvNetName.setText("组织：" + netName);
    }

    public void changeBottomUI(boolean b) {
    }

    public void bindMenuItemListener(View.OnClickListener listener) {
        // mMenuItemView is the left menu item created in initWidget.
        mMenuItemView.setOnClickListener(listener);
    }

    public void openMenu() {
        // The state check makes repeated calls do nothing; closeMenu uses the same guard.
        if (!mDrawerLayout.isDrawerOpen(getMenuRootView())) {
            mDrawerLayout.openDrawer(getMenuRootView());
        }
    }

    public void closeMenu() {
        if (mDrawerLayout.isDrawerOpen(getMenuRootView())) {
            mDrawerLayout.closeDrawer(getMenuRootView());
        }
    }

    public void addDrawerListener(DrawerLayout.DrawerListener drawerListener) {
        mDrawerLayout.addDrawerListener(drawerListener);
    }

    public void setAddressView(String address) {
        // Adds a fixed Chinese "company" label in front of the address.
        mAddressTv.setText("公司：" + address);
    }


    public void setCompanyMark(String companyMark) {
        ImageLoaderProxy.loadImageFromUrl(getActivity(), companyMark, mIvCompany);
    }

    public void setCollectAndDeliveryCount(int collectCount, int deliveryCount) {
    }

    public void showNetStatus(boolean isSuccess) {
        // GONE instead of INVISIBLE lets the warning stop taking up layout space once the network
        // is fine.
        mTvNetStatus.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    public void setPtrHandler(PtrCanDoRefreshHandler ptrCanDoRefreshHandler) {
        mMoonPtrContainer.setPtrHandler(ptrCanDoRefreshHandler);
    }

    public void refreshComplete() {
        mMoonPtrContainer.refreshComplete();
    }

    public void notifyProperty(String property) {
        this.property = property;
        // Rebuilds the whole tile list on each call and rereads the RFID flag every time.
        functionAdapter.setNewData(getFunctionData(CommonUtil.isRFIDDevice()));
    }

    private List<MenuFuncBean> getFunctionData(boolean rfidDevice) {
        // Each flag is a plain substring test, so a property of "Package,Express" gives isPackage
        // and isHasOpenBox true and isSend false, which yields packageSend, packageManage,
        // packageReceive and payOpenBox: four tiles, one full grid row.
        boolean isPackage = property != null && property.indexOf("Package") != -1;
        boolean isSend = property != null && property.indexOf("SendReceive") != -1;
        boolean isHasOpenBox = property != null && property.indexOf("Express") != -1;
        List<MenuFuncBean> data = new ArrayList<>();
        //普通发收货
        if (isSend) {
            data.add(new MenuFuncBean("发货", R.drawable.send_goods_icon, "send"));
            data.add(new MenuFuncBean("收货", R.drawable.receive_goods_icon, "receive"));
            //rfid发收货
            if (rfidDevice) {
                data.add(new MenuFuncBean("rfid发货", R.drawable.send_rfid_goods_icon, "rfidSend"));
                data.add(new MenuFuncBean("rfid收货", R.drawable.receive_rfid_goods_icon, "rfidReceive"));
            }
        }
        //集包
        if (isPackage) {
            data.add(new MenuFuncBean("集包发货", R.drawable.send_batch_goods_icon, "packageSend"));
            data.add(new MenuFuncBean("集包管理", R.drawable.batch_manage_icon, "packageManage"));
            data.add(new MenuFuncBean("集包收货", R.drawable.receive_batch_goods_icon, "packageReceive"));
        }

        if (isHasOpenBox) {
            data.add(new MenuFuncBean("支付开锁", R.drawable.pay_box_icon, "payOpenBox"));
        }
        // Tiles come in a fixed order (send/receive, RFID, package, pay), with at most 2+2+3+1 = 8
        // entries.
        return data;
    }

    private void initReView() {
        // Four tiles per row; a fifth tile starts a second row.
        mRvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionAdapter = new FunctionAdapter();
        mRvFunction.setAdapter(functionAdapter);
    }

    private void initFunctionData() {
        functionAdapter.setListener(new FunctionAdapter.FunctionClickListener() {
            @Override
            public void onFunctionSelected(String type) {
                ((MainActivity)getActivity()).onMenuItemClick(type);
            }
        });
    }

    public void setMenuMoreItemClick(View.OnClickListener listener) {
        // Unlike bindMenuItemListener, this returns without doing anything if initWidget has not
        // yet created the icon.
        if (mMenuV != null) {
            mMenuV.setOnClickListener(listener);
        }
    }

    public void setMenuPageData(AccountInfo accountInfo) {
        // Passes the account to the drawer fragment created in initWidget.
        mMenuFragment.refreshPageData(accountInfo);
    }

    public void setMenuRightItemClick(View.OnClickListener listener) {
        // mMenuRightItemView is the SOS icon on the right side of the toolbar.
        if (mMenuRightItemView != null) {
            mMenuRightItemView.setOnClickListener(listener);
        }
    }
}
