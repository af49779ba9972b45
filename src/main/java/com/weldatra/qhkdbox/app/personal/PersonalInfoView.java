/*
 * Holds the personal info screen's bound widgets and fills them from an AccountInfo, loading the
 * avatar from its URL and formatting the mobile number through FormatUtils. The activity calls
 * initItems on the first load and on each refresh event. It calls setCompany or setHeadImgUrl when
 * only one field changes.
 */
package com.weldatra.qhkdbox.app.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.utils.FormatUtils;

public class PersonalInfoView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar   mNavigationBar;

    @BindView(R.id.iv_head_icon)
    ImageView       mIvHeadIcon;

    @BindView(R.id.activity_personal_info_name_tv)
    TextView        mNameTv;

    @BindView(R.id.activity_personal_info_sex_tv)
    TextView        mSexTv;

    @BindView(R.id.activity_personal_info_mobile_tv)
    TextView        mMobileTv;

    @BindView(R.id.activity_personal_info_company_tv)
    TextView        mCompanyTv;

    @BindView(R.id.activity_personal_info_certification_tv)
    TextView        mCertificationTv;

    /**
     * Styles a group-list row with title and detail text, colours and fixed sizes. It keeps the
     * row's vertical padding but sets both side paddings to the personalInfoMargin dimension, and
     * adds the arrow only when showArrow is true.
     */
    private void setItem(GroupListItemAccessoryView item, String title, String detail, boolean showArrow) {

        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.personalInfoMargin);

        item.titleText(title)
                .titleTextColor(R.color.textTitleColor2)
                .titleTextSize(14.0F)
                .detailTextColor(R.color.textHintColor)
                .detailText(detail)
                .detailTextSize(15.0F)
                .setPadding(padding, item.getPaddingTop(), padding, item.getPaddingBottom());

        if (showArrow) {
            item.accessoryArrow(R.drawable.btn_choose);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_info;
    }

    public void initItems(AccountInfo accountInfo) {
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mIvHeadIcon);
        mNameTv.setText(accountInfo.name);
        mSexTv.setText(accountInfo.sex);
        // The label depends only on the certificated flag, matching the activity, which makes the
        // row tappable only when that flag is false.
        mCertificationTv.setText(accountInfo.certificated ? "已认证" : "未认证  去认证");
        mMobileTv.setText(FormatUtils.formatPrivateMobileNo(accountInfo.mobile));
        mCompanyTv.setText(accountInfo.company);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_personal_info);
    }

    public void setCompany(String company) {
        // Changes only the shown text; the cached AccountInfo is not touched here.
        mCompanyTv.setText(company);
    }

    public void setHeadImgUrl(String headImgUrl) {
        // Uses the same loader as initItems, so a freshly uploaded avatar URL replaces the image
        // in the same way.
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), headImgUrl, mIvHeadIcon);
    }

}
