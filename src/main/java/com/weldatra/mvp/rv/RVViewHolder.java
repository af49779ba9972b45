/*
 * Item holder that caches child views by id, so repeated getViewById calls skip findViewById after
 * a lookup that succeeds.
 */
package com.weldatra.mvp.rv;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RVViewHolder extends RecyclerView.ViewHolder {

    SparseArray<View> mViews;

    public RVViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    public <V extends View> V getViewById(@IdRes int id){
        View view = mViews.get(id);
        // A missing id is stored as null, so it is searched for again on each call.
        if(view == null){
            view = itemView.findViewById(id);
            mViews.put(id,view);
        }
        return (V) view;
    }
}
