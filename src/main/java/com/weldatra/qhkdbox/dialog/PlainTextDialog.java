/*
 * Text dialog with an optional title, a message and up to two buttons, configured through a
 * Builder whose build() passes itself to the dialog as config. setupContentView copies config onto
 * the bound views, hiding the title when it is empty and hiding each button whose listener is
 * null. Button clicks only call the listener with the dialog and never dismiss it, so closing is
 * up to the callback.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.qhkdbox.R;

public class PlainTextDialog extends BaseCustomDialog {
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_message)
  TextView mTvMessage;
  @BindView(R.id.tv_positive)
  AlphaTextView mTvPositive;
  @BindView(R.id.tv_negative)
  AlphaTextView mTvNegative;
  @BindView(R.id.ll_btn)
  View mLayoutBtn;
  private Builder config;

  @Override
  public int dialogContentViewLayoutId() {
    return R.layout.dialog_plain_text;
  }

  @Override
  public float translucentAlpha() {
    return 0.4f;
  }

  @Override
  public void setupContentView() {
    if (null == config) {
      return;
    }
    // The text is set before the emptiness check, so a null or empty title leaves the view blank
    // and then hidden.
    mTvTitle.setText(config.title);
    if (TextUtils.isEmpty(config.title)) {
      mTvTitle.setVisibility(View.GONE);
    }
    mTvMessage.setText(config.message);
    // cancelable defaults to true in Builder, so setCancelable is needed only to stop the user
    // dismissing the dialog.
    setCancelable(config.cancelable);

    // A button shows only when it has a listener; its text alone does not make it visible, and a
    // listener with null text shows a blank button.
    if (null != config.negativeListener) {
      mTvNegative.setText(config.negativeText);
      mTvNegative.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          config.negativeListener.onClick(PlainTextDialog.this);
        }
      });
    } else {
      mTvNegative.setVisibility(View.GONE);
    }
    if (null != config.positiveListener) {
      mTvPositive.setText(config.positiveText);
      mTvPositive.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          config.positiveListener.onClick(PlainTextDialog.this);
        }
      });
    } else {
      mTvPositive.setVisibility(View.GONE);
    }
    // Example: calling only setPositiveButton hides the negative button but keeps the row. With
    // neither listener, both buttons and the row itself are hidden.
    if (null == config.positiveListener && null == config.negativeListener) {
      mLayoutBtn.setVisibility(View.GONE);
    }
  }

  public static class Builder {

    private String title;
    private String message;
    private boolean cancelable = true;
    private ButtonClickListener positiveListener;
    private ButtonClickListener negativeListener;

    private String positiveText;
    private String negativeText;

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setPositiveButton(String positiveText, ButtonClickListener callback) {
      this.positiveText = positiveText;
      this.positiveListener = callback;
      return this;
    }

    public Builder setNegativeButton(String negativeText, ButtonClickListener callback) {
      this.negativeText = negativeText;
      this.negativeListener = callback;
      return this;
    }

    /**
     * Each call returns a new dialog that shares this Builder, so later setter calls affect every
     * dialog built from it that is not yet set up.
     */
    public PlainTextDialog build() {
      PlainTextDialog dialog = new PlainTextDialog();
      dialog.config = this;
      return dialog;
    }
  }

  public interface ButtonClickListener {
    void onClick(DialogFragment dialog);
  }
}
