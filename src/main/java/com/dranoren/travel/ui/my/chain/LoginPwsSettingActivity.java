/*
 * Checks the three password fields when the sure button is tapped, then posts the change.
 * onViewClicked checks the fields in order and shows the first problem as a toast; only when all
 * checks pass does updatePsd send the stored token with both passwords run through
 * Md5Utils.encryptH. On a server code of 1 the login screen opens and this screen closes; any
 * other code only shows the server's message.
 */
package com.dranoren.travel.ui.my.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

/**
 * 登录密码设置: the old login password and the new one twice. After the change the user logs in
 * again with the new password.
 */
public class LoginPwsSettingActivity extends BaseAct {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_oldpws)
    ClearableEditText etOldpws;
    @BindView(R.id.et_newpws)
    ClearableEditText etNewpws;
    @BindView(R.id.et_againpws)
    ClearableEditText etAgainpws;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_pws_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("登录密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String oldPws = getInputStr(etOldpws);
        String newPws = getInputStr(etNewpws);
        // The checks run in field order, so the toast names the first empty or mismatched field.
        // Example: old and new filled but the confirmation empty shows the third message.
        if (TextUtils.isEmpty(oldPws)) {
            ToastUtils.showShort("请输入原密码");
        } else if (TextUtils.isEmpty(newPws)) {
            ToastUtils.showShort("请输入新密码");
        } else if (TextUtils.isEmpty(getInputStr(etAgainpws))) {
            ToastUtils.showShort("请再次输入新密码");
        } else if (!newPws.equals(getInputStr(etAgainpws))) {
            ToastUtils.showShort("两次输入的密码不一致");
        } else {
            updatePsd(oldPws, newPws);
        }
    }

    private void updatePsd(String oldPws, String newPws) {
        HashMap<String, String> params = new HashMap<>();
        // A missing token is sent as an empty string rather than left out.
        params.put("token", SPCache.getString("token", ""));
        // Only the encryptH results go into the map, and the same function is used for both
        // passwords.
        params.put("oldPassWord", Md5Utils.encryptH(oldPws));
        params.put("newPassWord", Md5Utils.encryptH(newPws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().centerupdatePsd(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel comModel) {
                // Adding "" turns a null message into the text "null" instead of passing null to
                // the toast.
                ToastUtils.showShort(comModel.getMsg() + "");
                if (comModel.getCode() == 1) {
                    // The login screen is started before finish, so the user goes straight to
                    // logging in with the new password.
                    LoginActivity.instance(aty);
                    finish();
                }
            }
        });
    }
}
