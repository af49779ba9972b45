/*
 * Shows the operations menu as a four-column grid of icon-and-label cells under a navigation bar,
 * and passes each cell tap to a listener as the entry's target class and permission type. The
 * presenter supplies entries through setGridlayoutDatas and registers the listener. Taps that
 * arrive while no listener is set are ignored.
 */
package com.weldatra.qhkdbox.app.operate;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.OperationBean;

import java.util.List;

public class OperateView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_operator_list_gl)
    GridLayout mRecordListGl;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Class<?> cls,int type);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_operate;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_operate_manager);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    public void setGridlayoutDatas(List<OperationBean> operations) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The column count must be set before any cell is built, because setupRecordItem compares
        // each index with it to decide spacing. Views are appended without clearing, so calling
        // this twice duplicates the cells.
        mRecordListGl.setColumnCount(4);
        for (int i = 0; i < operations.size(); i++) {
            final OperationBean operation = operations.get(i);
            mRecordListGl.addView(setupRecordItem(inflater, operation, i));
        }
    }

    private View setupRecordItem(LayoutInflater inflater, final OperationBean operation, int i) {
        // Inflating against the grid with attachToRoot false gives the view
        // GridLayout.LayoutParams, which the margin code below casts to.
        View view = inflater.inflate(R.layout.layout_record_list_item, mRecordListGl, false);
        TextView portNameTv = (TextView) view.findViewById(R.id.item_record_list_tv);
        ImageView portIv = (ImageView) view.findViewById(R.id.item_record_list_iv);
        portNameTv.setText(operation.getName());
        portIv.setImageResource(operation.getImage());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(operation.getJumpClass(),operation.getType());
                }
            }
        });
        // Cells from index 4 onward sit in the second row or later and get a 10dp top margin; for
        // example, index 5 gets it and index 3 does not.
        if (i >= mRecordListGl.getColumnCount()) {
            GridLayout.LayoutParams gridLayoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
            gridLayoutParams.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            view.setLayoutParams(gridLayoutParams);
        }
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}
