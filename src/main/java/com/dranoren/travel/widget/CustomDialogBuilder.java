/*
 * Wraps one Dialog inflated from dialog_custom_builder and keeps its message, cancel and confirm
 * views; each with-method writes straight into them and returns the builder for chaining.
 * getInstance always makes a new builder and dialog, never a shared one, so the instance a caller
 * holds is its only way to dismiss that dialog.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * A message dialog with a cancel and a confirm button, built step by step:
 * getInstance(ctx).withMessage(..).withCancelText(..).withComfirmText(..).show(). The buttons only
 * run their listeners; a listener dismisses the dialog when it should close.
 */
public class CustomDialogBuilder {

    private final Dialog dialog;
    private final TextView message;
    private final TextView cancel;
    private final TextView confirm;

    private CustomDialogBuilder(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_custom_builder);
        message = dialog.findViewById(R.id.tv_dialog_message);
        cancel = dialog.findViewById(R.id.tv_dialog_cancel);
        confirm = dialog.findViewById(R.id.tv_dialog_confirm);
    }

    public static CustomDialogBuilder getInstance(Context context) {
        return new CustomDialogBuilder(context);
    }

    /**
     * With false, a touch outside the dialog no longer cancels it.
     */
    public CustomDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CustomDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    /**
     * Texts and listeners may also be set after show, since they write straight into the views; a
     * null listener leaves that button without an action.
     */
    public CustomDialogBuilder withCancelText(String text, View.OnClickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(listener);
        return this;
    }

    public CustomDialogBuilder withComfirmText(String text, View.OnClickListener listener) {
        confirm.setText(text);
        confirm.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
