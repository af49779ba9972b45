/*
 * Plain Dialog that shows a loading indicator with a text line over a dimmed background. The
 * constructor inflates and binds the layout and sizes the window. show and dismiss switch the
 * indicator on and off around the superclass calls, and setMessage can change the text at any
 * time.
 */
package com.weldatra.qhkdbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldatra.qhkdbox.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MoonBoxProgressDialog extends Dialog {
  @BindView(R.id.avi)
  AVLoadingIndicatorView mLoading;
  @BindView(R.id.tv_loading_text)
  TextView mTvLoadingText;

  public MoonBoxProgressDialog(@NonNull Context context) {
    super(context);
    setContentView(R.layout.dialog_moonbox_progress);
    // Binding must follow setContentView, because it looks the views up in the content just set.
    ButterKnife.bind(this);
    Window window = getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    int dialogWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxWidth);
    // The width dimension is used for both sides, so the window is square.
    window.setLayout(dialogWidth, dialogWidth);
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.dimAmount = 0.4f;
    window.setAttributes(attributes);
  }

  @Override
  public void show() {
    // The indicator is made visible before the window appears, since dismiss hid it.
    showLoading();
    super.show();
  }

  @Override
  public void dismiss() {
    hideLoading();
    super.dismiss();
  }

  private void showLoading() {
    if (null != mLoading) {
      mLoading.setVisibility(View.VISIBLE);
    }
  }

  private void hideLoading() {
    if (null != mLoading) {
      mLoading.setVisibility(View.GONE);
    }
  }

  public void setMessage(String text) {
    if (null != mTvLoadingText) {
      mTvLoadingText.setText(text);
    }
  }
}
