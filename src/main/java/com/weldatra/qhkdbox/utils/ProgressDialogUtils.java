/*
 * Null-tolerant helpers to show or dismiss a MoonBoxProgressDialog, plus a factory that sets its
 * message and cancelability. The factory does not show the dialog; callers pass its result to
 * showProgressDialog.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;

import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;

public class ProgressDialogUtils {

    public static void showProgressDialog(MoonBoxProgressDialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void closeProgressDialog(MoonBoxProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static MoonBoxProgressDialog getProgressDialog(Context context, String msg,boolean cancelAble) {
        MoonBoxProgressDialog progressDialog = new MoonBoxProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelAble);
        return progressDialog;
    }
}
