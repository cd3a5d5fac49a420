/*
 * Builds the dialog from dialog_niubai_bank, keeps its four text views and fills them through
 * setters. A touch outside never closes it, though the back key still can, since only outside
 * touch is turned off; the button listeners do not dismiss it, so each listener must do that
 * itself.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * A notice in the middle of the screen: a title, a text and one or two buttons. A button shows
 * once it is given its text and action.
 */
public class NiUBaiBankDialog extends Dialog {

    private final TextView title;
    private final TextView content;
    private final TextView left;
    private final TextView right;

    public NiUBaiBankDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_niubai_bank);
        title = findViewById(R.id.tv_dialog_title);
        content = findViewById(R.id.tv_dialog_content);
        left = findViewById(R.id.tv_dialog_left);
        right = findViewById(R.id.tv_dialog_right);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Writes the layout's title view, not the window title; it overloads Dialog.setTitle for
     * String arguments only.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContennt(String text) {
        content.setText(text);
    }

    public void setleftOnClick(String text, View.OnClickListener listener) {
        left.setText(text);
        left.setOnClickListener(listener);
        left.setVisibility(View.VISIBLE);
    }

    public void setrightOnClick(String text, View.OnClickListener listener) {
        right.setText(text);
        right.setOnClickListener(listener);
        right.setVisibility(View.VISIBLE);
    }
}
