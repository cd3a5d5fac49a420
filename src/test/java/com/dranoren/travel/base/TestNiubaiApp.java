/*
 * Keeps a list of live activities through lifecycle callbacks registered in onCreate, adding on
 * create and removing on destroy. afterTest destroys whatever is still in that list, removes every
 * root view still held by WindowManagerGlobal, and resets RxJava's schedulers. beforeTest and
 * prepareTest do nothing.
 */
package com.dranoren.travel.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * The application under Robolectric, which picks this class for NiubaiApp by its name. After each
 * test it closes what the test left open, as leaving the app would: its screens are destroyed (they
 * unsubscribe their calls and count-downs), its windows removed and RxJava's timers stopped. Else a
 * late answer or tick lays out an old window while the next test is being set up.
 */
public class TestNiubaiApp extends NiubaiApp implements TestLifecycleApplication {

    /**
     * Activities that have been created and not yet destroyed.
     */
    private final List<Activity> open = new ArrayList<>();

    @Override
    public void onCreate() {
        // super runs first so the app's own setup completes before tracking is registered.
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                open.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                open.remove(activity);
            }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Iterates over a copy because each destroy triggers onActivityDestroyed, which removes
        // the activity from the list being walked.
        for (Activity activity : new ArrayList<>(open)) {
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // The views are copied before removal, so removing them cannot disturb the loop.
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            // Passing true removes the view immediately rather than on a later pass, so nothing is
            // left over for the next test.
            windows.removeView(root, true);
        }
        // Shuts down the current scheduler instances, so their pending timers cannot fire while
        // the next test runs.
        Schedulers.reset();
    }
}
