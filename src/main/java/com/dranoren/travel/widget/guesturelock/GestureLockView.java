/*
 * Tracks one pattern per touch: a down starts it, each move adds any point whose circle the finger
 * enters, and release turns the point indices into a digit string for GestureLockCallback. The
 * callback receives a Result that starts as right and may flip it; onDraw reads it to choose the
 * colour. A Runnable posted one second later clears the points and the verdict. A new touch
 * cancels that Runnable, so an old clear cannot wipe a fresh pattern.
 */
package com.dranoren.travel.widget.guesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dranoren.travel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of points to draw a pattern on. When the finger lifts, the points passed are reported
 * as their numbers 1-9 in drawing order; the caller marks the pattern right or wrong, which colours
 * it until it is cleared a moment later.
 */
public class GestureLockView extends View {

    private static final int CLEAR_DELAY = 1000;

    /**
     * Point indices 0-8 in the order touched, counted row by row from the top left; no index
     * appears twice.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.parseColor("#CCCCCC");
    private final int rightColor;
    private final int wrongColor = Color.parseColor("#E53935");
    private GestureLockCallback callback;
    private Result result;
    /**
     * True from a down until its up or cancel; moves outside a drawing are ignored.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;

    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            result = null;
            invalidate();
        }
    };

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightColor = getResources().getColor(R.color.colorPrimary);
    }

    public void setCallback(GestureLockCallback callback) {
        this.callback = callback;
    }

    private float cell() {
        // Side of one grid square, so the 3x3 grid is the largest square that fits, centred in the
        // view.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // For a 900x1200 view: cell is 300, there is no horizontal margin and the vertical margin
        // is 150, so point 4 (the middle) sits at (450, 600).
        return (getWidth() - 3 * cell()) / 2 + cell() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (point / 3 + 0.5f);
    }

    private void hit(float x, float y) {
        float radius = cell() * 0.3f;
        for (int point = 0; point < 9; point++) {
            float dx = x - centerX(point);
            float dy = y - centerY(point);
            // A hit means within 30% of a cell from the centre. Only points actually entered join,
            // so points the stroke passes between are not added.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(point)) {
                selected.add(point);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any pending clear so it cannot wipe the pattern just started.
                removeCallbacks(clear);
                selected.clear();
                result = null;
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    // A release that touched no point reports nothing and posts no clear.
                    if (!selected.isEmpty()) {
                        StringBuilder pws = new StringBuilder();
                        for (int point : selected) {
                            // Turns indices into digits 1-9, so points 0, 4 and 8 give "159".
                            pws.append(point + 1);
                        }
                        result = new Result();
                        if (callback != null) {
                            // Called synchronously, so a setRight(false) made inside the callback
                            // shows in the redraw requested below.
                            callback.onFinish(pws.toString(), result);
                        }
                        postDelayed(clear, CLEAR_DELAY);
                    }
                }
                break;
        }
        // Redraws after every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cell() * 0.3f;
        // Red only after a pattern was marked wrong; while drawing, or when right, the app colour.
        int color = result != null && !result.right ? wrongColor : rightColor;
        paint.setStrokeWidth(radius / 6);
        for (int point = 0; point < 9; point++) {
            boolean on = selected.contains(point);
            paint.setColor(on ? color : normalColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(point), centerY(point), radius, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                // A filled dot one third the size of the ring marks a chosen point.
                canvas.drawCircle(centerX(point), centerY(point), radius / 3, paint);
            }
        }
        paint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), paint);
        }
        // While drawing, a line also runs from the last point to the finger.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }

    public interface GestureLockCallback {
        void onFinish(String pws, Result result);
    }

    /**
     * The caller's verdict on a drawn pattern: right (the app's colour) or wrong (red).
     */
    public static class Result {
        private boolean right = true;

        public void setRight(boolean right) {
            this.right = right;
        }
    }
}
