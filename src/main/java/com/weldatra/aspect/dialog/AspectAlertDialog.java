/*
 * Wraps an AlertDialog built from a custom layout with a title, content text and two buttons.
 * Builder inflates the layout and creates the dialog in its constructor. Its setters only record
 * strings and listeners, and build() applies them to the views and returns a wrapper that shares
 * the same dialog and views. Through the wrapper the buttons can be relabelled or rewired later,
 * and show() displays the dialog and sizes its window.
 */
package com.weldatra.aspect.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.aspect.R;

public class AspectAlertDialog {
    /**
     * Kept so the wrapper's button setters can reach the views that the builder inflated.
     */
    private Builder mBuilder;
    private AlertDialog mDialog;
    private Context context;

    public static class Builder {
        private Button mBtnOk;
        private Context mContext;
        private AlertDialog mDialog;
        private TextView mTvCancel;
        private TextView mTvContent;
        private TextView mTvTitle;
        private String mContent;
        private String mTitle;
        private String negButtonText;
        private View.OnClickListener onNegListener;
        private View.OnClickListener onPosListener;
        private String posButtonText;

        /**
         * The dialog exists from here on and is cancelable by default. Title, content and buttons
         * are written to the views only in build().
         */
        public Builder(Context context) {
            this.mContext = context;
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            View inflate = View.inflate(context, R.layout.dialog_aspect_alert, null);
            builder.setView(inflate);
            builder.setCancelable(true);
            this.mTvTitle = (TextView) inflate.findViewById(R.id.tv_aspect_alert_title);
            this.mTvCancel = (TextView) inflate.findViewById(R.id.tv_aspect_alert_cancel);
            this.mBtnOk = (Button) inflate.findViewById(R.id.btn_aspect_ok);
            this.mTvContent = (TextView) inflate.findViewById(R.id.tv_aspect_alert_content);
            this.mDialog = builder.create();
        }

        /**
         * Each call makes a new wrapper over the same dialog. An empty or null title or content
         * leaves the layout's own text in place.
         */
        public AspectAlertDialog build() {
            AspectAlertDialog aspectAlertDialog = new AspectAlertDialog(this);
            if (!TextUtils.isEmpty(this.mTitle)) {
                this.mTvTitle.setText(this.mTitle);
            }
            if (!TextUtils.isEmpty(this.mContent)) {
                this.mTvContent.setText(this.mContent);
            }
            if (!TextUtils.isEmpty(this.mTitle)) {
                this.mTvTitle.setText(this.mTitle);
            }
            // Empty labels fall back to the default cancel and confirm texts.
            if (TextUtils.isEmpty(this.negButtonText)) {
                this.negButtonText = "取  消";
            }
            if (TextUtils.isEmpty(this.posButtonText)) {
                this.posButtonText = "确  定";
            }
            this.mTvCancel.setText(this.negButtonText);
            this.mBtnOk.setText(this.posButtonText);
            // Without a listener, a button only dismisses the dialog. A supplied listener replaces
            // that behaviour, so it must call dismiss itself if the dialog should close.
            this.mTvCancel.setOnClickListener(this.onNegListener == null ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks isShowing so that dismiss is called only on a visible dialog.
                    if (Builder.this.mDialog.isShowing()) {
                        Builder.this.mDialog.dismiss();
                    }
                }
            } : this.onNegListener);
            this.mBtnOk.setOnClickListener(this.onPosListener == null ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Builder.this.mDialog.isShowing()) {
                        Builder.this.mDialog.dismiss();
                    }
                }
            } : this.onPosListener);
            return aspectAlertDialog;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener onClickListener) {
            this.negButtonText = text;
            this.onNegListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener onClickListener) {
            this.posButtonText = text;
            this.onPosListener = onClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private AspectAlertDialog(Builder builder) {
        this.mBuilder = builder;
        this.mDialog = builder.mDialog;
        this.context = builder.mContext;
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.mDialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.mDialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Uses the same defaults as build(): empty text becomes the cancel label, and a null listener
     * only dismisses. It can be called after show() to change the visible button.
     */
    public void setNegativeButton(String text, View.OnClickListener onClickListener) {
        View.OnClickListener listener;
        if (TextUtils.isEmpty(text)) {
            text = "取  消";
        }
        this.mBuilder.mTvCancel.setText(text);
        TextView textView = this.mBuilder.mTvCancel;
        if (onClickListener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AspectAlertDialog.this.mDialog.isShowing()) {
                        AspectAlertDialog.this.mDialog.dismiss();
                    }
                }
            };
        } else {
            listener = onClickListener;
        }
        textView.setOnClickListener(listener);
    }

    /**
     * Mirrors setNegativeButton for the confirm button, with the confirm label as the default.
     */
    public void setPositiveButton(String text, View.OnClickListener onClickListener) {
        View.OnClickListener listener;
        if (TextUtils.isEmpty(text)) {
            text = "确  定";
        }
        this.mBuilder.mBtnOk.setText(text);
        Button button = this.mBuilder.mBtnOk;
        if (onClickListener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AspectAlertDialog.this.mDialog.isShowing()) {
                        AspectAlertDialog.this.mDialog.dismiss();
                    }
                }
            };
        } else {
            listener = onClickListener;
        }
        button.setOnClickListener(listener);
    }

    /**
     * Calls made while the dialog is already visible do nothing, so the window is sized once per
     * showing.
     */
    public void show() {
        if (!this.mDialog.isShowing()) {
            this.mDialog.show();
            // The window is sized after show(). Its width comes from the width dimension resource,
            // in pixels.
            int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.width);
            Window window = this.mDialog.getWindow();
            // -2 is WRAP_CONTENT, so the height follows the content. ColorDrawable(0) is
            // transparent and replaces the default window background, and the area behind the
            // dialog is dimmed by 40%.
            window.setLayout(dimensionPixelOffset, -2);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.4f);
        }
    }
}
