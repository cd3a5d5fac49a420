/*
 * Drives the login, SMS-code login, password reset, phone binding, registration and token-check
 * screens against the in-process TravelServer, then checks both what the app kept and what the
 * server's Store recorded. The app side is the SPCache token and "islogin" flag plus the first
 * saved UserInfo.DataBean. Each test seeds accounts through the shared store field, fills fields
 * with type, taps with click, and waits with Await.until for the server's replies. When a screen
 * starts another one, the test reads the next started Intent from the shadow and builds the new
 * activity from that same Intent. setUp must run first, so every test sees a running server that
 * holds only the accounts the test adds itself.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import travelserver.AccountApi;
import travelserver.Store;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Taken after the reset in setUp, so seeding and reading go to the same data that the app's
     * requests reach.
     */
    private Store store;

    @Before
    public void setUp() {
        // start comes before reset and store so that the server exists when it is cleared and
        // queried. The tests rely on an empty store: for example, store.account must return null
        // for a phone that no test has added.
        TravelServer.start();
        TravelServer.reset();
        store = TravelServer.store();
    }

    /**
     * Sets the text directly, with no key events. The tests rely on this still changing tv_sure
     * from disabled to enabled once both fields have text.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // An Await.until whose condition already holds runs before every tap;
        // registrationWaitsForTheAgreement makes the same call under the label "idle".
        Await.until("click", () -> true);
        // performClick runs the listener at once, so a toast raised before any request can be
        // asserted on the very next line.
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        // Only the latest toast is compared. The wait therefore also passes at once if a toast
        // left over from an earlier step already has this text.
        Await.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivity open() {
        // setup() runs create, start and resume, so the views can be found straight away; each
        // call builds a new LoginActivity.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithAccountAndPassword() {
        // The store keeps Md5Utils.encryptH of the password while the user types it in plain, so
        // this login passes only if what the app sends matches the stored value.
        store.addAccount("13800000001", Md5Utils.encryptH("secret1"));
        LoginActivity activity = open();
        assertFalse(activity.findViewById(R.id.tv_sure).isEnabled());
        type(activity, R.id.et_name, "13800000001");
        type(activity, R.id.et_psw, "secret1");
        assertTrue(activity.findViewById(R.id.tv_sure).isEnabled());
        click(activity, R.id.tv_sure);

        // The screen finishing is the sign that the login reply was handled. After that, the
        // SPCache token must equal the token the store issued for this account, and the phone must
        // have been saved locally.
        Await.until("login finishes", activity::isFinishing);
        String token = SPCache.getString("token", "");
        assertEquals(store.tokenOf(store.account("13800000001")), token);
        assertTrue(SPCache.getBoolean("islogin", false));
        UserInfo.DataBean saved = DataSupport.findFirst(UserInfo.DataBean.class);
        assertEquals("13800000001", saved.getPhone());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        store.addAccount("13800000002", Md5Utils.encryptH("right"));
        LoginActivity activity = open();
        type(activity, R.id.et_name, "13800000002");
        type(activity, R.id.et_psw, "wrong");
        click(activity, R.id.tv_sure);
        // A wrong password leaves islogin false, keeps the screen open and saves no profile row.
        awaitToast("密码错误");
        assertFalse(SPCache.getBoolean("islogin", false));
        assertFalse(activity.isFinishing());
        assertNull(DataSupport.findFirst(UserInfo.DataBean.class));
    }

    @Test
    public void logsInWithSmsCode() {
        store.addAccount("13800000003", Md5Utils.encryptH("pw"));
        LoginActivity activity = open();
        // tv_type_phone switches to code login. The first send-code tap with an empty phone box is
        // refused with a toast before any request is made.
        click(activity, R.id.tv_type_phone);
        click(activity, R.id.tv_sendcode);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_phone, "13800000003");
        click(activity, R.id.tv_sendcode);
        Await.until("code sent", () -> store.lastCode("13800000003") != null);
        // Once a code has been issued, the send button stays disabled.
        assertFalse(activity.findViewById(R.id.tv_sendcode).isEnabled());
        // The typed code is whatever the store last issued for this phone, so the test never
        // depends on how codes are made.
        type(activity, R.id.et_login_phwps, store.lastCode("13800000003"));
        click(activity, R.id.tv_sure);
        Await.until("login finishes", activity::isFinishing);
        assertTrue(SPCache.getBoolean("islogin", false));
        assertEquals("13800000003", DataSupport.findFirst(UserInfo.DataBean.class).getPhone());
    }

    @Test
    public void forgotPasswordSetsNewOneThatLogsIn() {
        store.addAccount("13800000004", Md5Utils.encryptH("old"));
        LoginActivity login = open();
        click(login, R.id.tv_forget_pwd);
        // tv_forget_pwd only starts ForgetPwdActivity; building that screen from the same Intent
        // keeps any extras it carries.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        type(forget, R.id.phone_cet, "13800000004");
        click(forget, R.id.tv_phone_sendcode);
        Await.until("code sent", () -> store.lastCode("13800000004") != null);
        type(forget, R.id.phone_pws_cet, store.lastCode("13800000004"));
        type(forget, R.id.phone_new_pwd_cet, "new-secret");
        click(forget, R.id.tv_sure);
        Await.until("reset finishes", forget::isFinishing);

        // The reset is proven by a fresh LoginActivity accepting the new password.
        LoginActivity again = open();
        type(again, R.id.et_name, "13800000004");
        type(again, R.id.et_psw, "new-secret");
        click(again, R.id.tv_sure);
        Await.until("login finishes", again::isFinishing);
        assertTrue(SPCache.getBoolean("islogin", false));
    }

    @Test
    public void bindsPhoneToThirdPartyLogin() {
        LoginActivity login = open();
        // Called with 1 and an open id; the last assertion shows that the bound account then maps
        // the key "1" to that open id.
        BangDingPhoneActivity.instance(login, 1, "wx-open-1");
        Intent next = shadowOf(login).getNextStartedActivity();
        BangDingPhoneActivity bind = Robolectric.buildActivity(BangDingPhoneActivity.class, next).setup().get();
        click(bind, R.id.tv_send_code);
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.tv_phone, "13800000009");
        click(bind, R.id.tv_send_code);
        awaitToast("验证码已发送");
        // The code of kind CODE_BINDING is read so that a wrong code can be chosen to differ from
        // it: "111111" if the real code is "000000", otherwise "000000".
        String code = store.code("13800000009", AccountApi.CODE_BINDING);
        type(bind, R.id.tv_phone_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_sure);
        awaitToast("验证码错误");
        // A rejected code must not create the account.
        assertNull(store.account("13800000009"));

        type(bind, R.id.tv_phone_code, code);
        click(bind, R.id.tv_sure);
        awaitToast("绑定成功");
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wx-open-1", store.account("13800000009").openIds.get("1"));
    }

    @Test
    public void weChatCallbackCloses() {
        // Built with no extras, WXEntryActivity is already finishing after create() alone.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }

    @Test
    public void registersWithCodeThenLogsIn() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.tv_sendcode);
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_name, "13800000005");
        click(regist, R.id.tv_sendcode);
        awaitToast("验证码已发送");
        // The wrong code is picked with the same rule as in the binding test, so it never equals
        // the issued code.
        type(regist, R.id.et_phone_psws, "000000".equals(store.lastCode("13800000005")) ? "111111" : "000000");
        type(regist, R.id.et_psw, "mine");
        click(regist, R.id.tv_sure);
        awaitToast("验证码错误");
        assertNull(store.account("13800000005"));

        type(regist, R.id.et_phone_psws, store.lastCode("13800000005"));
        click(regist, R.id.tv_sure);
        // Finishing means the store now holds the account; the later login then proves that it was
        // saved with "mine" as its password.
        Await.until("register finishes", regist::isFinishing);
        assertNotNull(store.account("13800000005"));

        LoginActivity login = open();
        type(login, R.id.et_name, "13800000005");
        type(login, R.id.et_psw, "mine");
        click(login, R.id.tv_sure);
        Await.until("login finishes", login::isFinishing);
        assertEquals("13800000005", DataSupport.findFirst(UserInfo.DataBean.class).getPhone());
    }

    @Test
    public void registrationWaitsForTheAgreement() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_name, "13800000006");
        click(regist, R.id.tv_sendcode);
        awaitToast("验证码已发送");
        type(regist, R.id.et_phone_psws, store.lastCode("13800000006"));
        type(regist, R.id.et_psw, "mine");
        // This first tap unchecks the agreement box, so it starts out checked. Submitting is then
        // refused with a toast, and no account is made.
        click(regist, R.id.cb_agreed);
        click(regist, R.id.tv_sure);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        Await.until("idle", () -> true);
        assertFalse(regist.isFinishing());
        assertNull(store.account("13800000006"));

        // Ticking the box again lets the same filled-in form register.
        click(regist, R.id.cb_agreed);
        click(regist, R.id.tv_sure);
        Await.until("register finishes", regist::isFinishing);
        assertNotNull(store.account("13800000006"));
    }

    @Test
    public void unknownTokenOpensLogin() {
        LoginActivity activity = open();
        // The token is set after the screen opens, so getpersonInfo sends a token the server does
        // not know. The reply must start another LoginActivity while this one stays open.
        SPCache.putString("token", "not-a-token");
        activity.getpersonInfo();
        Await.until("login opened", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(activity.isFinishing());
    }
}
