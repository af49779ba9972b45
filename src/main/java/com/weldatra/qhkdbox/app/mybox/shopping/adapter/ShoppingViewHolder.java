/*
 * Holds the views of one shopping-cart row, looked up once by id when the row is inflated, so each
 * bind can fill them without searching the layout again. The constructor also sets up the count
 * field so it shows no full-screen keyboard editor.
 */
package com.weldatra.qhkdbox.app.mybox.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

public class ShoppingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the row view and kept for string lookups and image loading during binds.
     */
    Context context;
    ImageView productImage;
    TextView nameText;
    TextView priceText;
    TextView descText;
    TextView specText;
    Button minusButton;
    /**
     * Its text is the row's count; the adapter reads and writes counts only through this field.
     */
    EditText countInput;
    Button plusButton;

    public ShoppingViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        nameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
        specText = (TextView) itemView.findViewById(R.id.tv_spec);
        minusButton = (Button) itemView.findViewById(R.id.btn_minus);
        countInput = (EditText) itemView.findViewById(R.id.et_product_number);
        plusButton = (Button) itemView.findViewById(R.id.btn_plus);

        configureCountInput();
    }

    // 关闭输入框选中菜单
    private void configureCountInput() {
        // Returning false from onCreateActionMode keeps the selection mode from starting, so no
        // copy or paste actions appear.
        countInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        // Keeps the keyboard from switching to its full-screen extracted editor, which it may do
        // in landscape, so the row stays visible while typing.
        countInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }


}
