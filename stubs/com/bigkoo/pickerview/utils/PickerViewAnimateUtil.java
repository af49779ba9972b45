// Stands in for Android-PickerView 3.x utils.PickerViewAnimateUtil (com.bigkoo:pickerview, not served).
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

/**
 * Animations by which a picker docked at a screen edge comes in and goes out.
 */
public class PickerViewAnimateUtil {

    /**
     * A picker at the bottom slides up in and down out; one elsewhere fades.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }
        // The library returns -1, meaning no animation, for any gravity other than bottom; this
        // stub fades instead.
        return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
    }
}
