/*
 * Exercises the settings screen and the screens it opens, checking the app's stored state through
 * SPCache and LitePal and the server's account record. setUp logs in and starts AppSettingActivity
 * from a host activity. Each test then taps through screens by following the intents they start.
 * Tests covering password change and validation, logout, the message switch, version checking and
 * YunPay binding build on that one settings instance.
 */
package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.host;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import travelserver.Account;
import travelserver.Catalogue;
import travelserver.TravelServer;

/**
 * The settings screen, as the "my" page's settings icon opens it for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {

    private static final String PHONE = "13700000001";

    private Account account;
    private AppSettingActivity settings;

    @Before
    public void setUp() {
        account = Session.login(PHONE);
        FragmentActivity host = host();
        // instance(host) starts the settings screen from the host, and follow then builds it from
        // that intent.
        AppSettingActivity.instance(host);
        settings = follow(host, AppSettingActivity.class);
    }

    /** Lets ButterKnife's one-tap-per-frame guard reset before the next test. */
    @After
    public void idle() {
        Await.until("idle", () -> true);
    }

    private LoginPwsSettingActivity passwordScreen() {
        tap(settings, R.id.rl_pws_setting);
        return follow(settings, LoginPwsSettingActivity.class);
    }

    @Test
    public void changesTheLoginPasswordAndLogsInWithTheNewOne() {
        LoginPwsSettingActivity pws = passwordScreen();
        // After a successful change the password screen finishes and opens login. Logging in with
        // the new password must store the server's current token for this account.
        type(pws, R.id.et_oldpws, Session.PASSWORD);
        type(pws, R.id.et_newpws, "fresh-pass9");
        type(pws, R.id.et_againpws, "fresh-pass9");
        tap(pws, R.id.tv_sure);
        Await.until("password changed", pws::isFinishing);
        assertTrue(account.passwordIs(Md5Utils.encryptH("fresh-pass9")));

        LoginActivity login = follow(pws, LoginActivity.class);
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_psw, "fresh-pass9");
        tap(login, R.id.tv_sure);
        Await.until("login", login::isFinishing);
        assertEquals(TravelServer.store().tokenOf(account), SPCache.getString("token", ""));
    }

    @Test
    public void passwordFormRefusesEmptyMismatchedAndWrongPasswords() {
        LoginPwsSettingActivity pws = passwordScreen();
        // Validation runs in order: missing old password, missing repeat, mismatch. Only when all
        // three pass does the request reach the server, which rejects the wrong old password. The
        // stored password stays unchanged.
        tap(pws, R.id.tv_sure);
        awaitToast("请输入原密码");
        type(pws, R.id.et_oldpws, "not-mine");
        type(pws, R.id.et_newpws, "fresh-pass9");
        tap(pws, R.id.tv_sure);
        awaitToast("请再次输入新密码");
        type(pws, R.id.et_againpws, "fresh-pass8");
        tap(pws, R.id.tv_sure);
        awaitToast("两次输入的密码不一致");
        type(pws, R.id.et_againpws, "fresh-pass9");
        tap(pws, R.id.tv_sure);
        awaitToast("原密码错误");
        assertFalse(pws.isFinishing());
        assertTrue(account.passwordIs(Md5Utils.encryptH(Session.PASSWORD)));
    }

    @Test
    public void logsOut() {
        // Logout completes synchronously. The screen finishes, the login flag and token are
        // cleared, and the local profile row is deleted.
        tap(settings, R.id.rl_loginout);
        assertTrue(settings.isFinishing());
        assertFalse(SPCache.getBoolean("islogin", true));
        assertEquals("", SPCache.getString("token", ""));
        assertNull(DataSupport.findFirst(UserInfo.DataBean.class));
    }

    @Test
    public void messageSwitchTurnsOffAndOn() {
        // The defaults are chosen so each check proves a stored value. The first passes when the
        // setting is unset or on, the second only if false was stored, and the third only if true
        // was stored.
        assertTrue(SPCache.getBoolean("message", true));
        tap(settings, R.id.rl_message);
        assertFalse(SPCache.getBoolean("message", true));
        tap(settings, R.id.rl_message);
        assertTrue(SPCache.getBoolean("message", false));
    }

    @Test
    public void aboutOffersTheNewVersionAndOpensCompanyPages() {
        tap(settings, R.id.rl_new_band);
        AboutNiuBaiActivity about = follow(settings, AboutNiuBaiActivity.class);
        assertEquals("关于牛掰", text(about, R.id.tv_custom_toolbar_title));

        tap(about, R.id.rl_user_phone);
        Await.until("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本有重大更新，是否立即更新？", ((android.widget.TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        // Confirming the update dialog hands the release's download address to a VIEW intent.
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.travel.example/android/travel-3.1.0.apk", download.getDataString());

        tap(about, R.id.lv_copany);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("公司介绍", page.getStringExtra("title"));
    }

    @Test
    public void aboutSaysUpToDateWhenTheReleaseIsNotAboveTheInstalledVersion() throws Exception {
        // Catalogue data is shared across tests, so release "2" gets the installed versionCode
        // only inside try and is restored in finally. With the release not above the installed
        // version, the about screen must report that the app is current.
        JsonObject release = Catalogue.get("appVersions").getAsJsonObject().getAsJsonObject("2");
        JsonElement published = release.get("versionNum");
        release.addProperty("versionNum", settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionCode);
        try {
            tap(settings, R.id.rl_new_band);
            AboutNiuBaiActivity about = follow(settings, AboutNiuBaiActivity.class);
            tap(about, R.id.rl_user_phone);
            awaitToast("已是最新版本");
        } finally {
            release.add("versionNum", published);
        }
    }

    @Test
    public void yunPayBindingNeedsTheYunPayApp() {
        tap(settings, R.id.rl_third_login);
        ThirdLoginManageActivity third = follow(settings, ThirdLoginManageActivity.class);
        // No YunPay app is installed under Robolectric, so binding stops at the install prompt.
        tap(third, R.id.yunbind);
        awaitToast("请先安装云付通APP！");
    }
}
