/*
 * Drops the image view to half opacity while it is disabled or pressed and shows it fully
 * otherwise.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that is drawn half transparent while it is pressed or disabled.
 */
public class AlphaImageView extends ImageView {

    private static final float DIMMED_ALPHA = 0.5f;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // The parent runs first to keep drawable states current. Any alpha set from outside lasts
        // only until the next state change.
        super.drawableStateChanged();
        setAlpha(isEnabled() && !isPressed() ? 1f : DIMMED_ALPHA);
    }
}
