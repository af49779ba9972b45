/*
 * Fills a RecyclerView list of menu entries. BaseQuickAdapter inflates item_menu_func for each
 * MenuFuncBean and calls convert to set the title and the unselected icon. A tap on the row's
 * ll_send_product view passes the item's type string to the registered FunctionClickListener.
 */
package com.weldatra.qhkdbox.app.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.MenuFuncBean;

public class FunctionAdapter extends BaseQuickAdapter<MenuFuncBean, BaseViewHolder> {
    private FunctionClickListener listener;

    public FunctionAdapter() {
        super(R.layout.item_menu_func);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuFuncBean item) {
        helper.setText(R.id.tv_title_function, item.getTitle())
                .setImageResource(R.id.iv_function, item.getUnSelectRes());
        helper.getView(R.id.ll_send_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read when the tap happens, so setListener may be called after the
                // rows are bound.
                listener.onFunctionSelected(item.getType());
            }
        });
    }

    public void setListener(FunctionClickListener listener) {
        this.listener = listener;
    }

    public interface FunctionClickListener {
        void onFunctionSelected(String type);
    }
}
