/*
 * Holds the widgets of the bind-account screen. On init it sets up the navigation bar with a back
 * button and fills the user header from cached account info. When the presenter calls it, it
 * switches between the unbound container and the bound-account container.
 */
package com.weldatra.qhkdbox.app.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.utils.CacheDataManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The annotated fields are filled by BindAccountInfoView_ViewBinding and cleared again by its
 * unbind.
 */
public class BindAccountInfoView extends ViewDelegate
{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.bind_account_info_name_tv)
    TextView   mNameTv;
    @BindView(R.id.bind_account_info_phone_tv)
    TextView   mPhoneTv;
    @BindView(R.id.bind_account_info_express_company_tv)
    TextView   mExpressTv;
    @BindView(R.id.bind_account_info_head_iv)
    CircleImageView    mHeadiIv;
    @BindView(R.id.bind_account_info_unbind_container_ll)
    LinearLayout mUnbindCotainerLl;
    @BindView(R.id.bind_account_info_binded_account_container_ll)
    LinearLayout mBindedCotainerLl;
    @BindView(R.id.bind_account_info_bind_account_tv)
    TextView     mBindedAccountTv;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_bind_account_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);

        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bind_account_info);
        // The cached account info must be present, since its fields are read without a null check.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();

        mNameTv.setText(accountInfo.getName());
        mPhoneTv.setText(accountInfo.getMobile());
        mExpressTv.setText(accountInfo.getCompany());
        // The portrait is loaded only when a URL is given; otherwise the image view is left as it
        // is.
        if (!TextUtils.isEmpty(accountInfo.portraitIconUrl))
        {
            ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mHeadiIv);
        }
    }

    /**
     * Hides the unbound container and shows the bound one. An empty bank name leaves the account
     * text view's previous content in place.
     */
    public void showBindedViews(BankCard bankCard)
    {
        mUnbindCotainerLl.setVisibility(View.GONE);
        mBindedCotainerLl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bankCard.getBankName()))
            mBindedAccountTv.setText(bankCard.getBankName());
    }

    /**
     * Reverses showBindedViews: the bound container is hidden and the bind prompt is shown.
     */
    public void showUnBindViews()
    {
        mUnbindCotainerLl.setVisibility(View.VISIBLE);
        mBindedCotainerLl.setVisibility(View.GONE);
    }
}
