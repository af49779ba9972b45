/*
 * Lets a caller react to a tap on a placeholder view, receiving the view that was tapped.
 */
package com.weldatra.qhkdbox.view.loader;

import android.view.View;

public interface ViewClickListener {
    /**
     * 空页面、错误页面被点击时回调
     */
    void onViewClick(View view);
}
