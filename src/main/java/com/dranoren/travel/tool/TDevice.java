/*
 * Reports the screen's width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.dranoren.travel.tool;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class TDevice {

    /** In pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** In pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
