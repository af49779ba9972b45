/*
 * A compound AlphaRelativeLayout that inflates layout_right_dot_imageview into itself and keeps a
 * reference to its dot view.
 */
package com.weldatra.qhkdbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldatra.basics.view.alpha.AlphaRelativeLayout;
import com.weldatra.qhkdbox.R;

public class RightDotImageView extends AlphaRelativeLayout {

    private View dotView;

    public RightDotImageView(Context context) {
        this(context, null);
    }

    public RightDotImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDotImageView(context);
    }

    private void initDotImageView(Context context){
        // Inflating with this as the root attaches the children here, so view_dot can be found
        // just after.
        inflate(context, R.layout.layout_right_dot_imageview, this);
        dotView=findViewById(R.id.view_dot);
    }
}
