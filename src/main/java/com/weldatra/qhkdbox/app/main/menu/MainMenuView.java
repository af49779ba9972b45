/*
 * Supplies the menu layout and fills its header from an account: portrait image, name, mobile
 * number as formatted by FormatUtils.formatPrivateMobileNo, and company. Its widgets are injected
 * by the ButterKnife binding class and can be used only after binding.
 */
package com.weldatra.qhkdbox.app.main.menu;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.FormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuView extends ViewDelegate {

    @BindView(R.id.iv_user_head_portrait)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.fragment_main_menu_address_tv)
    TextView mAddressTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main_menu;
    }

    /**
     * No setup is needed here; content is filled only through refreshPageData.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {

    }

    /**
     * accountInfo must not be null because its fields are read directly; name and company are
     * shown unformatted.
     */
    public void refreshPageData(AccountInfo accountInfo) {
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mIvHead);
        mTvName.setText(accountInfo.name);
        mTvMobile.setText(FormatUtils.formatPrivateMobileNo(accountInfo.mobile));
        mAddressTv.setText(accountInfo.company);
    }

}
