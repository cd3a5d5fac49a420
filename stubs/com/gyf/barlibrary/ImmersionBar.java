/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary, not served by any registry): sets the system bars of an
 * activity's window with plain Window calls, with the members this app calls. Settings are collected by
 * the chained methods and applied by init(). The content is laid out under the status bar only after
 * transparentStatusBar(); statusBarColor(...) takes it back out. titleBar(View) is only remembered, as
 * nothing else draws under the status bar.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private Integer statusBarColor;
    private boolean transparentStatusBar;
    private boolean fullScreen;
    private boolean darkFont;
    private boolean keyboardEnable;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** The bar settings of this activity; the same object until destroy(). */
    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Lets the content reach under the navigation bar, which becomes transparent. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** A transparent status bar with the content laid out under it. */
    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        this.transparentStatusBar = true;
        return this;
    }

    /** The status bar colour, given as a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = activity.getResources().getColor(colorRes, activity.getTheme());
        this.transparentStatusBar = false;
        return this;
    }

    /** Dark status bar icons and text (for a light status bar). */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    /** Resizes the window content when the soft keyboard shows. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        int ui = 0;
        if (transparentStatusBar) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (darkFont) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR || barHide == BarHide.FLAG_HIDE_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || barHide == BarHide.FLAG_HIDE_BAR) {
            ui |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(ui);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Forgets this activity's settings (call from onDestroy). */
    public void destroy() {
        synchronized (BARS) {
            BARS.remove(activity);
        }
    }
}
