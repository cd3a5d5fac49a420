/*
 * Static helpers that act like a user on the "my" screens in Robolectric tests and read back what
 * those screens show. Screens are built through activity controllers; opening one runs it to the
 * resumed state, and follow reads the intent the last screen started. Most helpers that act or
 * read first let the main looper run through Await, and rows() also lays the window out at a fixed
 * size, so lists have attached rows. The tree searches (find, all) walk views depth first with the
 * parent before its children. The touch helpers build MotionEvents by hand, so the coordinates are
 * in the receiving view's own space.
 */
package com.dranoren.travel.ui.my.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.widget.guesturelock.GestureLockView;
import com.dranoren.travel.widget.keyboard.Keyboard;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on the screens of the "my" area tests: open, type, tap, swipe, pick in a dialog,
 * read the rows of a list, wait for a toast, press keypad keys and draw patterns.
 */
final class Screens {

    private Screens() {
    }

    /** A plain screen to start screens from. */
    static FragmentActivity host() {
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A plain screen to call a screen's own instance method from, where no screen of the app calls it yet. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Callers may pass a null intent, as loginAgain does for the login screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity started last, checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window, not only in the
        // content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view. ButterKnife lets one tap through until the main looper runs again, so the
     * looper runs before the tap and after it.
     */
    static void tap(View view) {
        Await.until("idle", () -> true);
        view.performClick();
        Await.until("idle", () -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void awaitToast(String text) {
        // Only the latest toast is compared; a matching toast that another toast has already
        // replaced never satisfies the wait.
        Await.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in again with the account as it now is on the server; the profile is stored anew. */
    static void loginAgain(String phone) {
        // The login screen is started without extras.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_name, phone);
        type(login, R.id.et_psw, Session.PASSWORD);
        tap(login, R.id.tv_sure);
        // The login screen closing is taken as a sign that the login went through.
        Await.until("login", login::isFinishing);
    }

    /** Lays the screen out as a frame would, so lists have their rows. */
    static void layout(Activity activity) {
        Await.until("idle", () -> true);
        View decor = activity.getWindow().getDecorView();
        // At an exact 480×1600 size, a RecyclerView attaches only the rows that fit in that
        // height, so rows further down are not returned by rows().
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    /** The rows the list shows, after the screen is laid out. */
    static List<View> rows(Activity activity, RecyclerView list) {
        layout(activity);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, in screen order, not every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of one view id in each row. */
    static List<String> texts(Activity activity, RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** The view in the tree whose text or tag is the label. */
    static View find(View root, String label) {
        // Tag is checked before text, and contentEquals lets a styled CharSequence match a plain
        // label; the first match in depth-first order wins.
        if (label.equals(root.getTag())
                || root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // The root itself is included when it is of the type, ahead of its descendants.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps the entry with this label in the dialog that is showing. */
    static void pick(String label) {
        // Searching only the dialog's own decor view keeps labels on the screen underneath from
        // matching.
        View entry = find(dialog().getWindow().getDecorView(), label);
        assertNotNull("no entry " + label, entry);
        tap(entry);
    }

    /** A finger on the view drawn from dx (view's right part) to the left by the given distance. */
    static void swipeLeft(ViewGroup target, View row, int distance) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px inside the row's right edge at mid height. Row bounds are
        // relative to the row's parent, so target is expected to be that parent.
        float x = row.getLeft() + row.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            // Five moves split the distance evenly and are 10 ms apart: with 200 the finger is at
            // x-40, x-80, … x-200. The up event comes at 60 ms at the full distance.
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    x - distance * step / 5f, y, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - distance, y, 0));
    }

    /** A finger put down and lifted at one point of the view (its own coordinates). */
    static void touch(View view, float x, float y) {
        Await.until("idle", () -> true);
        long t = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart at the same point, with the looper run before and after.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Await.until("idle", () -> true);
    }

    /** Turns the wheel of a picker to the value, as a finger does (its listener hears it). */
    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with the old and the new value.
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
    }

    /** Taps the keypad keys with these values, in order. */
    static void press(Keyboard keyboard, String... values) {
        for (String value : values) {
            View key = null;
            // Each child of the keyboard is read as a LinearLayout row of TextView keys; the whole
            // keypad is scanned and the last key with the text wins.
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
        // Each digit is looked up and clicked on its own, in the order given.
        for (char c : digits.toCharArray()) {
            press(keyboard, String.valueOf(c));
        }
    }

    /**
     * Draws through the grid points (1-9, row by row) with one finger: down on the first, moving
     * over the others, up on the last.
     */
    static void draw(GestureLockView lock, int... points) {
        // Points are placed from the view's size, so the helper waits for a layout that gives it a
        // width.
        Await.until("lock laid out", () -> lock.getWidth() > 0);
        // One down time is shared by every event of the gesture, so they form a single stroke.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(lock, down, action, points[i]);
        }
        // The up event is sent on the last point again, after the move onto it.
        touch(lock, down, MotionEvent.ACTION_UP, points[points.length - 1]);
    }

    private static void touch(GestureLockView lock, long down, int action, int point) {
        // The grid is a centred square of three cells a side. At 300×450 the cell is 100 and the
        // vertical offset 75, so point 5 is at (150, 225) and point 1 is at (50, 125).
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float x = (lock.getWidth() - 3 * cell) / 2 + cell * ((point - 1) % 3 + 0.5f);
        float y = (lock.getHeight() - 3 * cell) / 2 + cell * ((point - 1) / 3 + 0.5f);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        lock.dispatchTouchEvent(event);
        // Each event is recycled after dispatch, since it was obtained from the pool.
        event.recycle();
    }
}
