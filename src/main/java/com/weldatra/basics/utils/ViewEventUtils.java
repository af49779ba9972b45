/*
 * Grows a view's touchable area. It posts a task to the view's parent that reads the view's hit
 * rectangle, widens it and installs it as the parent's TouchDelegate.
 */
package com.weldatra.basics.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch handling helpers for views.
 */
public class ViewEventUtils {

    private ViewEventUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Enlarges the view's touch area by the given pixels on each side, through a TouchDelegate on
     * its parent. The area is measured after the next layout, so call it once the view is in its
     * parent. A parent holds one TouchDelegate, so the last call for views of one parent wins.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // A view without a parent is left unchanged.
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // The rectangle is in the parent's coordinates. A hit rect of (10, 10, 50, 50)
                // with 20 px top and 5 px left becomes top -10, left 5.
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
