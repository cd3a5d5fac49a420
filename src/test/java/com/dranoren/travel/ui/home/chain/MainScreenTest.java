/*
 * Checks the app's start path and its main screen. The launch intent must open WelcomeActivity,
 * which after a delay starts GuideActivity on first launch and MainActivity afterwards. The main
 * screen must show four bottom tabs, each switching its fragment into view, and exit only on a
 * second back press. setUp registers a real ExitAppService binder for bindService, so
 * MainActivity's connection to that service is live; one test then breaks the connection to see
 * how back behaves without it. The SPCache flag "FIRST_OPEN" links the splash and the guide, and
 * the guide clears it.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.service.ExitAppService;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.fragment.DestinationFragment;
import com.dranoren.travel.ui.home.fragment.FoundFragment;
import com.dranoren.travel.ui.home.fragment.IndexFragment;
import com.dranoren.travel.ui.home.fragment.MyFragment;
import com.dranoren.travel.ui.my.chain.MyInfoActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        app = RuntimeEnvironment.getApplication();
        // The service is created directly, and its onBind binder is registered with the shadow
        // application, so a bindService call for ExitAppService connects to this instance.
        ExitAppService service = Robolectric.buildService(ExitAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExitAppService.class),
                service.onBind(new Intent(app, ExitAppService.class)));
    }

    /**
     * Checks that the launcher intent targets WelcomeActivity and that nothing has started right
     * after setup, so the next screen is posted with a delay. The looper is then advanced 2
     * seconds, which must cover that delay, and whatever started is returned.
     */
    private Intent splashLeadsTo() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void splashOpensGuideOnFirstLaunchThenMainScreen() {
        Intent guide = splashLeadsTo();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.tv_guide_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
        // "FIRST_OPEN" is read with a default of true, so false here means the guide stored it.
        // That is why the second splashLeadsTo goes to MainActivity.
        assertFalse(SPCache.getBoolean("FIRST_OPEN", true));

        Intent main = splashLeadsTo();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void splashClosesWhenItOpensTheGuide() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // back on the guide leaves the app instead of returning to the splash
        assertTrue(welcome.isFinishing());
    }

    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first fragment that is menu-visible and whose view exists and is shown;
     * fragments on hidden tabs fail isShown. Returns null when none qualifies.
     */
    private Fragment shown(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isMenuVisible() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void fourTabsSwitch() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tb_main_bottom);
        assertEquals(4, tabs.getTabCount());
        assertTrue(shown(main) instanceof IndexFragment);
        Class<?>[] expected = {DestinationFragment.class, FoundFragment.class, MyFragment.class, IndexFragment.class};
        // order[i] is paired with expected[i]: for example, at i = 2 tab 3 is selected and
        // MyFragment must be shown. The last step goes back to tab 0.
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getTabAt(order[i]).select();
            // Idling is needed because the fragment switch is only visible after posted work runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].getSimpleName(), expected[i].isInstance(shown(main)));
        }
        assertFalse(main.findViewById(R.id.app_bar).isShown() && tabs.getSelectedTabPosition() == 3);
    }

    @Test
    public void destinationAndFoundTabsOpenMyInfo() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tb_main_bottom);
        // Tabs 1 and 2 each hold both d_tv and myinfo_tv. getNextStartedActivity takes the intent
        // off the queue, so each of the four taps is checked on its own.
        for (int tab : new int[] {1, 2}) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            View shown = shown(main).getView();
            for (int id : new int[] {R.id.d_tv, R.id.myinfo_tv}) {
                shown.findViewById(id).performClick();
                assertEquals(MyInfoActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        // The first back press only shows the quit_app toast; a second press right after it
        // finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWhileTheExitServiceIsDisconnectedKeepsTheApp() {
        MainActivity main = openMain();
        ComponentName exit = new ComponentName(app, ExitAppService.class);
        // Every bound connection is told the service went away, which simulates losing
        // ExitAppService. A single back press must then leave MainActivity open.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(exit);
        }
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }
}
