package com.chad.library.adapter.base.b;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a {

    private int a = 1;
    private boolean b = false;

    private void a(BaseViewHolder baseViewHolder, boolean flag) {
        baseViewHolder.setGone(d(), flag);
    }

    private void b(BaseViewHolder baseViewHolder, boolean flag) {
        baseViewHolder.setGone(e(), flag);
    }

    /**
     * An id of 0 from f() is skipped, so a subclass can return 0 to opt out.
     */
    private void c(BaseViewHolder baseViewHolder, boolean flag) {
        int viewId = f();
        if (viewId != 0) {
            baseViewHolder.setGone(viewId, flag);
        }
    }

    @LayoutRes
    public abstract int c();

    @IdRes
    protected abstract int d();

    @IdRes
    protected abstract int e();

    @IdRes
    protected abstract int f();

    public int a() {
        return this.a;
    }

    public void a(int value) {
        this.a = value;
    }

    /**
     * State 1 passes false for all three ids. States 2, 3 and 4 pass true for exactly one of d(),
     * e() and f(), in that order. Any other state leaves the holder untouched.
     */
    public void a(BaseViewHolder baseViewHolder) {
        switch (this.a) {
            case 1:
                a(baseViewHolder, false);
                b(baseViewHolder, false);
                break;
            case 2:
                a(baseViewHolder, true);
                b(baseViewHolder, false);
                break;
            case 3:
                a(baseViewHolder, false);
                b(baseViewHolder, true);
                break;
            case 4:
                a(baseViewHolder, false);
                b(baseViewHolder, false);
                c(baseViewHolder, true);
                // Returning here skips the trailing c(false), which would otherwise undo the true
                // just passed.
                return;
            default:
                return;
        }
        c(baseViewHolder, false);
    }

    public final void a(boolean value) {
        this.b = value;
    }

    /**
     * True whenever f() returns 0, whatever was set through a(boolean).
     */
    public final boolean b() {
        return f() == 0 || this.b;
    }
}
