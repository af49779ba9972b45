/*
 * Single-layout adapter that owns the list data and hands per-row binding to
 * RVViewDelegate.onBindView. It then wires each row's click and long-click to one shared listener.
 * All changes go through addData, addDataList and clearAllDataAndAddDataList, and each ends in a
 * full notifyDataSetChanged.
 */
package com.weldatra.mvp.rv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RVViewDelegate使用的适配器：每个Item使用同一个布局，由RVViewDelegate.onBindView设置Item
 */
public class RVAdapter<T> extends RecyclerView.Adapter<RVViewHolder> {

    private final RVViewDelegate<T> mDelegate;

    private final int mItemLayoutId;

    /**
     * The adapter owns this list: addAll copies the caller's elements into it, so later changes to
     * the caller's list are not seen here.
     */
    private final List<T> mDatas = new ArrayList<>();

    private OnRVItemClickListener<T> mOnRVItemClickListener;

    public RVAdapter(RVViewDelegate<T> delegate, int itemLayoutId) {
        mDelegate = delegate;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new RVViewHolder(itemView);
    }

    /**
     * The position and data are those of this bind; every data change rebinds all rows
     * (notifyDataSetChanged), so they stay current for the click listeners.
     */
    @Override
    public void onBindViewHolder(RVViewHolder holder, final int position) {
        final T data = mDatas.get(position);
        mDelegate.onBindView(holder, data, position);
        // The listeners are replaced on every bind, so a recycled row never keeps the data of its
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRecyclerViewItemClick(data, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRecyclerViewItemLongClick(data, position);
                    // The long press is consumed only when a listener handled it. With no
                    // listener, false leaves the press unhandled.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<T> datas) {
        // A null list adds nothing but still triggers a refresh, so
        // clearAllDataAndAddDataList(null) simply empties the list.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除旧数据，使用新数据
     */
    public void clearAllDataAndAddDataList(List<T> datas) {
        mDatas.clear();
        addDataList(datas);
    }

    public void setOnRVItemClickListener(OnRVItemClickListener<T> listener) {
        mOnRVItemClickListener = listener;
    }

    public void removeOnRVItemClickListener() {
        mOnRVItemClickListener = null;
    }
}
