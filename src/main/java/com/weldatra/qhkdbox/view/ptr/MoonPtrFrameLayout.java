/*
 * Pull-to-refresh container that builds a MoonPtrHeader and installs it as its header view in
 * every constructor. The same header is registered as a UI handler so it receives the pull,
 * refresh and reset callbacks, and getHeader exposes it to callers. setMoonPtrHeader installs the
 * given handler, which decides when a refresh may start and what the refresh does.
 */
package com.weldatra.qhkdbox.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MoonPtrFrameLayout extends PtrFrameLayout {

    private MoonPtrHeader header;

    public MoonPtrFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public MoonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public MoonPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new MoonPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public MoonPtrHeader getHeader() {
        return header;
    }

    public void setMoonPtrHeader(PtrCanDoRefreshHandler handler) {
        setPtrHandler(handler);
    }
}
