/*
 * Builds the record list screen: a navigation bar with a back button and a three-column GridLayout
 * whose cells are inflated from a RecordImage list. Each cell shows the entry's name and icon.
 * When tapped, a cell passes the entry's type number to the ItemClickListener registered by the
 * presenter. Cells after the first row get a top margin to space the rows apart.
 */
package com.weldatra.qhkdbox.app.record;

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
import com.weldatra.qhkdbox.entity.RecordImage;

import java.util.List;

public class RecordListView extends ViewDelegate {

    @BindView(R.id.activity_record_list_gl)
    GridLayout mRecordListGl;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    private ItemClickListener itemClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_record_list);
    }

    /**
     * Appends one cell per entry in list order, and existing children are not removed, so calling
     * this twice shows each entry twice. The column count is set first because setupRecordItem
     * compares the index against it.
     */
    public void setGridlayoutDatas(List<RecordImage> recordImages) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        mRecordListGl.setColumnCount(3);

        for (int i = 0, count = recordImages.size(); i < count; i++) {
            final RecordImage recordImage = recordImages.get(i);
            View view = setupRecordItem(inflater, recordImage, i);
            mRecordListGl.addView(view);
        }
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    private View setupRecordItem(LayoutInflater inflater, final RecordImage recordImage, int i) {

        // Inflating with the grid as parent but without attaching gives the view
        // GridLayout.LayoutParams, which the margin cast below relies on.
        View view = inflater.inflate( R.layout.layout_record_list_item, mRecordListGl, false );
        TextView textView = (TextView)view.findViewById( R.id.item_record_list_tv );
        ImageView imageView = (ImageView) view.findViewById( R.id.item_record_list_iv );

        textView.setText( recordImage.getName() );
        imageView.setImageResource( recordImage.getImage() );

        //item点击
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the grid is built still
                // works. Without a listener, taps do nothing.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(recordImage.getType());
                }
            }
        });
        
        // With 3 columns, index 3 and above are in the second row or later: i = 4 gets a 10 dp top
        // margin, while i = 2 gets none.
        if (i >= mRecordListGl.getColumnCount()) {
            //设置外边距
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px( getActivity(), 10);
            view.setLayoutParams(params);
        }
        return view;
    }

    /**
     * Receives the type number of the tapped entry.
     */
    public interface ItemClickListener{
        void onItemClick(int type);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
}
