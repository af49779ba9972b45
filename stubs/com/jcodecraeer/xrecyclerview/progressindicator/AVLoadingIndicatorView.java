// Stands in for XRecyclerView's progressindicator.AVLoadingIndicatorView (com.jcodecraeer:xrecyclerview, not served).
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading indicator of the refresh header and footer: the platform's indeterminate spinner.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    /**
     * Always the platform's indeterminate spinner here; the library draws its own indicator styles
     * instead.
     */
    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
