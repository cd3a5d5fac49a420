/*
 * Creates an AlertDialog with a title, a message and fixed 确定 and 取消 buttons but does not show it;
 * the caller calls show, and either listener may be null.
 */
package com.dranoren.travel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain confirm dialog with a title, a message, OK and cancel.
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context) {
        super(context);
    }

    public static CommonDialog getAlertDialog(Context context, String title, String message,
                                              DialogInterface.OnClickListener okListener,
                                              DialogInterface.OnClickListener cancelListener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The button labels are fixed here and do not follow the app's resources or language.
        dialog.setButton(BUTTON_POSITIVE, "确定", okListener);
        dialog.setButton(BUTTON_NEGATIVE, "取消", cancelListener);
        return dialog;
    }
}
