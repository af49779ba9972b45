/*
 * An EditText that keeps a collapsed cursor pinned at the end of its text, so typing only appends.
 */
package com.weldatra.qhkdbox.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // When the selection collapses to a cursor, move it to the end of the text.
        if(selStart==selEnd){
            this.setSelection(getText().length());
        }
    }

}
