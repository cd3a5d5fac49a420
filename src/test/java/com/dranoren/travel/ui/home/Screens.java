/*
 * Static helpers shared by the home-screen tests. recordImages swaps Glide's network loader for
 * one that appends each requested address to imageUrls and then fails, so a test can poll for the
 * addresses it expects. texts and find walk the view tree depth-first and skip any view that is
 * not VISIBLE, together with everything under it. touch sends a down and an up at one spot to give
 * a short tap.
 */
package com.dranoren.travel.ui.home;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helpers for the home screens: the texts a screen shows, taps as a finger gives them, and
 * the image addresses Glide is asked for (answered with an error: tests reach no image host).
 */
public final class Screens {

    /**
     * Synchronized because Glide's fetchers add to it on background threads while the test thread
     * reads it. Single calls such as contains and containsAll lock by themselves, but iterating
     * the list needs a manual lock.
     */
    public static final List<String> imageUrls = Collections.synchronizedList(new ArrayList<String>());

    private Screens() {
    }

    /** Routes Glide's network loads here: they are recorded in imageUrls and fail. */
    public static void recordImages(Context context) {
        // Cleared on each registration, so the list holds only the addresses asked for since then.
        imageUrls.clear();
        Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context c, GenericLoaderFactory factories) {
                return (model, width, height) -> new DataFetcher<InputStream>() {
                    @Override
                    public InputStream loadData(Priority priority) throws Exception {
                        // The address is recorded before the failure, so it is captured even
                        // though the image never loads.
                        imageUrls.add(model.toStringUrl());
                        throw new IOException("no image host in tests");
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public String getId() {
                        // The cache key identifies the request to Glide.
                        return model.getCacheKey();
                    }

                    @Override
                    public void cancel() {
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** The texts of the shown TextViews under root, trimmed, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Checks the view's own visibility. Because the walk stops here, a view under a hidden
        // ancestor inside root is skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Empty texts are kept as "", so every shown TextView takes a slot in the list.
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under root with this (trimmed) text, or null. */
    public static TextView find(View root, String text) {
        // Follows the same rules as collect and returns the first match in depth-first order.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up on the same spot. */
    public static void touch(View view) {
        // The tap is at (5, 5) in the view's own coordinates, with UP 50 ms after DOWN, which is
        // short enough to count as a click. Both events are recycled once they have been
        // dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
