/*
 * Keeps an EditText in decimal money form with at most two digits after the point. When "0" or "."
 * is typed in front of existing text, it rewrites the field itself.
 */
package com.weldatra.qhkdbox.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

public class MoneyFilter implements InputFilter {
    private EditText editText;

    public MoneyFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, text "5" with "0" typed at the front becomes "0.5", with the cursor placed
        // after "0.".
        if ("0".equals(source.toString()) && dstart == 0 && dend == 0 && !TextUtils.isEmpty(dest)) {
            editText.setText(source + "." + dest);
            editText.setSelection(2);
        }
        if (".".equals(source.toString()) && dstart == 0 && dend == 0) {
            editText.setText("0" + source + dest);
            editText.setSelection(2);
        }
        // Once the text has two decimals, input in the last two places is rejected. For "1.23"
        // with dstart 4: 4-1=3>2 and 4-4=0<3, so returning "" drops the input. Returning null
        // keeps the typed text.
        if (dest.toString().contains(".") && dest.length() - dest.toString().indexOf(".") > 2 && dest.length() - dstart < 3) {
            return "";
        }
        return null;
    }
}
