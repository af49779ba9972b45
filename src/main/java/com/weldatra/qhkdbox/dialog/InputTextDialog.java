/*
 * Shows a dialog with a title, an optional message, one text field and two buttons, configured
 * through the nested Builder. create stores the Builder itself in the dialog's callback field,
 * showDialog shows the dialog through the Builder's activity, and setupContentView copies the
 * Builder's values into the views. Both buttons pass the current field text to their
 * OnConfirmListener, and neither click handler dismisses the dialog.
 */
package com.weldatra.qhkdbox.dialog;

import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.qhkdbox.R;

public class InputTextDialog extends BaseCustomDialog {

    /**
     * Builder that made this dialog; it stays null when the dialog is constructed directly, and
     * then showDialog does nothing and setupContentView leaves the layout as inflated.
     */
    InputTextDialog.Builder callback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_positive)
    TextView mTvPositive;
    @BindView(R.id.tv_negative)
    TextView mTvNegative;

    public void showDialog() {
        // The dialog is added to the support fragment manager of the Builder's activity, tagged
        // with this class's simple name.
        if (callback != null)
            show(callback.activity.getSupportFragmentManager(), InputTextDialog.class.getSimpleName());
    }

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_input_text;
    }

    @Override
    public void setupContentView() {
        if (callback != null) {
            // Null strings become empty text here and for the button labels and the hint, so
            // Builder values that were never set show nothing.
            mTvTitle.setText(callback.title == null ? "" : callback.title);

            // The message view is shown only for non-empty text; TextUtils.isEmpty treats null and
            // "" alike.
            if (!TextUtils.isEmpty(callback.tips)) {
                mTvTips.setText(callback.tips);
                mTvTips.setVisibility(View.VISIBLE);
            } else {
                mTvTips.setVisibility(View.GONE);
            }

            mTvPositive.setText(callback.positiveText == null ? "" : callback.positiveText);
            mTvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback.positiveListener != null) {
                        // The text is read at click time, so the listener sees what the user
                        // typed, not the value present when the dialog opened.
                        callback.positiveListener.onConfirm(v, mEtContent.getText().toString());
                    }
                }
            });

            mTvNegative.setText(callback.negativeText == null ? "" : callback.negativeText);
            mTvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback.negativeListener != null) {
                        // The negative listener gets the same view and text arguments as the
                        // positive one.
                        callback.negativeListener.onConfirm(v, mEtContent.getText().toString());
                    }
                }
            });

            // 0 means unset for both limits and keeps the EditText defaults. For example,
            // maxLength 11 installs a LengthFilter that cuts typed or pasted text at 11
            // characters, and setFilters replaces any filters the layout declared.
            if (callback.maxLines != 0) {
                mEtContent.setMaxLines(callback.maxLines);
            }
            if (callback.maxLength != 0) {
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(callback.maxLength)});
            }
            // Always applied; the Builder's default is TYPE_CLASS_TEXT.
            mEtContent.setInputType(callback.inputType);
            mEtContent.setHint(callback.hint == null ? "" : callback.hint);

        }
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    public static class Builder {
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private String title;
        private String tips;
        private String positiveText;
        private String negativeText;
        private OnConfirmListener positiveListener;
        private OnConfirmListener negativeListener;
        private int maxLines;
        private int maxLength;
        private String hint;
        private AppCompatActivity activity;

        /**
         * showDialog uses this activity's support fragment manager.
         */
        public Builder(AppCompatActivity parentView) {
            this.activity = parentView;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String tips) {
            this.tips = tips;
            return this;
        }

        /**
         * Stores text and listener together; with a null listener the button still shows, but its
         * click does nothing.
         */
        public Builder setPositiveButton(String text, OnConfirmListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnConfirmListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputTextDialog create() {
            InputTextDialog inputTextDialog = new InputTextDialog();
            // The Builder is shared, not copied, so setter calls made after create still reach
            // setupContentView if they happen before the view is built.
            inputTextDialog.callback = this;
            return inputTextDialog;
        }
    }

    /**
     * Called by both buttons with the clicked view and the field's current text.
     */
    public interface OnConfirmListener {
        void onConfirm(View view, String content);
    }

}
