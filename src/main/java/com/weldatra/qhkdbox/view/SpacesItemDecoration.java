/*
 * Adds spacing around RecyclerView items on the left, right and bottom. Only the first item also
 * gets top spacing.
 */
package com.weldatra.qhkdbox.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    private int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=spacing;
        outRect.right=spacing;
        outRect.bottom=spacing;

        // Only position 0 gets a top offset, so neighbours share one gap. With spacing 10, item 0
        // has top 10 and bottom 10, item 1 has top 0, and the gap between them is 10, not 20.
        if(parent.getChildPosition(view)==0){
            outRect.top = spacing;
        }
    }

}
