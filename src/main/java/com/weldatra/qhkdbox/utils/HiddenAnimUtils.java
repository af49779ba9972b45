/*
 * Expands or collapses a view by animating its layout height over 300 ms. Both directions use the
 * same height animator, and both set the height back to WRAP_CONTENT at the end, so later content
 * changes resize the view normally.
 */
package com.weldatra.qhkdbox.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起动画工具类（高度动画）
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;

    /**
     * 展开：显示 View，高度从 0 变到内容高度
     */
    public static void openAnim(final View view) {
        view.setVisibility(View.VISIBLE);
        // getWidth() is 0 before the first layout, so the screen width is used as the upper bound
        // for measuring.
        int width = view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
        // An AT_MOST width with an UNSPECIFIED height gives the height the content needs at that
        // width, which becomes the animation's end value.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The animation starts from 0, so a view that was GONE grows from nothing.
        ValueAnimator animator = createHeightAnimator(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // WRAP_CONTENT is used rather than the measured pixel height, so the view can
                // still grow or shrink with its content afterwards.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 收起：高度从当前高度变到 0，结束后隐藏 View
     */
    public static void closeAnimate(final View view) {
        // Starts from the current laid-out height; a view that has never been laid out has height
        // 0 and simply becomes GONE at the end.
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden and its height reset, so the next openAnim starts from normal
                // layout params while the view takes no space.
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated value into the layout params and assigns them again;
     * setLayoutParams requests the relayout that changing the field alone would not.
     */
    private static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // ofInt values arrive boxed as Integer.
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
