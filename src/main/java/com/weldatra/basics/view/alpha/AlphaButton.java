/*
 * Dims the button to half opacity while it is disabled or held down and restores full opacity
 * otherwise.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that is drawn half transparent while it is pressed or disabled.
 */
public class AlphaButton extends Button {

    private static final float DIMMED_ALPHA = 0.5f;

    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // Called first so that background and text states still update. Alpha set elsewhere is
        // overwritten at the next state change.
        super.drawableStateChanged();
        setAlpha(isEnabled() && !isPressed() ? 1f : DIMMED_ALPHA);
    }
}
