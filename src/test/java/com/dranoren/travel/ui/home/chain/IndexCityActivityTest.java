/*
 * Checks that IndexCityActivity lists its cities and that the letter side bar scrolls the list.
 * The test waits until the adapter holds exactly 28 items, then sends synthetic touches to the bar
 * and checks which city names are rendered after each jump. touchLetter works out the touch point
 * from the bar's own size, following the layout rule in its comment.
 */
package com.dranoren.travel.ui.home.chain;

import static com.dranoren.travel.ViewTree.findText;
import static com.dranoren.travel.ViewTree.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCityActivityTest {

    /** Touches the side bar's letter; it shows A to Z in a centred column of at most 16dp rows. */
    private static void touchLetter(View bar, char letter) {
        // For example, with density 2 and a 1040px bar a row is min(32, 40) = 32px, the column is
        // 832px tall, its top is 104px, and 'S' (index 18) is touched at 104 + 32 × 18.5 = 696px.
        float rowHeight = Math.min(16 * bar.getResources().getDisplayMetrics().density, bar.getHeight() / 26f);
        float top = (bar.getHeight() - rowHeight * 26) / 2;
        float y = top + rowHeight * (letter - 'A' + 0.5f);
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same point and time, centred horizontally; idle then runs the
        // queued work before rows are read.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle();
    }

    @Test
    public void listsCitiesFromAssetAndLetterIndexJumps() {
        IndexCityActivity activity = Robolectric.buildActivity(IndexCityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        Await.until("city list", () -> list.getAdapter().getItemCount() == 4 + 24);
        idle();
        assertNotNull(findText(list, "安吉"));
        // 三亚 is not rendered before the jump, which is how the later check shows the touch
        // scrolled the list.
        assertNull(findText(list, "三亚"));

        touchLetter(activity.findViewById(R.id.wsb), 'S');
        assertNotNull(findText(list, "三亚"));
        assertNotNull(findText(list, "S"));
        assertNull(findText(list, "安吉"));

        touchLetter(activity.findViewById(R.id.wsb), 'D');
        assertNotNull(findText(list, "大连"));
        // After the jump to D, the S cities are no longer rendered.
        assertNull(findText(list, "三亚"));
        assertEquals("城市选择", activity.getCenterTextView().getText().toString());
    }
}
