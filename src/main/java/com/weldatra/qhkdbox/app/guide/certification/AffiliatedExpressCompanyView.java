/*
 * Supplies the layout for the affiliated-company screen. During initWidget it sets up the
 * navigation bar with a back button and a title. It then fills the company icon, the mark icon and
 * the company name from the cached AccountInfo. The four view fields are assigned by the generated
 * binding class before initWidget uses them.
 */
package com.weldatra.qhkdbox.app.guide.certification;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.CacheDataManager;

public class AffiliatedExpressCompanyView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.iv_company_icon)
    ImageView mIvCompanyIcon;

    @BindView(R.id.iv_express_company_mark)
    ImageView mIvCompanyIconMark;

    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_affiliated_express_company;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_affiliated_express_company);
        // The cache is read only once, when the widget is initialised, so a later change is not
        // shown here unless the screen is built again.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();

        // When no account info is cached, both images and the text keep whatever the layout
        // defines.
        if (accountInfo != null) {
            ImageLoaderProxy.loadImageFromUrl(getActivity(), accountInfo.companyIconUrl, mIvCompanyIcon);
            ImageLoaderProxy.loadImageFromUrl(getActivity(), accountInfo.companyMarkIconUrl, mIvCompanyIconMark);
            mTvExpressCompany.setText(accountInfo.company);
        }
    }
}
