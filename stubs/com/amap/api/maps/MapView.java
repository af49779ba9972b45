// Stand-in for AMap's MapView: a plain FrameLayout holding the map's info window; no tiles are drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** The lifecycle calls start and stop the drawing of a real map; nothing is drawn here. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /** A tap on the view is a tap on the map at its centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        return (map != null && map.click()) || handled;
    }
}
