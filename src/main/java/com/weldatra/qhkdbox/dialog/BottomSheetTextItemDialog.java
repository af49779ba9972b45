/*
 * Bottom-anchored, full-width dialog that shows a list of strings and reports which one was
 * tapped. newInstance stores the list and the listener in fields; setupContentView wraps the list
 * in TextItemAdapter and forwards each tap to the listener with the item text and its position.
 * The overridden hooks supply the layout, gravity, width, a 0.4 dim alpha and the bottom-sheet
 * animation style.
 */
package com.weldatra.qhkdbox.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.qhkdbox.R;

import java.util.List;

/**
 * 选择文本框对话框
 */

public class BottomSheetTextItemDialog extends BaseCustomDialog {

    private TextItemAdapter adapter;

    @BindView(R.id.listview)
    ListView mListView;

    private TextItemClickListener listener;
    private List<String> items;

    /**
     * The items and the listener are held only in fields, not in the arguments bundle, so they are
     * present only on instances created through this method.
     */
    public static BottomSheetTextItemDialog newInstance(List<String> items, TextItemClickListener listener) {
        BottomSheetTextItemDialog dialog = new BottomSheetTextItemDialog();
        dialog.listener = listener;
        dialog.items = items;
        return dialog;
    }

    public interface TextItemClickListener {
        void onTextItemClick(DialogFragment dialog, String item, int position);
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_bottom_sheet_text_item;
    }

    @Override
    public int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int dialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void setupContentView() {
        // items may be null here; the adapter then reports a count of zero and the list is simply
        // empty.
        adapter = new TextItemAdapter(getActivity(), items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog passes itself to the listener and does not dismiss itself, so closing
                // after a tap is left to the listener; with no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onTextItemClick(BottomSheetTextItemDialog.this, items.get(position), position);
                }
            }
        });
    }

    @Override
    public float translucentAlpha() {
        return 0.4F;
    }


    @Override
    protected int windowAnimationStyle() {
        return R.style.BottomSheetAnimStyle;
    }

    /**
     * Shares the dialog's list reference, so getView and the click handler in setupContentView
     * resolve the same position to the same string.
     */
    private class TextItemAdapter extends BaseAdapter {
        List<String> items;
        Context context;

        public TextItemAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView and getItem are never called against it.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView for every row and ignores convertView; each row is 55 dp high,
            // full width, with centred 17 sp text on a list-item background.
            TextView v = new TextView(context);
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 55)));
            v.setGravity(Gravity.CENTER);
            v.setTextColor(ContextCompat.getColor(context, R.color.blackColor1));
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            v.setBackground(ContextCompat.getDrawable(context, R.drawable.gx_s_list_item_bg_none_border));
            v.setText(items.get(position));
            return v;
        }
    }

}
