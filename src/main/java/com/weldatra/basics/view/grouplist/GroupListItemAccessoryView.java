/*
 * Builds a horizontal row in code from five children in a fixed order: icon, title, centre text,
 * detail text and arrow. The icon and arrow start hidden and only imageView and accessoryArrow
 * make them visible. The three texts are always present and stay empty until set. The centre
 * text's weight pushes the detail text and the arrow to the end of the row, and every setter
 * changes one child and returns this.
 */
package com.weldatra.basics.view.grouplist;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: an optional icon, a title, an optional centre text, a detail text at the
 * end and an optional accessory arrow. The setters return the row so they can be chained.
 */
public class GroupListItemAccessoryView extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTitleView;
    private final TextView mCenterView;
    private final TextView mDetailView;
    private final ImageView mArrowView;

    public GroupListItemAccessoryView(Context context) {
        this(context, null);
    }

    public GroupListItemAccessoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupListItemAccessoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 48dp minimum is converted to pixels for the current screen and truncated, so at
        // density 2 it becomes 96 px.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        // The gap is used only as the icon's right margin and the arrow's left margin. A
        // LinearLayout gives no space to GONE children, so a hidden icon or arrow leaves no gap.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = gap;
        addView(mImageView, imageParams);

        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The centre text also takes the free space, which keeps the detail text at the end.
        mCenterView = new TextView(context);
        // Centres the text within the width its weight gives it, so it sits midway between the
        // title and the detail text.
        mCenterView.setGravity(Gravity.CENTER);
        addView(mCenterView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetailView = new TextView(context);
        mDetailView.setGravity(Gravity.END);
        addView(mDetailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrowView = new ImageView(context);
        mArrowView.setVisibility(GONE);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = gap;
        addView(mArrowView, arrowParams);
    }

    public GroupListItemAccessoryView imageView(@DrawableRes int resId) {
        // Once shown, the icon stays visible, and later calls only swap the image.
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
        return this;
    }

    public GroupListItemAccessoryView titleText(String text) {
        mTitleView.setText(text);
        return this;
    }

    /**
     * An int argument picks this overload, so titleText(5) looks up resource 5 instead of showing
     * the text "5".
     */
    public GroupListItemAccessoryView titleText(@StringRes int resId) {
        mTitleView.setText(resId);
        return this;
    }

    public GroupListItemAccessoryView titleTextColor(@ColorRes int colorRes) {
        // Takes a color resource id, resolved against the row's context, not an ARGB value. An
        // unknown id makes ContextCompat.getColor throw Resources.NotFoundException.
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * Size in sp.
     */
    public GroupListItemAccessoryView titleTextSize(float size) {
        mTitleView.setTextSize(size);
        return this;
    }

    /**
     * Size in the given TypedValue unit.
     */
    public GroupListItemAccessoryView titleTextSize(int unit, float size) {
        // For example, titleTextSize(TypedValue.COMPLEX_UNIT_PX, 42f) gives exactly 42 pixels,
        // with no font scaling.
        mTitleView.setTextSize(unit, size);
        return this;
    }

    public GroupListItemAccessoryView centerText(String text) {
        mCenterView.setText(text);
        return this;
    }

    public GroupListItemAccessoryView detailText(String text) {
        mDetailView.setText(text);
        return this;
    }

    public GroupListItemAccessoryView detailTextColor(@ColorRes int colorRes) {
        mDetailView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * Size in sp.
     */
    public GroupListItemAccessoryView detailTextSize(float size) {
        mDetailView.setTextSize(size);
        return this;
    }

    /**
     * Size in the given TypedValue unit.
     */
    public GroupListItemAccessoryView detailTextSize(int unit, float size) {
        mDetailView.setTextSize(unit, size);
        return this;
    }

    /**
     * Shows the accessory arrow with the given image at the end of the row.
     */
    public GroupListItemAccessoryView accessoryArrow(@DrawableRes int resId) {
        mArrowView.setImageResource(resId);
        // Like the icon, the arrow stays visible once set, and its left margin keeps it apart from
        // the detail text.
        mArrowView.setVisibility(VISIBLE);
        return this;
    }
}
