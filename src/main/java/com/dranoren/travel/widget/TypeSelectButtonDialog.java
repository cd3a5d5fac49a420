/*
 * Builds a bottom sheet with one button per string in datas, in list order, plus a cancel button
 * that closes it. The caller attaches one listener to all label buttons through setOnClickListener
 * and tells them apart by their tags. That listener does not close the dialog itself.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;

import java.util.ArrayList;

/**
 * A choice sheet at the bottom of the screen: one button per label and a cancel button. Each label
 * button carries its label as its tag.
 */
public class TypeSelectButtonDialog extends Dialog {

    private final LinearLayout buttons;

    public TypeSelectButtonDialog(Context context, ArrayList<String> datas) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_type_select);
        buttons = findViewById(R.id.ll_type_buttons);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String label : datas) {
            // Inflates with the container as parent but does not attach, so the LinearLayout's
            // layout params apply and addView attaches it. An empty list leaves only the cancel
            // button.
            TextView button = (TextView) inflater.inflate(R.layout.item_type_select, buttons, false);
            button.setText(label);
            button.setTag(label);
            buttons.addView(button);
        }
        findViewById(R.id.tv_type_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Listener of the label buttons.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Reaches only the buttons already added, so call it after construction; a later call
        // replaces the listener on each button.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setOnClickListener(listener);
        }
    }
}
