/*
 * Shows a short toast through the application context, so no activity is needed; call it from a
 * thread with a Looper, such as the main thread.
 */
package com.dranoren.travel.tool;

import android.widget.Toast;

import com.dranoren.travel.base.NiubaiApp;

public class ToastUtils {

    public static void showShort(CharSequence message) {
        Toast.makeText(NiubaiApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
