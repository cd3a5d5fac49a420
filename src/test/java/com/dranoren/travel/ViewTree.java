/*
 * Helpers built on one depth-first walk, collect, which gathers every view of a type under a root,
 * hidden ones included. findText and texts then keep only views that are shown. tap climbs to a
 * clickable view and clicks it, then advances the main looper so the click's results are
 * processed.
 */
package com.dranoren.travel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Finding and tapping views as a user sees them.
 */
public final class ViewTree {

    private ViewTree() {
    }

    /** Lets the clock run a few frames, so posted work, layout and answers are handled. */
    public static void idle() {
        // 50ms of simulated time; work scheduled for later than that stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Adds to and returns the caller's list so that every level of the recursion shares one list.
     * The root itself is included when it matches.
     */
    public static <T extends View> List<T> collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        for (TextView v : collect(root, TextView.class, new ArrayList<TextView>())) {
            // Texts must match exactly, so "OK " does not match "OK". The first shown match in
            // tree order wins.
            if (text.equals(v.getText().toString()) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root with this id, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : collect(root, TextView.class, new ArrayList<TextView>())) {
            if (v.getId() == id && v.isShown()) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /** Taps the view as a finger does: the nearest clickable view from it upwards gets the click. */
    public static void tap(View view) {
        View target = view;
        // Stops at the first clickable view or at the topmost view. If nothing on the way is
        // clickable, that topmost view gets performClick.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }
}
