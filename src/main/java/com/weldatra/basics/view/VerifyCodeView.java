/*
 * Sets up an EditText for digits only, capped at CODE_LENGTH characters on one centred line. It
 * watches the text so the registered listener gets the code each time the text reaches full
 * length.
 */
package com.weldatra.basics.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Input field for a numeric verification code of {@link #CODE_LENGTH} digits; the listener gets
 * the code as soon as the last digit is entered.
 */
public class VerifyCodeView extends EditText {

    public static final int CODE_LENGTH = 4;

    /**
     * Null until set; completed codes are not reported while it is null.
     */
    private OnCodeFinishListener mOnCodeFinishListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the default EditText look, which a style of 0 would lose.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This filter is what stops input at four digits, so the length check below can only reach
        // CODE_LENGTH, never exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine();
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves four characters. Deleting the last digit of
                // 1234 and typing 5 reports 1235 as a new code.
                if (s.length() == CODE_LENGTH && mOnCodeFinishListener != null) {
                    mOnCodeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }
}
