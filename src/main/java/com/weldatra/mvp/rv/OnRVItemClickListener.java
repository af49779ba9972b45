/*
 * Callback through which RVAdapter reports a tap or long press on a row, passing that row's data
 * and adapter position.
 */
package com.weldatra.mvp.rv;

/**
 * RV的Item点击和长按监听
 */
public interface OnRVItemClickListener<T> {

    void onRecyclerViewItemClick(T data, int position);

    void onRecyclerViewItemLongClick(T data, int position);
}
