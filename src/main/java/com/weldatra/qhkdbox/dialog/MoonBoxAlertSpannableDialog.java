/*
 * Builds an alert DialogFragment whose message is a SpannableStringBuilder, with an OK button, an
 * optional cancel button and a close icon. Callers fill a Builder, create() hands it to a new
 * dialog as config, and setupContentView later copies config onto the bound views. The base class
 * is expected to call setupContentView once the views exist. Both buttons dismiss first and then
 * call their listener with the dialog and the clicked view.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

public class MoonBoxAlertSpannableDialog extends BaseCustomDialog {
  @BindView(R.id.iv_alert_close)
  ImageView mTvClose;
  @BindView(R.id.tv_alert_title)
  TextView mTvTitle;
  @BindView(R.id.tv_alert_content)
  TextView mTvContent;
  @BindView(R.id.abtn_ok)
  AlphaButton mAbtnOk;
  @BindView(R.id.tv_alert_cancel)
  TextView mTvCancel;

  /**
   * Set only by Builder.create(). The Builder object itself is shared, so changes made to it
   * before setup still take effect.
   */
  Builder config;

  @Override
  public int dialogContentViewLayoutId() {
    return R.layout.dialog_moonbox_alert;
  }

  @Override
  public int getDialogStyle() {
    return super.getDialogStyle();
  }

  @Override
  public float translucentAlpha() {
    return 0.4f;
  }

  @Override
  public void setupContentView() {
    // config is a plain field, not kept in fragment arguments. An instance made by the no-arg
    // constructor, as when the framework re-creates the fragment, skips setup and leaves the views
    // as inflated.
    if (null == config) {
      return;
    }
    if (config.showClose) {
      mTvClose.setVisibility(View.VISIBLE);
    }else{
      mTvClose.setVisibility(View.GONE);
    }
    mTvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mTvTitle.setText(config.title);
    mTvContent.setText(config.content);
    mAbtnOk.setText(config.okText);
    mAbtnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener needs no dismiss of
        // its own.
        dismiss();
        if (null != config.okListener) {
          config.okListener.onClick(MoonBoxAlertSpannableDialog.this, v);
        }
      }
    });
    // Cancel is hidden only when neither text nor listener was given. setNegativeButton always
    // stores non-empty text, so calling it with a null listener still shows the button.
    if (TextUtils.isEmpty(config.cancelText) && null == config.cancelListener) {
      mTvCancel.setVisibility(View.GONE);
    } else {
      mTvCancel.setText(config.cancelText);
      mTvCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
          if (null != config.cancelListener) {
            config.cancelListener.onClick(MoonBoxAlertSpannableDialog.this, v);
          }
        }
      });
    }
  }

  public static class Builder {
    private String title;
    private boolean showClose;
    private SpannableStringBuilder content;
    private String okText;
    private ButtonClickListener okListener;
    private String cancelText;
    private ButtonClickListener cancelListener;

    public Builder setMessage(SpannableStringBuilder content) {
      this.content = content;
      return this;
    }
    public Builder setPositiveButton(String okText, ButtonClickListener okListener) {
      // An empty or null label falls back to a fixed default, so okText is non-null whenever this
      // was called. If it is never called, the button gets null text and shows empty.
      this.okText = TextUtils.isEmpty(okText) ? "确  定" : okText;
      this.okListener = okListener;
      return this;
    }

    public Builder setNegativeButton(String cancelText, ButtonClickListener cancelListener) {
      this.cancelText = TextUtils.isEmpty(cancelText) ? "取  消" : cancelText;
      this.cancelListener = cancelListener;
      return this;
    }

    public MoonBoxAlertSpannableDialog create() {
      MoonBoxAlertSpannableDialog dialog = new MoonBoxAlertSpannableDialog();
      dialog.config = this;
      return dialog;
    }
  }

  public interface ButtonClickListener {
    void onClick(DialogFragment dialog, View view);
  }
}
