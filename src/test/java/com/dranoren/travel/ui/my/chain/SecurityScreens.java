package com.dranoren.travel.ui.my.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.widget.guesturelock.GestureLockView;
import com.dranoren.travel.widget.keyboard.Keyboard;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on the security screens: type, tap, follow to the next screen, press keypad
 * keys and draw patterns.
 */
final class SecurityScreens {

    private SecurityScreens() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view. ButterKnife lets one tap through until the main looper runs again, so the
     * looper runs before the tap and after it.
     */
    static void click(Activity activity, int id) {
        Await.until("idle", () -> true);
        activity.findViewById(id).performClick();
        Await.until("idle", () -> true);
    }

    static void awaitToast(String text) {
        Await.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A plain screen to call a screen's own instance method from, where no screen of the app calls it yet. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the activity started last, checking that it is of the class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in again with the account as it now is on the server; the profile is stored anew. */
    static void loginAgain(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_name, phone);
        type(login, R.id.et_psw, Session.PASSWORD);
        click(login, R.id.tv_sure);
        Await.until("login", login::isFinishing);
    }

    /** Taps the keypad keys with these values, in order. */
    static void press(Keyboard keyboard, String... values) {
        for (String value : values) {
            View key = null;
            for (int r = 0; r < keyboard.getChildCount(); r++) {
                LinearLayout row = (LinearLayout) keyboard.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (value.equals(((TextView) row.getChildAt(k)).getText().toString())) {
                        key = row.getChildAt(k);
                    }
                }
            }
            assertNotNull("no key " + value, key);
            key.performClick();
        }
    }

    /** Types digits one key at a time. */
    static void pressDigits(Keyboard keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            press(keyboard, String.valueOf(c));
        }
    }

    /**
     * Draws through the grid points (1-9, row by row) with one finger: down on the first, moving
     * over the others, up on the last.
     */
    static void draw(GestureLockView lock, int... points) {
        Await.until("lock laid out", () -> lock.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(lock, down, action, points[i]);
        }
        touch(lock, down, MotionEvent.ACTION_UP, points[points.length - 1]);
    }

    private static void touch(GestureLockView lock, long down, int action, int point) {
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float x = (lock.getWidth() - 3 * cell) / 2 + cell * ((point - 1) % 3 + 0.5f);
        float y = (lock.getHeight() - 3 * cell) / 2 + cell * ((point - 1) / 3 + 0.5f);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        lock.dispatchTouchEvent(event);
        event.recycle();
    }
}
