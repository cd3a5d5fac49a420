/*
 * init inflates dialog_pay, gives the Keyboard view the twelve KEY labels and turns its clicks
 * into add and remove calls on the PayEditText, whose finish listener is the caller's. The dialog
 * exists only after init, so dissDialog must not be called before it.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.keyboard.Keyboard;
import com.dranoren.travel.widget.keyboard.PayEditText;

/**
 * A bottom dialog to type the six-digit pay password on the number pad; the finished password
 * goes to the caller's listener.
 */
public class PayDialog {

    /**
     * Keys in grid order: positions 0 to 8 are 1 to 9, 9 is blank, 10 is 0 and 11 is the delete
     * key.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    private final Context context;
    private final PayEditText.OnInputFinishedListener listener;
    private Dialog dialog;

    public PayDialog(Context context, PayEditText.OnInputFinishedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void init() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_pay);
        final PayEditText payEditText = dialog.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = dialog.findViewById(R.id.Keyboard_pay);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 adds "0", position 9 (the blank key) does nothing, and only 11
                // removes the last digit.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(listener);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dissDialog() {
        dialog.dismiss();
    }
}
