/*
 * Checks the recommendation screens under Robolectric against the in-process test server. Each
 * test logs in as ME and seeds accounts and income into the shared store. It then opens a screen
 * and reads back what the summary or list shows, using the Screens helpers. An account counts as
 * one of ME's members when its recomCode equals ME, and approving such an account turns it into a
 * shop. One account carrying another code sits in most tests to prove it never shows up. All list
 * reads wait until the expected row count appears, because the server answers after the screen
 * opens.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.open;
import static com.dranoren.travel.ui.my.chain.Screens.rows;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.texts;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.tool.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import travelserver.Account;
import travelserver.RecommendApi;
import travelserver.Store;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendScreensTest {

    /**
     * Used both as the login phone and as the recommend code that seeded accounts carry; the
     * summary shows it in tv_code.
     */
    private static final String ME = "13700000001";
    private Store store;
    private Account me;

    @Before
    public void setUp() {
        me = Session.login(ME);
        store = TravelServer.store();
        // This approval of the logged-in account is where the summary's tv_date value comes from.
        RecommendApi.approve(store, me, "2019-03-01");
    }

    /** An account that registered with the recommend code, at the given time. */
    private Account recommended(String phone, String recomCode, String createTime) {
        // The password is stored hashed with Md5Utils.encryptH; recomCode and createTime are set
        // afterwards on the returned account.
        Account a = store.addAccount(phone, Md5Utils.encryptH("pw"));
        a.recomCode = recomCode;
        a.createTime = createTime;
        return a;
    }

    /**
     * The intent carries no extras, so the screen loads data for the logged-in account only.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_content);
    }

    /** The rows' texts of the id once the list shows the expected number of rows. */
    private static List<String> column(Activity activity, int count, int id) {
        // Rows arrive after the server answers, so reading at once could return an empty or old
        // list; rows() lays the screen out again on every poll.
        Await.until(count + " rows", () -> rows(activity, list(activity)).size() == count);
        return texts(activity, list(activity), id);
    }

    /** The month headers as shown: the text, or "" where the header is hidden. */
    private static List<String> headers(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(activity, list(activity))) {
            // Every row has a header view, visible only on the first row of a month group; hidden
            // headers read as "", so a result like [month, "", month] shows the grouping.
            View header = row.findViewById(R.id.tv_group_year);
            shown.add(header.getVisibility() == View.VISIBLE ? text(row, R.id.tv_group_year) : "");
        }
        return shown;
    }

    @Test
    public void summaryShowsTheServersCountsAndCode() {
        // Three accounts carry ME's code and one of them is approved, which gives one shop and two
        // members; the fourth account has another code and is counted nowhere.
        recommended("13700000011", ME, "2019-05-12 10:00:00");
        recommended("13700000012", ME, "2019-04-20 09:00:00");
        RecommendApi.approve(store, recommended("13700000021", ME, "2019-04-01 08:00:00"), "2019-04-02");
        recommended("13700000099", "13600000000", "2019-05-01 08:00:00");

        MyRecomentActivity2 summary = start(MyRecomentActivity2.class);
        // tv_code turning into ME marks the server's answer as applied, so the counts are read
        // only after that.
        Await.until("summary", () -> ME.equals(text(summary, R.id.tv_code)));
        assertEquals("1", text(summary, R.id.tv_shopcount));
        assertEquals("2", text(summary, R.id.tv_vipcount));
        assertEquals("2019-03-01", text(summary, R.id.tv_date));
    }

    @Test
    public void memberListFiltersBySearchWordAndOpensAMembersIncome() {
        Account newest = recommended("13700000011", ME, "2019-05-12 10:00:00");
        recommended("13700000012", ME, "2019-05-03 09:00:00");
        recommended("13700000023", ME, "2019-04-20 09:00:00");
        recommended("13700000099", "13600000000", "2019-05-01 08:00:00");
        // Amounts are in hundredths: 1500 is shown as ＋1.50 and 20000 as ＋20.00 in the detail
        // screen.
        RecommendApi.addIncome(store, me, newest, 1500, "会员消费返利", "2019-06-02 12:00:00");
        RecommendApi.addIncome(store, me, newest, 20000, "会员升级奖励", "2019-05-20 12:00:00");

        MyRecomentActivity2 summary = start(MyRecomentActivity2.class);
        tap(summary, R.id.tv_show_vip);
        MemberListActivity members = follow(summary, MemberListActivity.class);
        // Members are listed newest registration first, and the account with the other code is
        // left out.
        assertEquals(Arrays.asList("13700000011", "13700000012", "13700000023"), column(members, 3, R.id.tv_code));
        // The first two members joined in the same month, so the second row hides its header.
        assertEquals(Arrays.asList("2019年05月", "", "2019年04月"), headers(members));

        // Typing alone does not filter; tapping tv_cancle applies the word. "0001" occurs in the
        // first two numbers but not in 13700000023.
        type(members, R.id.cet_search, "0001");
        tap(members, R.id.tv_cancle);
        assertEquals(Arrays.asList("13700000011", "13700000012"), column(members, 2, R.id.tv_code));

        // Row 0 is the newest member, the one the income was added for.
        tap(rows(members, list(members)).get(0).findViewById(R.id.ll_detail));
        MemberDetailActivity detail = follow(members, MemberDetailActivity.class);
        // The detail rows reuse tv_code for the income title; the newer income comes first.
        assertEquals(Arrays.asList("会员消费返利", "会员升级奖励"), column(detail, 2, R.id.tv_code));
        assertEquals(Arrays.asList("＋1.50", "＋20.00"), texts(detail, list(detail), R.id.tv_detail));
        assertEquals(Arrays.asList("2019年06月", "2019年05月"), headers(detail));
    }

    @Test
    public void distributorListFiltersBySearchWord() {
        // Only the two approved accounts are shops, listed newest first; the plain member stays
        // out of this list.
        RecommendApi.approve(store, recommended("13700000021", ME, "2019-04-01 08:00:00"), "2019-04-02");
        RecommendApi.approve(store, recommended("13700000032", ME, "2019-04-15 08:00:00"), "2019-04-16");
        recommended("13700000011", ME, "2019-05-12 10:00:00");

        MyRecomentActivity2 summary = start(MyRecomentActivity2.class);
        tap(summary, R.id.tv_show_shop);
        MemberShopListActivity shops = follow(summary, MemberShopListActivity.class);
        assertEquals(Arrays.asList("13700000032", "13700000021"), column(shops, 2, R.id.tv_code));
        assertEquals(Arrays.asList("2019年04月", ""), headers(shops));

        // "021" occurs only in 13700000021.
        type(shops, R.id.cet_search, "021");
        tap(shops, R.id.tv_cancle);
        assertEquals(Arrays.asList("13700000021"), column(shops, 1, R.id.tv_code));
    }

    @Test
    public void sharingTheRegistrationLinkIsCancelledByTheStandIn() {
        MyRecomentActivity2 summary = start(MyRecomentActivity2.class);
        Await.until("summary", () -> ME.equals(text(summary, R.id.tv_code)));
        // The count is taken after the summary has loaded, so only a toast caused by the share tap
        // could change it.
        int toasts = ShadowToast.shownToastCount();
        // The share tap must start no screen, show no toast and leave the summary open.
        tap(summary, R.id.tv_myshare);
        assertNull(shadowOf(summary).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(summary.isFinishing());
    }

    @Test
    public void incomeOfAnAccountNotRecommendedStaysHidden() {
        Account stranger = recommended("13700000099", "13600000000", "2019-05-01 08:00:00");
        // The income is booked to ME but concerns an account registered with another code.
        RecommendApi.addIncome(store, me, stranger, 1000, "不应显示", "2019-05-02 12:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class);
        // The screen is opened directly with the account id as an int extra, bypassing the member
        // list.
        intent.putExtra("accountId", (int) stranger.id);
        MemberDetailActivity detail = open(MemberDetailActivity.class, intent);
        // Lets the main looper run once so the answer can arrive before the list is checked for
        // rows.
        Await.until("answer", () -> true);
        assertTrue(rows(detail, list(detail)).isEmpty());
    }

    @Test
    public void oldRecommendationPageAndListOpenWithTheirRows() {
        // Nothing is seeded in this test, so the tab count and the eight rows do not come from
        // accounts in the store.
        MyRecomentActivity page = start(MyRecomentActivity.class);
        TabLayout tabs = page.findViewById(R.id.tab_layss);
        assertEquals(2, tabs.getTabCount());
        assertEquals("    推荐的会员（个）\n12", tabs.getTabAt(1).getText().toString());
        RecyclerView rows = page.findViewById(R.id.show_fra).findViewById(R.id.recycler_data);
        assertEquals(8, rows(page, rows).size());
        tabs.getTabAt(1).select();
        // A row on this page is opened by a raw touch at five pixels into the row, not by
        // performClick.
        Screens.touch(rows(page, rows).get(0), 5, 5);
        assertEquals(MemberDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tap(page, R.id.tv_share);
        // Choosing the first share entry in the dialog ends with the cancelled-share toast.
        Screens.pick("微信好友");
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        RecomentListActivity old = start(RecomentListActivity.class);
        RecyclerView oldRows = old.findViewById(R.id.recycler_data);
        assertEquals(8, rows(old, oldRows).size());
        // Any row of the old list opens the member detail screen; the fourth row is tapped here.
        tap(rows(old, oldRows).get(3));
        follow(old, MemberDetailActivity.class);
    }

    @Test
    public void aTapWithTheFingersSlightDriftOpensTheMember() {
        MyRecomentActivity page = start(MyRecomentActivity.class);
        RecyclerView rows = page.findViewById(R.id.show_fra).findViewById(R.id.recycler_data);
        View row = rows(page, rows).get(0);
        Await.until("idle", () -> true);
        long t = SystemClock.uptimeMillis();
        // Down and up are 80 ms apart and drift by under one pixel; the row must still treat this
        // as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 5.6f, 5.4f, 0));
        Await.until("idle", () -> true);
        assertEquals(MemberDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
