/*
 * DialogFragment version of the loading dialog, sized by separate width and height dimensions.
 * setupContentView always shows the indicator and, if config is set, applies its message and
 * cancelable flag. onDismiss hides the indicator before the base handling.
 */
package com.weldatra.qhkdbox.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.qhkdbox.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MoonBoxProgressDialog2 extends BaseCustomDialog {
  @BindView(R.id.avi)
  AVLoadingIndicatorView mLoading;
  @BindView(R.id.tv_loading_text)
  TextView mTvLoadingText;

  private Params config;

  @Override
  public int dialogContentViewLayoutId() {
    return R.layout.dialog_moonbox_progress;
  }

  @Override
  public int dialogWidth() {
    return getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxWidth);
  }

  @Override
  public int dialogHeight() {
    return getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxHeight);
  }

  @Override
  public float translucentAlpha() {
    return 0.4f;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    hideLoading();
    super.onDismiss(dialog);
  }

  @Override
  public void setupContentView() {
    // Without config, the layout's text and the dialog's default cancelable setting stay.
    if (null != config) {
      mTvLoadingText.setText(config.message);
      setCancelable(config.cancelable);
    }
    mLoading.setVisibility(View.VISIBLE);
  }

  /**
   * Public so callers can stop the indicator while the dialog stays open.
   */
  public void hideLoading() {
    mLoading.setVisibility(View.GONE);
  }

  public static class Params {
    private String message;
    private boolean cancelable;
  }
}
