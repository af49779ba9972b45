/*
 * Binds the list dialog's seven view fields and routes clicks on the back frame to the dialog's
 * onClick. The back frame is looked up once, cast into mBackFl and kept in backFlView so that
 * unbind can detach its listener. unbind nulls the target first, so calling it twice throws
 * IllegalStateException, and then it clears the fields and the listener.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldatra.qhkdbox.R;

public class ListChoseDialog_ViewBinding implements Unbinder {
  private ListChoseDialog target;

  /**
   * Kept apart from the dialog's field so the listener can still be removed after mBackFl is
   * nulled.
   */
  private View backFlView;

  @UiThread
  public ListChoseDialog_ViewBinding(final ListChoseDialog target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.list_chose_content_tv, "field 'mContentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_chose_items_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_chose_title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.list_chose_confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mSecondContentTv = Utils.findRequiredViewAsType(source, R.id.list_chose_second_content_tv, "field 'mSecondContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_chose_back_fl, "field 'mBackFl' and method 'onClick'");
    target.mBackFl = Utils.castView(view, R.id.list_chose_back_fl, "field 'mBackFl'", FrameLayout.class);
    backFlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts after each accepted click, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.list_chose_hint_tv, "field 'mHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChoseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mSecondContentTv = null;
    target.mBackFl = null;
    target.mHintTv = null;

    // Removing the listener drops the view's reference to the dialog through the anonymous click
    // handler.
    backFlView.setOnClickListener(null);
    backFlView = null;
  }
}
