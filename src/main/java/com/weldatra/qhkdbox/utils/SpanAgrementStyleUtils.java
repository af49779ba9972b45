/*
 * Builds styled, partly clickable text: a plain colored lead-in followed by a colored segment that
 * passes taps to a callback. AgreementClickSpan supplies the link color and turns off the default
 * underline, and each use overrides its empty onClick with an anonymous subclass.
 * setAgreementStyle applies fixed resource colors through setCustomStyle, which also installs
 * LinkMovementMethod on the TextView so the span receives taps. getCenterOtherColorStyle only
 * returns three-part text, so the caller must set it on a view and add a movement method itself.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;

/**
 * 使用 TextView Span 动态设置注册界面的协议样式
 *
 */

public class SpanAgrementStyleUtils {

  /**
   * The color is an already resolved color int, not a resource id.
   */
  private static class AgreementClickSpan extends ClickableSpan {

    int mColor;

    public AgreementClickSpan(int color) {
      this.mColor = color;
    }

    /**
     * Empty here. Both uses below override it in an anonymous subclass.
     */
    @Override public void onClick(View view) {

    }

    /**
     * Replaces the default link styling, which uses the theme's link color with an underline.
     */
    @Override public void updateDrawState(TextPaint ds) {
      ds.setColor(mColor);
      ds.setUnderlineText(false);
    }
  }

  public static void setAgreementStyle(TextView textView, String agreementText, String clickable,
      final OnSpanClickListener onSpanClickListener) {
    // Only this entry point checks for a null TextView. setCustomStyle calls textView.getContext()
    // directly.
    if (textView == null) return;

    setCustomStyle(textView, agreementText, R.color.editTextPlaceHolderColor, clickable,
        R.color.buttonEnableColor, onSpanClickListener);
  }

  public static void setCustomStyle(TextView textView, String originText,
      @ColorRes int originColor, String parseText, @ColorRes int parseColor,
      final OnSpanClickListener onSpanClickListener) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    SpannableString spannableString = new SpannableString(originText);
    // Colors arrive as resource ids and are resolved through the TextView's context.
    ForegroundColorSpan foregroundColorSpan =
        new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), originColor));
    // INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start of the range but not at
    // its end.
    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(spannableString);

    spannableString = new SpannableString(parseText);
    // EXCLUSIVE_INCLUSIVE lets the clickable range grow over text inserted at its end.
    spannableString.setSpan(
        new AgreementClickSpan(ContextCompat.getColor(textView.getContext(), parseColor)) {
          @Override public void onClick(View v) {
            // With a null listener the link is still colored but does nothing when tapped.
            if (onSpanClickListener != null) onSpanClickListener.onClick(v);
          }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableStringBuilder.append(spannableString);

    textView.setText(spannableStringBuilder);
    // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    // A fully transparent highlight hides the background that LinkMovementMethod draws on a tapped
    // link.
    textView.setHighlightColor(Color.parseColor("#00000000"));
  }

  public static SpannableStringBuilder getCenterOtherColorStyle(Context context, String str1,
      @ColorRes int color1, String str2, @ColorRes int color2,
      String str3, @ColorRes int color3, final ClickableSpan clickableSpan) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    SpannableString spannableString = new SpannableString(str1);

    ForegroundColorSpan foregroundColorSpan =
        new ForegroundColorSpan(ContextCompat.getColor(context, color1));
    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(spannableString);

    spannableString = new SpannableString(str2);
    // Only this wrapper is attached to the text, so the passed clickableSpan gets its clicks
    // forwarded but none of its own drawing.
    AgreementClickSpan clickspan = new AgreementClickSpan(ContextCompat.getColor(context, color2)) {
      @Override public void onClick(View v) {
        // super.onClick is empty, so the passed clickableSpan does all the work.
        super.onClick(v);
        if (clickableSpan != null) clickableSpan.onClick(v);
      }
    };
    spannableString.setSpan(clickspan, 0, spannableString.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(spannableString);

    spannableString = new SpannableString(str3);
    foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color3));
    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(spannableString);

    return spannableStringBuilder;
  }


  /**
   * 响应Span 的点击事件的回调
   */
  public interface OnSpanClickListener {
    void onClick(View view);
  }
}
