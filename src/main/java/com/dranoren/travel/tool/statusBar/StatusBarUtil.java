/*
 * Switches the status bar between dark and light content by flipping one flag of the decor view's
 * system UI visibility.
 */
package com.dranoren.travel.tool.statusBar;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status bar text and icons when dark is true; returns 1 when the mode was set.
     */
    public static int StatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar flag changes; the other flags read from the decor view are
        // written back as they were. The method always returns 1.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return 1;
    }
}
