/*
 * Shows toasts through one shared static Toast, so a new message replaces the text of the current
 * toast instead of queuing another. Every overload turns its resource id or format string into
 * text and ends in show(Context, CharSequence, int). Overloads without a duration pass 0, which is
 * Toast.LENGTH_SHORT.
 */
package com.weldatra.aspect;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getResources().getText(resId), 0);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(Context context, int resId, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), 0);
    }

    public static void show(Context context, CharSequence charSequence) {
        show(context, charSequence, 0);
    }

    public static void show(Context context, CharSequence charSequence, int duration) {
        // The Toast is built once, with the first call's context and duration. Later calls only
        // set its text and show it again.
        if (toast == null) {
            toast = Toast.makeText(context, charSequence, duration);
        } else {
            toast.setText(charSequence);
        }
        toast.show();
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }

    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), 0);
    }
}
