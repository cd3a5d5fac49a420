/*
 * Builds a bottom sheet through its Builder: the setters only record values, and Builder.show
 * constructs the BottomDialog, which inflates dialog_bottom, fills the title, places the custom
 * view in its frame and wires both buttons before showing it. The Builder is read only at that
 * moment, so later Builder calls do not change a sheet already shown. The returned object lets
 * callers dismiss the sheet from code.
 */
package com.dranoren.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * A sheet at the bottom of the screen with a title, a view of the caller's and two buttons. The
 * positive button reports to its callback and closes the sheet; the negative one only closes it.
 */
public class BottomDialog {

    private final Dialog dialog;

    private BottomDialog(final Builder builder) {
        dialog = new Dialog(builder.context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_bottom);
        ((TextView) dialog.findViewById(R.id.tv_bottom_title)).setText(builder.title);
        // With no custom view the frame stays empty. A view that already has a parent is refused
        // by addView, so one view can sit in only one sheet at a time.
        if (builder.customView != null) {
            ((FrameLayout) dialog.findViewById(R.id.fl_bottom_custom)).addView(builder.customView);
        }
        TextView positive = dialog.findViewById(R.id.tv_bottom_positive);
        positive.setText(builder.positiveName);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it can still read values from the custom
                // view; the sheet closes whether or not a callback was set.
                if (builder.positiveCallback != null) {
                    builder.positiveCallback.onClick(BottomDialog.this);
                }
                dismiss();
            }
        });
        TextView negative = dialog.findViewById(R.id.tv_bottom_negative);
        negative.setText(builder.negativeName);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pins the window to the bottom edge at full screen width, only as tall as its content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        /**
         * Names default to empty strings so setText never gets null when a setter is skipped.
         */
        private String title = "";
        private View customView;
        private String positiveName = "";
        private String negativeName = "";
        private ButtonCallback positiveCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveName(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        public Builder setNegativeName(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public BottomDialog show() {
            BottomDialog bottomDialog = new BottomDialog(this);
            bottomDialog.show();
            return bottomDialog;
        }
    }

    public interface ButtonCallback {
        void onClick(@NonNull BottomDialog dialog);
    }
}
