/*
 * Single-button dialog whose content is either a SpannableStringBuilder with tappable spans or
 * plain message text. Callers fill a Builder, and build() hands it to a new dialog as config.
 * setupContentView copies it onto the title, content and button once the views are bound. The
 * button's click goes to the listener or, when there is none, dismisses the dialog.
 */
package com.weldatra.qhkdbox.dialog;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.qhkdbox.R;

/**
 * 使用Builder模式的 带可变 Spannable 文字的Dialog
 */

public class SpannableTextDialog extends BaseCustomDialog {
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.abtn_ok)
  AlphaButton mAbtnOk;
  SpannableTextDialog.Builder config;

  @Override
  public int dialogContentViewLayoutId() {
    return R.layout.dialog_spnannable_text;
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
    mTvTitle.setText(config.title);
    // A non-empty spannable wins. Otherwise message is shown, and if both are absent the content
    // view is blank.
    if(!TextUtils.isEmpty(config.spannableContent)){
      mTvContent.setText(config.spannableContent);
      // LinkMovementMethod lets ClickableSpans in the text react to taps, and the fully
      // transparent highlight hides the tint that would mark a tapped span.
      mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
      mTvContent.setHighlightColor(Color.parseColor("#00000000"));
    }else{
      mTvContent.setText(config.message);
    }
    mAbtnOk.setText(config.okText);
    mAbtnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click does not dismiss; closing the dialog is left to the callback, and without
        // one the button just closes it.
        if (config.okListener != null) {
          config.okListener.onClick(SpannableTextDialog.this, v);
        } else {
          dismiss();
        }
      }
    });
  }

  public static class Builder {
    private String title;
    private String message;
    private SpannableStringBuilder spannableContent;
    private String okText;
    private OnButtonClickListener okListener;

    public Builder setMessage(SpannableStringBuilder spannableContent) {
      this.spannableContent = spannableContent;
      return this;
    }
    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    public Builder setButton(String okText, OnButtonClickListener okListener) {
      // An empty or null label falls back to a fixed default. If setButton is never called, okText
      // stays null and the button has no text.
      this.okText = TextUtils.isEmpty(okText) ? "确定" : okText;
      this.okListener = okListener;
      return this;
    }
   public SpannableTextDialog build() {
      SpannableTextDialog dialog = new SpannableTextDialog();
      dialog.config = this;
      return dialog;
    }
  }

  public interface OnButtonClickListener {
    void onClick(DialogFragment dialog, View view);
  }
}
