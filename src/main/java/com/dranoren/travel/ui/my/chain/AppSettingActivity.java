/*
 * Wires the rows of the settings screen to their actions. init builds the toolbar, shows the app's
 * version name and the message switch state, and sends the clear-cache row to the activity's own
 * onClick, while the other rows go through the ButterKnife onViewClicked handler. The message
 * switch reads and writes one boolean in SPCache, and showMessageSwitch must run after each write
 * to keep the icon in step. Logging out blanks the stored token, clears the login flag and deletes
 * the locally saved UserInfo rows, then closes the screen.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.UserInfo;

import org.litepal.crud.DataSupport;

import java.io.File;

/**
 * 应用设置: version (about), message notice switch, login password, third-party accounts, clearing
 * the cache, and logging out.
 */
public class AppSettingActivity extends BaseAct {

    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.rl_new_band)
    RelativeLayout rlNewBand;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_pws_setting)
    RelativeLayout rlPwsSetting;
    @BindView(R.id.re_clear)
    RelativeLayout reClear;
    @BindView(R.id.rl_third_login)
    RelativeLayout rlThirdLogin;
    @BindView(R.id.rl_loginout)
    TextView rlLoginout;
    @BindView(R.id.tv_name)
    TextView tvName;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, AppSettingActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        try {
            // The version comes from this package's own PackageInfo and is shown with a leading V.
            tvName.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvName.setText("");
        }
        showMessageSwitch();
        // re_clear is not in the @OnClick list; its clicks go through this activity's onClick
        // instead.
        reClear.setOnClickListener(this);
    }

    private void showMessageSwitch() {
        // A missing key counts as true, so notices show as on until the switch is first tapped.
        imgMessage.setImageResource(SPCache.getBoolean("message", true)
                ? R.mipmap.ic_general_switch_pressed : R.mipmap.ic_general_switch_normal);
    }

    @Override
    public void onClick(View v) {
        // super runs first, so any click handling that BaseAct gives is kept.
        super.onClick(v);
        if (v.getId() == R.id.re_clear) {
            clearDir(getCacheDir());
            // getExternalCacheDir can return null when shared storage is not available; clearDir
            // returns at once on null.
            clearDir(getExternalCacheDir());
            ToastUtils.showShort("缓存已清除");
        }
    }

    /**
     * Deletes everything inside dir, depth first, but not dir itself. Children are emptied before
     * their directory because File.delete fails on a directory that is not empty; the results of
     * delete are ignored, so files that cannot be removed stay without any message.
     */
    private static void clearDir(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, so both cases also
        // end here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file);
            }
            file.delete();
        }
    }

    @OnClick({R.id.rl_new_band, R.id.rl_message, R.id.rl_pws_setting, R.id.rl_third_login, R.id.rl_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_band:
                AboutNiuBaiActivity.instance(this);
                break;
            case R.id.rl_message:
                // Flips the stored value; starting from the default true, the first tap stores
                // false.
                SPCache.putBoolean("message", !SPCache.getBoolean("message", true));
                showMessageSwitch();
                break;
            case R.id.rl_pws_setting:
                showActivity(this, LoginPwsSettingActivity.class);
                break;
            case R.id.rl_third_login:
                ThirdLoginManageActivity.instance(this);
                break;
            case R.id.rl_loginout:
                // Blanking the token has the same effect as removing it for callers that read
                // SPCache.getString("token", ""), which then get the empty string either way.
                SPCache.putString("token", "");
                SPCache.putBoolean("islogin", false);
                // Removes every saved UserInfo.DataBean row, so PersonInofActivity's findFirst
                // finds none afterwards.
                DataSupport.deleteAll(UserInfo.DataBean.class);
                ToastUtils.showShort("已退出登录");
                finish();
                break;
        }
    }
}
