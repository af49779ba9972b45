/*
 * Fades the layout and everything in it to half opacity while it is disabled or pressed, and back
 * to full afterwards.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout that is drawn half transparent while it is pressed or disabled.
 */
public class AlphaRelativeLayout extends RelativeLayout {

    private static final float DIMMED_ALPHA = 0.5f;

    public AlphaRelativeLayout(Context context) {
        super(context);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // The alpha applies to the whole layout, children included, and replaces any alpha set
        // from outside at each state change.
        super.drawableStateChanged();
        setAlpha(isEnabled() && !isPressed() ? 1f : DIMMED_ALPHA);
    }
}
