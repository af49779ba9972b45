/*
 * Shows the outcome page: a navigation bar with the given title or a default, a tip line, and an
 * image that differs for success and failure. The activity passes the title, tips and success flag
 * through the setters. initWidget reads them once, so later setter calls do not change the page by
 * themselves.
 */
package com.weldatra.qhkdbox.app.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;

/**
 * View 层
 */
public class CommonSuccessView extends ViewDelegate
{

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.common_success_pic_iv)
    ImageView mPicIv;

    @BindView(R.id.common_success_title_tv)
    TextView mTitleTv;

    @BindView(R.id.common_success_more_fl)
    FrameLayout mMoreFl;

    private String mTitle;

    private String mTitleTips;

    private boolean mIsSuccess;

    private int mType;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_common_success;
    }

    public void refreshView()
    {

    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    public String getTitleTips()
    {
        return mTitleTips;
    }

    public void setTitleTips(String titleTips)
    {
        this.mTitleTips = titleTips;
    }

    public boolean isSuccess()
    {
        return mIsSuccess;
    }

    public void setSuccess(boolean success)
    {
        this.mIsSuccess = success;
    }

    public int getType()
    {
        return mType;
    }

    public void setType(int type)
    {
        this.mType = type;
    }

    @Override
    public void initWidget(Bundle savedInstanceState)
    {
        // A null or empty title falls back to the default success title string.
        if (!TextUtils.isEmpty(mTitle))
        {
            setNavigationBarBasicStyleWithBack(mNavigationBar,mTitle);
        }
        else
        {
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_success);
        }
        // Null or empty tips leave the title text view blank.
        mTitleTv.setText(!TextUtils.isEmpty(mTitleTips)? mTitleTips : "");

        setImage(mIsSuccess);
    }

    /**
     * The image is chosen only from this flag: true shows the success picture, false the other
     * one.
     */
    public void setImage(boolean isSuccess)
    {
        if (isSuccess)
        {
            mPicIv.setImageResource(R.drawable.ic_success);
        }
        else
        {
            mPicIv.setImageResource(R.drawable.img_cha);
        }
    }

}
