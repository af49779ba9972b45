/*
 * LinearLayoutManager that stops an IndexOutOfBoundsException during child layout from leaving the
 * layout pass. Its constructors pass their arguments straight to the matching LinearLayoutManager
 * constructors.
 */
package com.weldatra.mvp.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 布局子View时忽略越界异常的LinearLayoutManager
 */
public class RVLinearLayoutManager extends LinearLayoutManager {


    public RVLinearLayoutManager(Context context) {
        super(context);
    }

    public RVLinearLayoutManager(Context context, 
                                 int orientation, 
                                 boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RVLinearLayoutManager(Context context, 
                                 AttributeSet attrs, 
                                 int defStyleAttr, 
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is only printed and not rethrown, so that layout pass ends early and the
        // error never reaches RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
