/*
 * Builds a row of four bordered 45dp boxes and lays a transparent numeric EditText with no cursor
 * over them, so taps and typing reach the hidden field. On every text change one character is
 * copied into each box, and the new length is compared with mLastLength to decide which listener
 * call to make, if any. getInputContent reads the field directly.
 */
package com.weldatra.qhkdbox.view.verificationcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格各显示一位数字。输入由盖在方格上的透明EditText接收，
 * 输满时回调inputComplete，删除时回调deleteContent。
 */
public class VerificationCodeView extends RelativeLayout {

    /**
     * 验证码位数
     */
    private static final int CODE_LENGTH = 4;

    /**
     * Box i shows character i of the field; the boxes are created once in init, in this order.
     */
    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private EditText mEditText;
    private InputCompleteListener mInputCompleteListener;
    private int mLastLength;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        // An id is needed because the EditText's RelativeLayout rules align to this row.
        boxes.setId(generateViewId());
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp2px(1), Color.parseColor("#cccccc"));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(45), dp2px(45));
            lp.leftMargin = dp2px(5);
            lp.rightMargin = dp2px(5);
            boxes.addView(box, lp);
            mCodeViews[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Text and cursor are hidden so only the boxes show the digits, while the field still
        // takes focus and input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH, so a longer paste is cut and the length never goes above
        // 4.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the end of the text are cleared, so a deleted digit shows as an
                    // empty box.
                    mCodeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                int length = s.length();
                if (mInputCompleteListener != null) {
                    // A shorter text always calls deleteContent, and reaching exactly 4 from fewer
                    // calls inputComplete once. Typing the fourth digit (3 to 4) or pasting four
                    // digits (0 to 4) completes, a backspace from 4 to 3 deletes, and growth below
                    // 4 calls nothing.
                    if (length < mLastLength) {
                        mInputCompleteListener.deleteContent();
                    } else if (length == CODE_LENGTH && length > mLastLength) {
                        mInputCompleteListener.inputComplete();
                    }
                }
                // Updated even with no listener set, so a listener added later compares against
                // the true previous length.
                mLastLength = length;
            }
        });
        // 与方格同样大小，盖在方格上面
        LayoutParams editLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // The height of 0 is overridden by ALIGN_TOP and ALIGN_BOTTOM, which stretch the field
        // over the box row.
        editLp.addRule(RelativeLayout.ALIGN_TOP, boxes.getId());
        editLp.addRule(RelativeLayout.ALIGN_BOTTOM, boxes.getId());
        // Added after the row, so it is drawn on top and receives the touches.
        addView(mEditText, editLp);
    }

    /**
     * 已输入的内容
     */
    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        /**
         * 输满全部位数
         */
        void inputComplete();

        /**
         * 删除了输入的内容
         */
        void deleteContent();
    }
}
