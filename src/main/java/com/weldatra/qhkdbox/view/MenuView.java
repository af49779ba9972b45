/*
 * A compound RelativeLayout that inflates layout_menu_view into itself and keeps references to its
 * status, content and description TextViews.
 */
package com.weldatra.qhkdbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class MenuView extends RelativeLayout {

    private TextView statusText=null;
    private TextView descText=null;
    private TextView contentText=null;

    public MenuView(Context context) {
        // The one- and two-argument constructors delegate down to the three-argument one, so
        // initMenuView runs exactly once on every construction path.
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMenuView(context);
    }

    private void initMenuView(Context context){
        // attachToRoot true adds the layout's children directly to this view. findViewById only
        // finds them after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_menu_view,this,true);
        statusText=(TextView)findViewById(R.id.tv_status);
        contentText=(TextView)findViewById(R.id.tv_content);
        descText=(TextView)findViewById(R.id.tv_desc);
    }
}
