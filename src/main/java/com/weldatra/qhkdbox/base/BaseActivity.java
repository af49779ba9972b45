/*
 * Base activity that gives subclasses a shared navigation-bar style and a back item, and reports
 * page start and end to the MobclickAgent analytics on each resume and pause. Each back-item
 * helper builds the item with getBackItemView, attaches a click handler, adds it to the bar, and
 * then applies setNavigationBarBasicStyle last. Each helper returns the back view so the caller
 * can adjust it further.
 */
package com.weldatra.qhkdbox.base;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.qhkdbox.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 父Activity，主要用于设置activity的navigationbar的基本样式
 */

public class BaseActivity extends AppCompatActivity {


    /**
     * Wraps the back icon, centred, in a FrameLayout with 15 dp of padding on the left and right,
     * so the tappable area is wider than the icon itself; a fresh view is built on every call, so
     * each bar gets its own instance.
     */
    protected View getBackItemView() {

        AlphaImageView v = new AlphaImageView(this);
        v.setImageResource(R.drawable.ic_abc_back);

        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vlp.gravity = Gravity.CENTER;
        v.setLayoutParams(vlp);

        FrameLayout r = new FrameLayout(this);
        r.addView(v);
        int leftPadding = DisplayUtils.dp2px(this, 15);
        r.setPadding(leftPadding, 0, leftPadding, 0);
        return r;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the runtime subclass's simple name, so every subclass is tracked as a
        // separate page; it must match the name passed to onPageStart in onResume for the start
        // and end to pair up.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Applies the title colour, the content inset read from the dimension resource, and navigation
     * type 1 to the bar; the title text itself is left untouched.
     */
    public void setNavigationBarBasicStyle(NavigationBar navigationBar) {
        navigationBar
                .titleTextColor(R.color.navigationBar_title_color)
                .contentInset(getResources().getDimensionPixelSize(R.dimen.navigationBar_contentInset))
                .changeNavigationType(1);
    }

    /**
     * The back item finishes this activity when clicked; this overload sets no title, so any title
     * already on the bar stays as it is.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar) {

        View backItem = getBackItemView();
        backItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        navigationBar
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }

    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int title) {

        View backItem = getBackItemView();
        backItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title colour set here is applied again by setNavigationBarBasicStyle just below, so
        // that method's colour is the one that ends up on the bar.
        navigationBar
                .titleText(title)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }

    /**
     * Unlike the other two overloads, a click does not finish the activity; the given listener
     * alone decides what happens, and passing null leaves the back item with no click handler.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int title, final View.OnClickListener clickListener) {
        View backItem = getBackItemView();
        backItem.setOnClickListener(clickListener);

        navigationBar
                .titleText(title)
                .titleTextColor(R.color.navigationBar_title_color)
                .addBackItem(backItem);

        setNavigationBarBasicStyle(navigationBar);

        return backItem;
    }

}
