/*
 * Lays out a title bar in code as a RelativeLayout with two horizontal item containers pinned to
 * the left and right edges and a single-line title. titleParams reads mNavigationType to place the
 * title each time the title's params are rebuilt, which happens in the constructor and in
 * changeNavigationType. titleCenterText sets centred params without changing the type, so a later
 * changeNavigationType replaces them. Items are appended to the containers, while the back item is
 * always inserted first on the left.
 */
package com.weldatra.basics.view.navigation;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.basics.R;

/**
 * The title bar of a screen: a back item and other items on the left, items on the right and a
 * title. The setters return the bar so they can be chained.
 * <p>
 * Navigation type {@link #TYPE_STANDARD} (1) centres the title in the bar; with the initial type 0
 * the title follows the left items. The title has the id navigation_bar_title; a back item or an
 * item added without an id of its own gets navigation_bar_back, navigation_bar_left_item or
 * navigation_bar_right_item.
 */
public class NavigationBar extends RelativeLayout {

    public static final int TYPE_STANDARD = 1;

    private final LinearLayout mLeftContainer;
    private final LinearLayout mRightContainer;
    private final TextView mTitleView;
    private View mBackItem;
    private int mNavigationType;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        mLeftContainer = new LinearLayout(context);
        // RelativeLayout rules refer to siblings by id, so the title's RIGHT_OF and LEFT_OF rules
        // need these generated ids.
        mLeftContainer.setId(View.generateViewId());
        mLeftContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLeftContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftContainer, leftParams);

        mRightContainer = new LinearLayout(context);
        mRightContainer.setId(View.generateViewId());
        mRightContainer.setOrientation(LinearLayout.HORIZONTAL);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightContainer, rightParams);

        mTitleView = new TextView(context);
        mTitleView.setId(R.id.navigation_bar_title);
        // One line, cut with an ellipsis at the end when the space left for the title is too
        // narrow.
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        // mNavigationType is still 0 here, so the title starts out placed after the left items.
        addView(mTitleView, titleParams());
    }

    /**
     * Converts dp to pixels and truncates the result, so 8dp at density 2.625 is 21 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private LayoutParams titleParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the value 1 centres the title; 0 and every other value give the layout bounded by
        // the two containers.
        if (mNavigationType == TYPE_STANDARD) {
            // Centred on the whole bar, and the containers' widths do not limit it.
            params.addRule(CENTER_IN_PARENT);
        } else {
            // The title starts right after the last left item, and its width is capped by the
            // space left before the right items.
            params.addRule(RIGHT_OF, mLeftContainer.getId());
            params.addRule(LEFT_OF, mRightContainer.getId());
            params.addRule(CENTER_VERTICAL);
        }
        return params;
    }

    public NavigationBar titleText(String title) {
        mTitleView.setText(title);
        return this;
    }

    public NavigationBar titleText(@StringRes int title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Sets the title and centres it, whatever the navigation type.
     */
    public NavigationBar titleCenterText(@StringRes int title) {
        mTitleView.setText(title);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        mTitleView.setLayoutParams(params);
        return this;
    }

    public NavigationBar titleTextColor(@ColorRes int color) {
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * Space in pixels between the bar's edges and its items.
     */
    public NavigationBar contentInset(int inset) {
        // Only the left and right padding change; top and bottom keep their values. The containers
        // align to the padded edges.
        setPadding(inset, getPaddingTop(), inset, getPaddingBottom());
        return this;
    }

    public NavigationBar changeNavigationType(int type) {
        mNavigationType = type;
        mTitleView.setLayoutParams(titleParams());
        return this;
    }

    /**
     * Puts the back item first on the left, in place of an earlier one.
     */
    public NavigationBar addBackItem(View backItem) {
        // At most one back item is kept: the earlier one is removed first, so calling this twice
        // leaves only the newer view.
        if (mBackItem != null) {
            mLeftContainer.removeView(mBackItem);
        }
        mBackItem = backItem;
        if (backItem.getId() == View.NO_ID) {
            backItem.setId(R.id.navigation_bar_back);
        }
        // Index 0 keeps the back item ahead of any left items added before it.
        mLeftContainer.addView(backItem, 0, itemParams());
        return this;
    }

    public NavigationBar addItemInLeft(View item) {
        // Every left item added without an id gets this same id, so several such items share it.
        if (item.getId() == View.NO_ID) {
            item.setId(R.id.navigation_bar_left_item);
        }
        mLeftContainer.addView(item, itemParams());
        return this;
    }

    public NavigationBar addItemInRight(View item) {
        return addItemInRightWithRightMargin(item, 0);
    }

    /**
     * Adds the item on the right with the given margin in pixels after it.
     */
    public NavigationBar addItemInRightWithRightMargin(View item, int rightMargin) {
        if (item.getId() == View.NO_ID) {
            item.setId(R.id.navigation_bar_right_item);
        }
        LinearLayout.LayoutParams params = itemParams();
        // The margin is in pixels. The params come fresh from itemParams, so it affects only this
        // item.
        params.rightMargin = rightMargin;
        // Appended at the end, so the last item added sits closest to the right edge.
        mRightContainer.addView(item, params);
        return this;
    }

    private static LinearLayout.LayoutParams itemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each call returns a new object because callers change its margins.
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }
}
