/*
 * Drives the two-step phone number change in the app under Robolectric, against the in-process
 * travel server, and checks both the screens and the server's store. Each test logs in as OLD and
 * keeps the server's Account object, so later asserts can tell whether the change moved that
 * account. The steps are opened the way the app opens them: from the profile's phone row, or
 * through the old-phone step's own launcher. Each SMS code is read back from the store once the
 * sent toast has shown.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.caller;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.loginAgain;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.my.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import travelserver.Account;
import travelserver.SecurityApi;
import travelserver.Store;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    /**
     * OLD is the number logged in before each test. NEW is the target, and the second test
     * registers it to another account to make the refusal happen.
     */
    private static final String OLD = "13900000003";
    private static final String NEW = "13900000004";

    private Account account;
    private Store store;

    @Before
    public void setUp() {
        account = Session.login(OLD);
        store = TravelServer.store();
    }

    /** The old-phone step, as the phone row of the personal information screen opens it. */
    private ChangePhoneActivity openFromProfile() {
        Activity caller = caller();
        PersonInofActivity.instance(caller);
        PersonInofActivity info = follow(caller, PersonInofActivity.class);
        tap(info, R.id.rl_user_phone);
        return follow(info, ChangePhoneActivity.class);
    }

    /** The new-phone step, as the old-phone step opens it. */
    private ChangePhoneActivity openNewPhoneStep() {
        Activity caller = caller();
        ChangePhoneActivity.newinstance(caller, true, OLD);
        return follow(caller, ChangePhoneActivity.class);
    }

    /**
     * Waits for the sent toast before reading the store, so the code the screen asked for exists.
     * The purpose keeps the old-phone and new-phone codes apart when they go to the same number.
     */
    private String sendCode(ChangePhoneActivity screen, String phone, String purpose) {
        tap(screen, R.id.tv_code_phone);
        awaitToast("验证码已发送");
        return store.code(phone, purpose);
    }

    @Test
    public void changesThePhoneInTwoSteps() {
        ChangePhoneActivity oldStep = openFromProfile();
        assertEquals(OLD, text(oldStep, R.id.tv_phone));
        assertFalse(oldStep.findViewById(R.id.tv_phone).isEnabled());
        type(oldStep, R.id.tv_code, sendCode(oldStep, OLD, SecurityApi.CODE_OLD_PHONE));
        assertTrue(oldStep.findViewById(R.id.tv_sure).isEnabled());
        tap(oldStep, R.id.tv_sure);
        // Checking the old phone is a server round trip, so the test waits for the step to finish
        // instead of asserting right after the tap.
        Await.until("old phone checked", oldStep::isFinishing);

        // The old-phone step starts the new-phone step, so the new step is followed from that
        // screen. Its number field starts empty and can be typed into.
        ChangePhoneActivity newStep = follow(oldStep, ChangePhoneActivity.class);
        assertEquals("", text(newStep, R.id.tv_phone));
        type(newStep, R.id.tv_phone, NEW);
        type(newStep, R.id.tv_code, sendCode(newStep, NEW, SecurityApi.CODE_NEW_PHONE));
        tap(newStep, R.id.tv_sure);
        Await.until("phone changed", newStep::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // assertSame, not assertEquals: the store must have put the very same Account under NEW,
        // and nothing may remain under OLD.
        assertSame(account, store.account(NEW));
        assertNull(store.account(OLD));

        // A fresh login with NEW shows that the locally stored profile now holds the new number.
        loginAgain(NEW);
        assertEquals(NEW, DataSupport.findFirst(UserInfo.DataBean.class).getPhone());
    }

    @Test
    public void newPhoneStepNeedsTheOldPhoneCheckedAndAFreeNumber() {
        store.addAccount(NEW, Md5Utils.encryptH("other"));
        ChangePhoneActivity newStep = openNewPhoneStep();
        tap(newStep, R.id.tv_code_phone);
        // Read right after the tap with no wait, because an empty number is refused on the screen
        // before any request is made.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(newStep, R.id.tv_phone, NEW);
        tap(newStep, R.id.tv_code_phone);
        awaitToast("该手机号已注册");
        // A registered number gets the refusal toast, and no code is issued for it.
        assertNull(store.code(NEW, SecurityApi.CODE_NEW_PHONE));

        String free = "13900000005";
        type(newStep, R.id.tv_phone, free);
        tap(newStep, R.id.tv_code_phone);
        awaitToast("验证码已发送");
        type(newStep, R.id.tv_code, store.code(free, SecurityApi.CODE_NEW_PHONE));
        tap(newStep, R.id.tv_sure);
        // Confirming still fails even with a valid code for a free number, because this step was
        // opened directly and the old phone was never checked. The screen stays open and the
        // account keeps OLD.
        awaitToast("请先验证原手机号");
        assertFalse(newStep.isFinishing());
        assertEquals(OLD, account.phone);
    }
}
