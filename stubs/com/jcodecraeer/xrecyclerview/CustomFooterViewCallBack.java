// Stands in for XRecyclerView's CustomFooterViewCallBack (com.jcodecraeer:xrecyclerview, not served).
package com.jcodecraeer.xrecyclerview;

import android.view.View;

/**
 * Lets a footer view set with XRecyclerView.setFootView show the load-more states itself.
 */
public interface CustomFooterViewCallBack {

    /** Loading of the next page has started. */
    void onLoadingMore(View yourFooterView);

    /** The page has arrived. */
    void onLoadMoreComplete(View yourFooterView);

    /** noMore: there is nothing more to load. */
    void onSetNoMore(View yourFooterView, boolean noMore);
}
