/*
 * Wraps one Dialog built from dialog_update_version. Each with-method fills one of its views and
 * returns the builder, so calls can be chained before show(). The button listeners belong to the
 * caller and nothing here closes the dialog on a tap, so they must call dismiss() themselves.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * The new-version dialog: a message, an optional view of the caller's (such as what is new), an
 * optional cancel button and a confirm button. A mandatory update cannot be dismissed with the
 * back key.
 */
public class UpdateVersionDialogBuilder {

    private final Dialog dialog;
    private final TextView message;
    private final TextView cancel;
    private final TextView confirm;
    private final FrameLayout custom;

    public UpdateVersionDialogBuilder(Context context) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_update_version);
        message = dialog.findViewById(R.id.tv_update_message);
        cancel = dialog.findViewById(R.id.tv_update_cancel);
        confirm = dialog.findViewById(R.id.tv_update_confirm);
        custom = dialog.findViewById(R.id.fl_update_custom);
    }

    public UpdateVersionDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Turning this on also makes the dialog cancelable, so call it before
        // MandatoryUpdate(true); otherwise the back key works again.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public UpdateVersionDialogBuilder MandatoryUpdate(boolean mandatory) {
        // A mandatory dialog is not cancelable, so neither the back key nor an outside touch
        // cancels it.
        dialog.setCancelable(!mandatory);
        return this;
    }

    public UpdateVersionDialogBuilder withMessage(String text) {
        message.setText(text);
        return this;
    }

    public UpdateVersionDialogBuilder withCancelText(String text, View.OnClickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(listener);
        // Only this call makes the cancel button visible; without it the button keeps the layout's
        // own visibility.
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public UpdateVersionDialogBuilder withComfirmText(String text, View.OnClickListener listener) {
        confirm.setText(text);
        confirm.setOnClickListener(listener);
        return this;
    }

    public UpdateVersionDialogBuilder withCustomContentView(View view) {
        // Each call adds another view to the frame; the view must not already have a parent.
        custom.addView(view);
        custom.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
