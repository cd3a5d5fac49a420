package com.dranoren.travel.ui.my.chain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.Await;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the "my" area tests: a host screen to start screens from, following the screen an
 * activity starts, typing, tapping and waiting for a toast.
 */
final class MyScreens {

    private MyScreens() {
    }

    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view once the main looper has run (ButterKnife lets one tap through per frame). */
    static void click(Activity activity, int id) {
        Await.until("idle", () -> true);
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        Await.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
