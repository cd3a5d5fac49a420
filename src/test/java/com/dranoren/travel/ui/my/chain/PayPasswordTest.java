/*
 * Covers the pay-password screens against the travel server: setting by SMS code, changing with
 * the old password, the two-pass keypad, keypad check mode, and the refusals. Codes are read
 * straight from the server store for the logged-in number, and results are asserted on the server
 * Account's payPassword hash. Keypad check mode instead compares against the locally stored
 * profile, which is why that test logs in again after setting the hash.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.caller;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.press;
import static com.dranoren.travel.ui.my.chain.Screens.pressDigits;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.keyboard.Keyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import travelserver.Account;
import travelserver.SecurityApi;
import travelserver.Store;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * The logged-in number. Its account starts with no pay password, as the null checks rely on.
     */
    private static final String PHONE = "13900000001";

    private Account account;
    private Store store;

    @Before
    public void setUp() {
        account = Session.login(PHONE);
        store = TravelServer.store();
    }

    private PaySetingActivity openPaySettings() {
        return Robolectric.buildActivity(PaySetingActivity.class).setup().get();
    }

    /** The SMS step before the keypad, as its own newinstance opens it (nothing in the app opens it yet). */
    private PwsSetingPhoneActivity openKeypadSmsStep() {
        Activity caller = caller();
        PwsSetingPhoneActivity.newinstance(caller);
        return follow(caller, PwsSetingPhoneActivity.class);
    }

    /**
     * Unlike the sent toast, the store entry appears exactly when the server has issued the code,
     * so the wait polls for it.
     */
    private String sendCode(Activity screen, String purpose) {
        tap(screen, R.id.tv_code_phone);
        Await.until("code sent", () -> store.code(PHONE, purpose) != null);
        return store.code(PHONE, purpose);
    }

    @Test
    public void setsPayPasswordBySmsCode() {
        PaySetingActivity settings = openPaySettings();
        tap(settings, R.id.rl_setpay);
        PwsSetingPhonesActivity phones = follow(settings, PwsSetingPhonesActivity.class);
        assertEquals(PHONE, text(phones, R.id.tv_phone));
        // Confirm stays disabled until both a code and a password are typed.
        assertFalse(phones.findViewById(R.id.tv_sure).isEnabled());

        String code = sendCode(phones, SecurityApi.CODE_PAY_PASSWORD);
        // The send button stays disabled after a code has been sent.
        assertFalse(phones.findViewById(R.id.tv_code_phone).isEnabled());
        type(phones, R.id.tv_code, code);
        type(phones, R.id.et_paypws, "246810");
        assertTrue(phones.findViewById(R.id.tv_sure).isEnabled());
        tap(phones, R.id.tv_sure);

        Await.until("screen closes", phones::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.encryptH("246810"), account.payPassword);
    }

    @Test
    public void changesPayPasswordWithTheOldOne() {
        // Set only on the server account with no new login, so the old-password check here comes
        // from the server's answer, which the test awaits.
        account.payPassword = Md5Utils.encryptH("111111");
        PaySetingActivity settings = openPaySettings();
        tap(settings, R.id.rl_resetpay);
        PwsSetingOldpwsActivity change = follow(settings, PwsSetingOldpwsActivity.class);

        type(change, R.id.et_oldpsw, "999999");
        type(change, R.id.et_newpsw, "222222");
        tap(change, R.id.tv_sure);
        awaitToast("原支付密码错误");
        assertFalse(change.isFinishing());
        assertEquals(Md5Utils.encryptH("111111"), account.payPassword);

        type(change, R.id.et_oldpsw, "111111");
        tap(change, R.id.tv_sure);
        Await.until("screen closes", change::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.encryptH("222222"), account.payPassword);
    }

    @Test
    public void setsPayPasswordOnTheKeypad() {
        PwsSetingPhoneActivity phone = openKeypadSmsStep();
        String code = sendCode(phone, SecurityApi.CODE_PAY_PASSWORD);
        type(phone, R.id.tv_code, code);
        tap(phone, R.id.tv_sure);
        // Checked right after the tap, with no wait: this step finishes at once and starts the
        // keypad.
        assertTrue(phone.isFinishing());
        SetKeyBoardPwsActivity keypad = follow(phone, SetKeyBoardPwsActivity.class);
        Keyboard keys = keypad.findViewById(R.id.Keyboard_pay);

        // Six digits complete one pass. The first pass switches the tip to the confirm prompt, and
        // a matching second pass saves the password.
        pressDigits(keys, "135246");
        assertEquals("请再次确定支付密码", text(keypad, R.id.tv_tip));
        pressDigits(keys, "135246");

        Await.until("screen closes", keypad::isFinishing);
        assertEquals(Md5Utils.encryptH("135246"), account.payPassword);
    }

    @Test
    public void keypadConfirmationMustMatchAndBackspaceRemovesADigit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetKeyBoardPwsActivity.class)
                .putExtra("type", SetKeyBoardPwsActivity.SETPWS)
                .putExtra("codepws", store.newCode(PHONE, SecurityApi.CODE_PAY_PASSWORD));
        SetKeyBoardPwsActivity keypad = Robolectric.buildActivity(SetKeyBoardPwsActivity.class, intent).setup().get();
        Keyboard keys = keypad.findViewById(R.id.Keyboard_pay);

        pressDigits(keys, "12345");
        // "<<" deletes the 5 from 12345. The blank key adds nothing, and 9 and 6 then give 123496,
        // six digits, which ends the first pass.
        press(keys, "<<", "", "9", "6");
        assertEquals("请再次确定支付密码", text(keypad, R.id.tv_tip));
        pressDigits(keys, "111111");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch sends the keypad back to the first prompt and stores nothing.
        assertEquals("请输入支付密码", text(keypad, R.id.tv_tip));
        assertNull(account.payPassword);

        pressDigits(keys, "123496");
        pressDigits(keys, "123496");
        Await.until("screen closes", keypad::isFinishing);
        assertEquals(Md5Utils.encryptH("123496"), account.payPassword);
    }

    @Test
    public void recoveringWithAWrongSmsCodeIsRefused() {
        PaySetingActivity settings = openPaySettings();
        tap(settings, R.id.rl_find_pay);
        PwsSetingPhonesActivity phones = follow(settings, PwsSetingPhonesActivity.class);
        String code = sendCode(phones, SecurityApi.CODE_PAY_PASSWORD);
        // Picks a code that is sure to differ from the one issued, so the server must refuse it.
        type(phones, R.id.tv_code, "000000".equals(code) ? "111111" : "000000");
        type(phones, R.id.et_paypws, "246810");
        tap(phones, R.id.tv_sure);
        awaitToast("验证码错误");
        assertFalse(phones.isFinishing());
        assertNull(account.payPassword);
    }

    @Test
    public void emptyCodeGivesTheAppsOwnMessage() {
        PwsSetingPhoneActivity phone = openKeypadSmsStep();
        tap(phone, R.id.tv_sure);
        // The empty code is refused on the screen itself, before any request, and no next screen
        // starts.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void keypadCheckModeComparesWithTheStoredPayPassword() {
        account.payPassword = Md5Utils.encryptH("123456");
        // Logging in again copies the hash into the stored profile that check mode compares
        // against.
        Screens.loginAgain(PHONE);
        Activity caller = caller();
        SetKeyBoardPwsActivity.instance(caller, SetKeyBoardPwsActivity.CHECKPWS);
        SetKeyBoardPwsActivity keypad = follow(caller, SetKeyBoardPwsActivity.class);
        Keyboard keys = keypad.findViewById(R.id.Keyboard_pay);

        pressDigits(keys, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(keypad.isFinishing());

        pressDigits(keys, "123456");
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen at once, with no server round trip to wait for.
        assertTrue(keypad.isFinishing());
    }

    @Test
    public void paySettingsWithNoStoredUserSendToLogin() {
        // With no stored profile, tapping the set row has no user to work with and sends the user
        // to the login screen instead.
        DataSupport.deleteAll(UserInfo.DataBean.class);
        PaySetingActivity settings = openPaySettings();
        tap(settings, R.id.rl_setpay);
        follow(settings, LoginActivity.class);
    }
}
