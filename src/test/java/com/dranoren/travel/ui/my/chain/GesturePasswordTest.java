/*
 * Exercises gesture-password setting, switching on and off, reset by SMS and the refusals, with
 * each screen opened as the app opens it. Robolectric does not return activity results by itself.
 * tapSwitch therefore checks which drawing mode the gesture screen asked for and builds that
 * screen from the same intent, and returnResult hands the finished drawing screen's result back,
 * so the gesture screen can update the server account and its switch image. Tests read the server
 * Account directly, and poll the local profile table, which is written later than the server.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.caller;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.draw;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.loginAgain;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.guesturelock.GestureLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import travelserver.Account;
import travelserver.SecurityApi;
import travelserver.Store;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    /**
     * Every test logs in as this number. The login leaves the account with no gesture pattern, as
     * the null checks further down rely on.
     */
    private static final String PHONE = "13900000002";

    private Account account;
    private Store store;

    @Before
    public void setUp() {
        account = Session.login(PHONE);
        store = TravelServer.store();
    }

    /** The account with a pattern already set and on, as the profile of a new login shows it. */
    private void withPattern(String pattern) {
        // Sets the pattern and the on flag on the server account, then logs in again, so the app's
        // stored profile starts out holding them.
        account.gesturesPassword = Md5Utils.encryptH(pattern);
        account.isOpenGestures = 1;
        loginAgain(PHONE);
    }

    /** Payment settings, then the gesture row. */
    private GuestureOpenActivity openGestureScreen() {
        PaySetingActivity settings = Robolectric.buildActivity(PaySetingActivity.class).setup().get();
        tap(settings, R.id.rl_find_guest);
        return follow(settings, GuestureOpenActivity.class);
    }

    private int switchImage(GuestureOpenActivity screen) {
        // The switch state is read from the drawable's source resource: the normal image for off
        // and the pressed image for on.
        return shadowOf(((ImageView) screen.findViewById(R.id.img_ll)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the switch and opens the drawing screen it asks for, checking its type. */
    private SetsecretActivity tapSwitch(GuestureOpenActivity screen, int type) {
        tap(screen, R.id.img_ll);
        // Takes the for-result start that the tap made. The type extra falls back to 0 if it is
        // missing, which fails the mode check.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SetsecretActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(type, next.intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(SetsecretActivity.class, next.intent).setup().get();
    }

    /** Hands the drawing screen's result back to the gesture screen, as Android does when it closes. */
    private void returnResult(GuestureOpenActivity screen, SetsecretActivity drawing) {
        // The result only exists once the drawing screen has finished. Passing drawing.getIntent()
        // as the request intent matches it with the start that tapSwitch consumed.
        Await.until("drawing screen closes", drawing::isFinishing);
        ShadowActivity shadow = shadowOf(drawing);
        shadowOf(screen).receiveResult(drawing.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private GestureLockView lock(SetsecretActivity drawing) {
        return drawing.findViewById(R.id.lock);
    }

    @Test
    public void setsAPatternDrawnTwice() {
        GuestureOpenActivity screen = openGestureScreen();
        assertEquals(R.mipmap.ic_general_switch_normal, switchImage(screen));
        SetsecretActivity drawing = tapSwitch(screen, SetsecretActivity.TYPE_SETING);

        // Pattern dots are numbered, and the stored hash is taken over the digits joined in
        // drawing order, so 1,2,3,6 becomes "1236".
        draw(lock(drawing), 1, 2, 3, 6);
        assertEquals("再次绘制解锁图案", text(drawing, R.id.tv_title));
        draw(lock(drawing), 1, 2, 3, 6);
        returnResult(screen, drawing);

        // Result code 1 is what the gesture screen receives on success.
        assertEquals(1, shadowOf(drawing).getResultCode());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.encryptH("1236"), account.gesturesPassword);
        assertEquals(1, account.isOpenGestures);
        assertEquals(R.mipmap.ic_general_switch_pressed, switchImage(screen));
        // The local profile is written after the server call returns, so it is polled rather than
        // read once.
        Await.until("profile stored", () -> Md5Utils.encryptH("1236")
                .equals(DataSupport.findFirst(UserInfo.DataBean.class).getGesturesPassword()));
        assertEquals(1, DataSupport.findFirst(UserInfo.DataBean.class).getIsOpenGestures());
    }

    @Test
    public void switchesGesturesOffAndOnWithThePattern() {
        withPattern("14789");
        GuestureOpenActivity screen = openGestureScreen();
        assertEquals(R.mipmap.ic_general_switch_pressed, switchImage(screen));
        assertEquals("重置手势密码", text(screen, R.id.tv_custom_toolbar_right));

        SetsecretActivity close = tapSwitch(screen, SetsecretActivity.TYPE_CLOSE);
        // Drawing 1,4,7 is only a prefix of the set 1,4,7,8,9, so it must be refused. The screen
        // stays open and gestures stay on.
        draw(lock(close), 1, 4, 7);
        awaitToast("手势密码错误");
        assertFalse(close.isFinishing());
        assertEquals(1, account.isOpenGestures);
        draw(lock(close), 1, 4, 7, 8, 9);
        returnResult(screen, close);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0, account.isOpenGestures);
        assertEquals(R.mipmap.ic_general_switch_normal, switchImage(screen));

        SetsecretActivity open = tapSwitch(screen, SetsecretActivity.TYPE_OPEN);
        draw(lock(open), 1, 4, 7, 8, 9);
        returnResult(screen, open);
        assertEquals("手势密码已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(1, account.isOpenGestures);
        assertEquals(R.mipmap.ic_general_switch_pressed, switchImage(screen));
        Await.until("profile stored", () -> DataSupport.findFirst(UserInfo.DataBean.class).getIsOpenGestures() == 1);
    }

    @Test
    public void resetsThePatternAfterAnSmsCode() {
        withPattern("14789");
        GuestureOpenActivity screen = openGestureScreen();
        tap(screen, R.id.tv_custom_toolbar_right);
        ResetGuestActivity reset = follow(screen, ResetGuestActivity.class);
        assertEquals(PHONE, text(reset, R.id.tv_phone));

        tap(reset, R.id.tv_code_phone);
        awaitToast("验证码已发送");
        String code = store.code(PHONE, SecurityApi.CODE_RESET_GESTURES);
        type(reset, R.id.tv_code, code);
        tap(reset, R.id.tv_sure);
        // Confirming the code is a server check, so the test waits for the drawing screen to start
        // before following it.
        Await.until("drawing screen opens", () -> shadowOf(reset).peekNextStartedActivity() != null);
        SetsecretActivity drawing = follow(reset, SetsecretActivity.class);
        assertEquals(SetsecretActivity.TYPE_RESET, drawing.getIntent().getIntExtra("type", 0));

        // In reset mode a single drawing is enough: the screen closes and stores the hash of "357"
        // without asking for a second drawing.
        draw(lock(drawing), 3, 5, 7);
        Await.until("drawing screen closes", drawing::isFinishing);
        assertEquals("手势密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.encryptH("357"), account.gesturesPassword);
    }

    @Test
    public void secondDrawingMustMatchTheFirst() {
        GuestureOpenActivity screen = openGestureScreen();
        SetsecretActivity drawing = tapSwitch(screen, SetsecretActivity.TYPE_SETING);
        draw(lock(drawing), 1, 5, 9);
        draw(lock(drawing), 3, 5, 7);
        // A mismatch starts the setting over at the first prompt, and no pattern reaches the
        // server.
        assertEquals("两次设置的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("绘制解锁图案", text(drawing, R.id.tv_title));
        assertFalse(drawing.isFinishing());
        assertNull(account.gesturesPassword);

        draw(lock(drawing), 3, 5, 7);
        draw(lock(drawing), 3, 5, 7);
        Await.until("drawing screen closes", drawing::isFinishing);
        assertEquals(Md5Utils.encryptH("357"), account.gesturesPassword);
    }

    @Test
    public void shortOrWrongResetCodeIsRefused() {
        withPattern("14789");
        Activity caller = caller();
        ResetGuestActivity.instance(caller);
        ResetGuestActivity reset = follow(caller, ResetGuestActivity.class);
        type(reset, R.id.tv_code, "123");
        tap(reset, R.id.tv_sure);
        // No code has been sent yet, so the three-digit code is refused on the screen itself.
        assertEquals("输入的验证码有误", ShadowToast.getTextOfLatestToast());

        tap(reset, R.id.tv_code_phone);
        awaitToast("验证码已发送");
        String code = store.code(PHONE, SecurityApi.CODE_RESET_GESTURES);
        // Picks a code that is sure to differ from the one issued, so the server must refuse it.
        type(reset, R.id.tv_code, "000000".equals(code) ? "111111" : "000000");
        tap(reset, R.id.tv_sure);
        awaitToast("验证码错误");
        // A refused code starts no drawing screen and leaves the old pattern unchanged.
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertEquals(Md5Utils.encryptH("14789"), account.gesturesPassword);
    }

    @Test
    public void aFirstPatternSwitchedOffIsAskedForWhenSwitchingOnAgain() {
        GuestureOpenActivity screen = openGestureScreen();
        SetsecretActivity drawing = tapSwitch(screen, SetsecretActivity.TYPE_SETING);
        draw(lock(drawing), 2, 5, 8);
        draw(lock(drawing), 2, 5, 8);
        returnResult(screen, drawing);
        // Waits until the local profile holds the new hash before closing, so the close step
        // starts from a profile that already has this session's pattern.
        Await.until("profile stored", () -> Md5Utils.encryptH("258")
                .equals(DataSupport.findFirst(UserInfo.DataBean.class).getGesturesPassword()));

        SetsecretActivity close = tapSwitch(screen, SetsecretActivity.TYPE_CLOSE);
        draw(lock(close), 2, 5, 8);
        returnResult(screen, close);
        assertEquals(0, account.isOpenGestures);
        // The open step likewise starts only after the profile shows gestures as off.
        Await.until("profile stored", () -> DataSupport.findFirst(UserInfo.DataBean.class).getIsOpenGestures() == 0);

        SetsecretActivity open = tapSwitch(screen, SetsecretActivity.TYPE_OPEN);
        draw(lock(open), 2, 5, 8);
        returnResult(screen, open);
        assertEquals("手势密码已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(1, account.isOpenGestures);
    }
}
