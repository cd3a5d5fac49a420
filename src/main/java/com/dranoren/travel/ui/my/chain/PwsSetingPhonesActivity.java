/*
 * Resets the payment password by SMS on one screen. The user requests a code for the phone stored
 * in the local user record, types the code and a new password, and submits both to reSetPayPsd
 * together with the saved token. A single TextWatcher on both input fields calls checkstatue on
 * every edit, which enables the confirm button only while both fields hold text. The send button
 * runs the same countdown and code request as the one-step screen, with the Subscription kept in
 * time_sub for onDestroy. A reply code of 1 from the reset request closes the screen.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.BankCard;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通过短信验证码重置支付密码
 */
public class PwsSetingPhonesActivity extends BaseAct {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.et_paypws)
    ClearableEditText etPaypws;
    /**
     * Rebuilt on each send tap with the phone and sign of the latest code request.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_pws_phones;
    }


    public static void newinstance(Context context) {
        Intent intent = new Intent(context, PwsSetingPhonesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取短信验证码
     */
    public void getSetPayPwdCode(HashMap hashMap) {
        // Every success reply is toasted as it is, and the countdown already running is left
        // alone.
        HttpUtils.invoke(PwsSetingPhonesActivity.this, this, InsuranceApiFactory.getmHomeApi().getSetPayPwdCode(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel bank) {
                Toast.makeText(PwsSetingPhonesActivity.this, "" + bank.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        // Binding must come before tvPhone, tvCode and etPaypws are used below.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The number shown, and later sent with the reset, comes from the first UserInfo.DataBean
        // row in the local LitePal store.
        UserInfo.DataBean userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            Toast.makeText(aty, "无法获取到手机号码", Toast.LENGTH_SHORT).show();
            // finish() does not return from init, so the rest of the method still runs, including
            // attaching the watchers.
            finish();
        }
        tvPhone.setText(userInfo.getPhone());
        // The same watcher instance serves both fields, so an edit to either one re-evaluates the
        // button.
        tvCode.addTextChangedListener(textWatcher);
        etPaypws.addTextChangedListener(textWatcher);
    }

//监听数据变化
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including clearing a field, so the button turns off again when
            // either field becomes empty.
            checkstatue();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables tvSure only when both the code and the new password are non-empty. It runs only
     * after an edit, so the button's state before the first keystroke comes from the layout.
     */
    public void checkstatue() {
        if (!TextUtils.isEmpty(tvCode.getText().toString()) && !TextUtils.isEmpty(etPaypws.getText().toString())) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick reaches the views after destroy; time_sub stays null if
        // no code was requested.
        if (time_sub != null) {
            time_sub.unsubscribe();
        }

    }

    @OnClick({R.id.tv_sure, R.id.tv_code_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                //先确认短信验证码
                if (TextUtils.isEmpty(tvCode.getText().toString())) {
                    Toast.makeText(aty, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The password is not checked in this branch; once an edit has happened,
                    // checkstatue keeps the button disabled while that field is empty.
                    reSetPayPsd();
                }



                break;
            case R.id.tv_code_phone:
                //点击获取验证码进入倒计时
                //60秒时间
                setdownCount(60);
                // Built after the countdown starts, so the send button is already disabled when
                // the request goes out.
                hashMap = new HashMap<>();
                // The sign sent with the phone is Md5Utils.encryptH of the same number with a
                // fixed suffix.
                hashMap.put("phone", tvPhone.getText().toString());
                //MD5加密数据来源自己的手机号码
                hashMap.put("sign", Md5Utils.encryptH(tvPhone.getText().toString() + "nb"));
                //发送短信
                getSetPayPwdCode(hashMap);
                break;
        }
    }

    //倒计时的订阅
    private Subscription time_sub;

    //开始发送验证码的倒计时
    public void setdownCount(final int count) {
        // Disables and greys the send button. Each tick relabels it with the seconds left, and the
        // zero tick re-enables it and restores its text.
        tvCodePhone.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1<Long> timerSubscriber = new Action1<Long>() {
            @Override
            public void call(Long num) {
                if (num  > 0) {
                    if (tvCodePhone != null) {
                        tvCodePhone.setText(num + "S后重新发送");
                    }
                }
                if (num == 0) {
                    if (tvCodePhone != null) {
                        tvCodePhone.setEnabled(true);
                        tvCodePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvCodePhone.setText("发送验证码");
                    }

                }
            }
        };
        // For count 60, take(61) passes interval values 0 to 60, and count - item maps them to 60
        // down to 0, one per second, so the button is usable again after 61 seconds. Results are
        // observed on the main thread because they change views.
        time_sub = Observable
                .interval(1L, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long item) {
                        return count - item;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(timerSubscriber);
    }


    /**
     * Sends the saved token, the displayed phone, the typed code and the new password to the reset
     * endpoint; the password field's text is passed through Md5Utils.encryptH before it is put in
     * the map.
     */
    public void reSetPayPsd(){
        HashMap<String, String> map = new HashMap<>();
        // SPCache is read with an empty default, so the request is still sent when no token is
        // stored.
        map.put("token", SPCache.getString("token", "") + "");
        map.put("phone", tvPhone.getText().toString() + "");
        map.put("messageCode", tvCode.getText().toString() + "");
        map.put("newPayPsd", Md5Utils.encryptH(etPaypws.getText().toString()) + "");
        HttpUtils.invoke(PwsSetingPhonesActivity.this, this, InsuranceApiFactory.getmHomeApi().reSetPayPsd(map), new CallBack<BankCard>() {
            @Override
            public void onResponse(BankCard bank) {
                Toast.makeText(PwsSetingPhonesActivity.this, "" + bank.getMsg(), Toast.LENGTH_SHORT).show();
                // Only code 1 closes the screen. Any other code leaves the inputs in place after
                // the message is shown, so the user can correct them and submit again.
                if (bank.getCode() == 1) {
                    finish();
                }
            }

        });
    }
}
