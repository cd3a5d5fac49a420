/*
 * Thin wrapper over android.util.Log, where String.valueOf turns a null message into the text
 * "null".
 */
package com.dranoren.travel.logger;

import android.util.Log;

public class Logger {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
