/*
 * Adds no behavior: the constructor forwards everything to OperatorAdapter, so rows look exactly
 * as OperatorAdapter.getView draws them.
 */
package com.weldatra.qhkdbox.app.warehouse;

import android.content.Context;

import com.weldatra.qhkdbox.entity.AccountInfo;

import java.util.List;

/**
 * 查找领用人列表的适配器，同 OperatorAdapter：每行姓名和手机号。
 */
public class SearchOperatorAdapter extends OperatorAdapter {

    public SearchOperatorAdapter(Context context, int resource, List<AccountInfo> list) {
        super(context, resource, list);
    }
}
