/*
 * Drives the app's "my" tab and the screens it opens, in Robolectric against the in-process
 * TravelServer, checking both the UI and what the server stored. Each test logs in through
 * Session, or stays logged out, and then opens MainActivity. It clicks views and moves between
 * screens by replaying each started intent with follow. Accounts returned by Session.login are the
 * records the server serves, so a test changes them to set up a case and reads them back to check
 * a result. Asynchronous work is awaited through Await, and main-looper work is flushed after
 * every tap.
 */
package com.dranoren.travel.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.authority.YunAuthorityActivity;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.service.ExitAppService;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.home.chain.MainActivity;
import com.dranoren.travel.ui.home.chain.MessageItemChangeActivity;
import com.dranoren.travel.ui.my.chain.AppSettingActivity;
import com.dranoren.travel.ui.my.chain.FeedBackActivity;
import com.dranoren.travel.ui.my.chain.MyNewRecomentActivity;
import com.dranoren.travel.ui.my.chain.MyNoRecomentActivity;
import com.dranoren.travel.ui.my.chain.MyrecomentResultActivity;
import com.dranoren.travel.ui.my.chain.PersonInofActivity;
import com.dranoren.travel.ui.my.chain.ThirdLoginManageActivity;
import com.dranoren.travel.ui.my.chain.TravellerActivity;
import com.dranoren.travel.ui.my.chain.WalletActivity;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.yunpay.util.ConstantsOther;
import com.dranoren.yunpay.util.PaySucOrderOtherReceiver;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import travelserver.Account;
import travelserver.MyApi;
import travelserver.OssApi;
import travelserver.RecommendApi;
import travelserver.TravelServer;

/**
 * The "my" tab of the main screen, reached as a user reaches it: the fourth tab of MainActivity,
 * logged out or after logging in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static final String PHONE = "13800000011";

    private Application app;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset on every run so that checks such as applications.get(0) and a sign-in count of one
        // see only what this test created.
        TravelServer.start();
        TravelServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Picture URLs the app builds from ossPicPre then resolve against the test server's object
        // storage.
        Constants.Api.ossPicPre = OssApi.endpoint() + "/";
        // Registers a live ExitAppService binder, so a bindService call for that component from
        // the app gets this service's onBind result.
        ExitAppService service = Robolectric.buildService(ExitAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExitAppService.class),
                service.onBind(new Intent(app, ExitAppService.class)));
    }

    @After
    public void idle() {
        Await.until("idle", () -> true);
    }

    /** Opens the main screen and selects the "my" tab. */
    private MyFragment openMyTab() {
        // setup() runs create, start and resume. Index 3 of the bottom TabLayout is the fourth
        // tab, and idling the main looper lets the pending fragment transaction attach MyFragment
        // before the search.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        TabLayout tabs = main.findViewById(R.id.tb_main_bottom);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        // Reached only when no attached fragment is a MyFragment, for example when selecting the
        // tab did not commit.
        throw new AssertionError("no my tab");
    }

    /** Logs in and opens the "my" tab once the profile and the audit status have arrived. */
    private MyFragment openMyTabLoggedIn() {
        MyFragment my = openMyTab();
        // Profile and audit status arrive asynchronously after the tab opens. Tests read userInfo
        // and shopType directly, so both must be filled before returning. An empty shopType means
        // the audit status has not arrived.
        Await.until("profile and audit status", () -> my.userInfo != null && !my.shopType.isEmpty());
        return my;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        // Idling after the click runs whatever the listener posted, such as toasts, dialogs or
        // started intents, so the caller can assert right away.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void awaitToast(String text) {
        // Polls because many toasts come from network callbacks that finish after tap returns.
        Await.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen the activity started last, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // sees only activities started after the previous call, and a test can tap several entries
        // in turn on the same host.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the app sent, so extras the source put on it
        // reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Null means the last tap started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutOffersLogin() {
        MyFragment my = openMyTab();
        View tab = my.getView();
        assertEquals("登录", text(tab, R.id.tv_user_name));
        assertEquals("请登录", text(tab, R.id.tv_user_type));
        // Every entry that needs an account must send a logged-out user to login. nextStarted
        // drains the queue on each pass, so every assertion checks only its own tap.
        int[] entries = {R.id.tv_user_name, R.id.tv_sign, R.id.img_settings, R.id.tv_wallet, R.id.tv_travalerinfo,
                R.id.tv_feedback, R.id.img_gotouserinfo, R.id.tv_apprise};
        for (int id : entries) {
            tap(tab, id);
            assertEquals(LoginActivity.class.getName(), nextStarted());
        }
    }

    @Test
    public void loggedInShowsProfileAndSignsInOncePerDay() {
        Account me = Session.login(PHONE);
        // The app shows this name, so changing the server's account record before the tab loads
        // decides what the profile displays.
        me.nickName = "旅行者";
        MyFragment my = openMyTabLoggedIn();
        View tab = my.getView();
        assertEquals("旅行者", text(tab, R.id.tv_user_name));
        assertEquals("普通会员", text(tab, R.id.tv_user_type));

        tap(tab, R.id.tv_sign);
        awaitToast("签到成功");
        // The second tap on the same day must be refused, and the server must keep a single
        // sign-in record, not two.
        tap(tab, R.id.tv_sign);
        awaitToast("今天已经签到过了");
        assertEquals(1, MyApi.signins(TravelServer.store()).size());
    }

    @Test
    public void entriesOpenTheirScreens() {
        Session.login(PHONE);
        MyFragment my = openMyTabLoggedIn();
        View tab = my.getView();
        // The tab view stays attached to main, so the same root serves for every tap, and follow
        // consumes each intent before the next entry is tapped.
        tap(tab, R.id.img_settings);
        follow(main, AppSettingActivity.class);
        tap(tab, R.id.tv_wallet);
        follow(main, WalletActivity.class);
        tap(tab, R.id.tv_travalerinfo);
        follow(main, TravellerActivity.class);
        tap(tab, R.id.tv_feedback);
        follow(main, FeedBackActivity.class);
        tap(tab, R.id.img_gotouserinfo);
        follow(main, PersonInofActivity.class);
    }

    @Test
    public void personalInfoEditsTheNickName() {
        Account me = Session.login(PHONE);
        me.nickName = "旧名字";
        MyFragment my = openMyTabLoggedIn();
        tap(my.getView(), R.id.tv_user_name);
        PersonInofActivity info = follow(main, PersonInofActivity.class);
        assertEquals("旧名字", text(info.getWindow().getDecorView(), R.id.tv_nickname));

        // The nickname row starts the editor for a result. The test builds that editor from the
        // captured intent and then delivers its result code and intent back through receiveResult,
        // as the framework would on return.
        tap(info, R.id.rl_nick_name);
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MessageItemChangeActivity.class.getName(), edit.intent.getComponent().getClassName());
        MessageItemChangeActivity change = Robolectric.buildActivity(MessageItemChangeActivity.class, edit.intent)
                .setup().get();
        assertEquals("旧名字", text(change.getWindow().getDecorView(), R.id.tv_content));
        ((EditText) change.findViewById(R.id.tv_content)).setText("新名字");
        tap(change, R.id.tv_sure);
        // Confirming must finish the editor. Its result is only fed back to the info screen
        // afterwards.
        assertTrue(change.isFinishing());
        shadowOf(info).receiveResult(edit.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        // Waits for the server record first and then for the info screen's label, since saving and
        // redisplaying happen in separate asynchronous steps.
        Await.until("saved", () -> "新名字".equals(me.nickName));
        Await.until("shown", () -> "新名字".equals(text(info.getWindow().getDecorView(), R.id.tv_nickname)));

        // Pausing and resuming main makes the tab show the new name without reopening it, so the
        // profile is fetched again on resume.
        mainController.pause().resume();
        Await.until("profile", () -> "新名字".equals(text(my.getView(), R.id.tv_user_name)));
    }

    @Test
    public void recommendationWithoutYunPaySendsToTheBinding() {
        Session.login(PHONE);
        MyFragment my = openMyTabLoggedIn();
        // A fresh account without YunPay is expected to have the "can apply" audit status, which
        // is the state where the upgrade entry opens the gate screen.
        assertEquals(RecommendApi.AUDIT_CAN_APPLY, my.shopType);
        tap(my.getView(), R.id.tv_apprise);
        MyNoRecomentActivity gate = follow(main, MyNoRecomentActivity.class);

        tap(gate, R.id.tv_levelup);
        // Checked without polling: with no YunPay binding, the gate refuses at once and starts the
        // binding screen.
        assertEquals("请先绑定云付通账号", ShadowToast.getTextOfLatestToast());
        ThirdLoginManageActivity third = follow(gate, ThirdLoginManageActivity.class);
        tap(third, R.id.yunbind);
        // Robolectric's package manager has no YunPay app installed, so binding stops at this
        // toast.
        awaitToast("请先安装云付通APP！");
    }

    /** A small JPEG, as the camera would leave it. */
    private static String photo(String name) throws IOException {
        // The 48x32 bitmap is compressed at quality 90 into the app cache dir. The returned path
        // is what the album result hands back to the form.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Takes a photo for the picture view through the camera and waits for its upload. */
    private static void takePhoto(MyNewRecomentActivity form, int imageId, String name, String field)
            throws Exception {
        // The picture view opens a popup whose camera entry starts a capture for a result. The
        // test answers it with an Album path list, as the library returns a taken photo.
        tap(form, imageId);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_camera).performClick();
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(111, camera.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(name));
        shadow.receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Album.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
        // the form keeps the uploaded picture's key once the upload reports back
        java.lang.reflect.Field key = MyNewRecomentActivity.class.getDeclaredField(field);
        key.setAccessible(true);
        Await.until("upload", () -> {
            try {
                return OssApi.keys(TravelServer.store()).contains((String) key.get(form));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * if none does. The region picker's confirm button is found by its label this way.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void upgradeFormSubmitsWithPhotosAndStaysUnpaid() throws Exception {
        Account me = Session.login(PHONE);
        // A bound YunPay id lets the gate through to the form. The payment password is stored
        // hashed with Md5Utils.encryptH, so that typing the plain "123456" later passes the app's
        // own check.
        me.yunPay = "yp-bound-openid";
        me.payPassword = Md5Utils.encryptH("123456");
        MyFragment my = openMyTabLoggedIn();
        tap(my.getView(), R.id.tv_apprise);
        MyNoRecomentActivity gate = follow(main, MyNoRecomentActivity.class);
        tap(gate, R.id.tv_levelup);
        MyNewRecomentActivity form = follow(gate, MyNewRecomentActivity.class);

        ((EditText) form.findViewById(R.id.et_usersimple_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_card_type)).setText("13800000012");
        ((EditText) form.findViewById(R.id.et_userletter)).setText("110101199001011234");
        // Confirming the region picker without scrolling accepts its initial selection. The label
        // must then be non-empty, because an empty region blocks submission.
        tap(form, R.id.rl_place);
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        assertFalse(text(form.getWindow().getDecorView(), R.id.tv_place).isEmpty());
        takePhoto(form, R.id.img_idcard_front, "front.jpg", "ID_Front_IMG");
        takePhoto(form, R.id.img_idcard_back, "back.jpg", "ID_Back_IMG");

        // The first submit lacks the agreement box and must be refused at once with a toast. The
        // second, with the box checked, goes to the server.
        tap(form, R.id.leave_updata);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.ck_agree)).setChecked(true);
        tap(form, R.id.leave_updata);
        awaitToast("提交成功，请支付升级费用");

        // The server record must carry the typed name, and both photo fields must name objects
        // really stored in OSS, not just any key string.
        RecommendApi.Application application = RecommendApi.state(TravelServer.store()).applications.get(0);
        assertEquals("张三", application.fields.get("name"));
        for (String photo : new String[]{"idCardFront", "idCardBack"}) {
            assertNotNull(photo, OssApi.object(TravelServer.store(), application.fields.get(photo)));
        }

        // Polls for a showing dialog that contains the amount view. Until the pay sheet appears,
        // the latest dialog is still the region picker.
        Await.until("pay sheet", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_amount) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥" + RecommendApi.UPGRADE_FEE, text(pay.getWindow().getDecorView(), R.id.tv_pay_amount));
        ((EditText) pay.findViewById(R.id.et_pay_pws)).setText("123456");
        tap(pay.getWindow().getDecorView(), R.id.tv_pay_sure);
        // Confirming the password hands off to the YunPay app. Without it installed, the fee stays
        // unpaid on the server.
        awaitToast("请先安装云付通APP！");
        assertFalse(application.paid);
    }

    @Test
    public void yunPayCallbackBindsTheAccount() {
        Account me = Session.login(PHONE);
        // Mimics the YunPay app returning to YunAuthorityActivity with a nested JSON payload
        // carrying the authorization code C. The activity exchanges the code and binds the account
        // it resolves to.
        Intent callback = new Intent(app, YunAuthorityActivity.class).putExtra("data", "{\"data\":\"{\\\"code\\\":\\\"C\\\"}\"}");
        YunAuthorityActivity authority = Robolectric.buildActivity(YunAuthorityActivity.class, callback).setup().get();
        Await.until("bound", () -> me.yunPay != null);
        awaitToast("绑定成功");
        // A successful binding sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(authority).getNextStartedActivity().getComponent().getClassName());

        MyFragment my = openMyTabLoggedIn();
        // The new binding must reach both the tab's in-memory profile and the locally stored
        // LitePal copy.
        assertEquals(me.yunPay, my.userInfo.getYunPay());
        assertEquals(me.yunPay, DataSupport.findFirst(UserInfo.DataBean.class).getYunPay());
    }

    @Test
    public void upgradeFormWithoutARegionIsNotSent() throws Exception {
        Account me = Session.login(PHONE);
        me.yunPay = "yp-bound-openid";
        // Opened directly, without the picker, so the region label stays empty while every other
        // field is valid.
        MyNewRecomentActivity form = Robolectric.buildActivity(MyNewRecomentActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_usersimple_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_card_type)).setText("13800000012");
        ((EditText) form.findViewById(R.id.et_userletter)).setText("110101199001011234");
        takePhoto(form, R.id.img_idcard_front, "front.jpg", "ID_Front_IMG");
        takePhoto(form, R.id.img_idcard_back, "back.jpg", "ID_Back_IMG");
        ((CheckBox) form.findViewById(R.id.ck_agree)).setChecked(true);

        tap(form, R.id.leave_updata);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        // Gives any request the submit might have sent a chance to finish before the server is
        // checked for applications.
        Await.until("idle", () -> true);
        assertTrue(RecommendApi.state(TravelServer.store()).applications.isEmpty());
    }

    /** The YunPay app's answer to a payment, as it broadcasts it; 1000 is a payment made. */
    private void payResult(int status) {
        // The broadcast carries order UP1 and a pay-type return. Idling delivers it to receivers
        // registered on the main looper before the caller asserts.
        app.sendBroadcast(new Intent(PaySucOrderOtherReceiver.ACTION)
                .putExtra(ConstantsOther.RETURN_TYPE, ConstantsOther.RETURN_TYPE_PAY)
                .putExtra(ConstantsOther.DATA, "{}")
                .putExtra(ConstantsOther.ORDERID, "UP1")
                .putExtra(ConstantsOther.RESULT_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upgradeFeePaymentResultsOpenTheirResultPageWhileTheFormIsOpen() {
        Session.login(PHONE);
        ActivityController<MyNewRecomentActivity> controller = Robolectric.buildActivity(MyNewRecomentActivity.class).setup();
        MyNewRecomentActivity form = controller.get();

        // 2000 is not the success code. The form must report the order as failed and open the
        // result page with type 0. Success then opens it with type 1.
        payResult(2000);
        assertEquals("订单：UP1,支付失败！", ShadowToast.getTextOfLatestToast());
        Intent failed = shadowOf(form).getNextStartedActivity();
        assertEquals(MyrecomentResultActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(0, failed.getIntExtra("type", -1));

        payResult(ConstantsOther.RESULT_STATUS_CODE_SUCC);
        assertEquals("订单：UP1,支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(form).getNextStartedActivity().getIntExtra("type", -1));

        // Once the form is destroyed its receiver no longer reacts, so a later success broadcast
        // starts nothing.
        controller.pause().stop().destroy();
        payResult(ConstantsOther.RESULT_STATUS_CODE_SUCC);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void yunPayCallbackReportsAServerItCannotReach() throws Exception {
        Session.login(PHONE);
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves that port with nothing
        // listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The factory caches its client in the static mHomeApi. Clearing it keeps requests from
        // reusing the client built for the reachable server, and the finally block restores both
        // it and the base URL property for later tests.
        Field api = InsuranceApiFactory.class.getDeclaredField("mHomeApi");
        api.setAccessible(true);
        Object reachable = api.get(null);
        String baseUrl = System.getProperty(TravelServer.BASE_URL_PROPERTY);
        System.setProperty(TravelServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed);
        api.set(null, null);
        try {
            YunAuthorityActivity exchange = Robolectric.buildActivity(YunAuthorityActivity.class).setup().get();
            // Both the code exchange and the binding request must show the network-error string
            // and finish the activity when the server cannot be reached.
            exchange.authorizeLogin("C");
            awaitToast(app.getString(R.string.server_net_error));
            assertTrue(exchange.isFinishing());

            // Clears toasts so the second wait cannot pass on the first activity's identical
            // message.
            ShadowToast.reset();
            YunAuthorityActivity binding = Robolectric.buildActivity(YunAuthorityActivity.class).setup().get();
            binding.bingdate("yp-openid");
            awaitToast(app.getString(R.string.server_net_error));
            assertTrue(binding.isFinishing());
        } finally {
            System.setProperty(TravelServer.BASE_URL_PROPERTY, baseUrl);
            api.set(null, reachable);
        }
    }
}
