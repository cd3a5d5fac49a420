/*
 * Opens the favourites list from a host activity and checks it through one edit cycle. Entering
 * edit mode from the toolbar's right button shows the per-row ticks and the bottom bar. Ticking
 * and unticking moves the screen's select-all state, and tapping the same button again leaves edit
 * mode.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.host;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites screen: its rows, and the edit mode with row and select-all ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class ColloctionActivityTest {

    /**
     * RecyclerView lays out its rows asynchronously, so this waits until the holder for the
     * position exists before returning its item view. Without the wait, the lookup could return
     * null for a row that is not yet bound.
     */
    private static View row(RecyclerView list, int position) {
        Await.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsRowsAndTheirEditMode() {
        FragmentActivity host = host();
        ColloctionActivity.newInstance(host);
        ColloctionActivity favourites = follow(host, ColloctionActivity.class);
        assertEquals("我的收藏", text(favourites, R.id.tv_custom_toolbar_title));
        RecyclerView list = favourites.findViewById(R.id.re_colloction);
        // The list holds five favourites. The row tick and the bottom bar both start hidden
        // outside edit mode.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imageView2).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_buttom).getVisibility());

        tap(favourites, R.id.tv_custom_toolbar_right);
        assertEquals("取消", text(favourites, R.id.tv_custom_toolbar_right));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_buttom).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageView2).getVisibility());

        // The select-all tick marks every row. Unticking any single row, here row 1, must then
        // clear the select-all state.
        favourites.findViewById(R.id.img_select).performClick();
        assertTrue(favourites.isAllSellect());
        row(list, 1).findViewById(R.id.imageView2).performClick();
        assertTrue(!favourites.isAllSellect());

        tap(favourites, R.id.tv_custom_toolbar_right);
        assertEquals("编辑", text(favourites, R.id.tv_custom_toolbar_right));
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_buttom).getVisibility());
    }
}
