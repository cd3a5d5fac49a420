/*
 * Resets a forgotten password by phone: the user enters a number, requests an SMS code, then
 * enters the code and a new password. ButterKnife binds the fields in init. initData sets up the
 * toolbar and attaches one shared TextWatcher to the three inputs, which keeps the confirm button
 * enabled only when all are filled. Sending a code starts a 60-second countdown on the send button
 * and calls getFindPasswordCode. Confirming posts the phone, the code and the hashed new password
 * to updatePsd, and the screen closes on the response. The countdown subscription lives in
 * time_sub and is cancelled in onDestroy.
 */
package com.dranoren.travel.ui.home.chain;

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
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.CommonDialog;
import com.dranoren.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseAct {

    @BindView(R.id.clearableEditText)
    ClearableEditText clearableEditText;
    @BindView(R.id.phone_cet)
    ClearableEditText phoneCet;
    @BindView(R.id.phone_pws_cet)
    ClearableEditText phonePwsCet;
    @BindView(R.id.phone_new_pwd_cet)
    ClearableEditText phoneNewPwdCet;
    @BindView(R.id.tv_phone_sendcode)
    TextView tvPhoneSendcode;
    @BindView(R.id.tv_sure)
    TextView reSetPws;
    private CommonDialog dialog;
    /**
     * The running countdown, kept so onDestroy can stop it; it is replaced each time a code is
     * sent.
     */
    private Subscription time_sub;


    public static void instance(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shared by all three inputs, so every keystroke re-evaluates the confirm button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkStatue();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void checkStatue() {
        // Requires phone, code and new password to be non-empty; clearableEditText is not part of
        // the check.
        if (!TextUtils.isEmpty(phoneCet.getText().toString()) && !TextUtils.isEmpty(phonePwsCet.getText().toString())
                && !TextUtils.isEmpty(phoneNewPwdCet.getText().toString())) {
            reSetPws.setEnabled(true);
        } else {
            reSetPws.setEnabled(false);
        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Puts the loading page into its success state before showing it, since this screen makes
        // no initial request.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);//设置状态栏颜色
        setBarLeftIcon(R.mipmap.login_back);//设置左边返回图标
        setTitle("忘记密码");//设置标题
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        phoneCet.addTextChangedListener(textWatcher);
        phonePwsCet.addTextChangedListener(textWatcher);
        phoneNewPwdCet.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks stop touching the send button after the screen is
        // destroyed.
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }

    @OnClick({R.id.tv_phone_sendcode, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_sendcode:
                // An empty phone number stops here, before the countdown starts or any request
                // goes out.
                if (TextUtils.isEmpty(phoneCet.getText().toString())) {
                    Toast.makeText(aty, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request and runs whatever the request's outcome.
                setdownCount(60);
                sendPhonePwd();
                break;
            case R.id.tv_sure:
                reSetPws();
                break;
        }
    }

    public void reSetPws() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneCet.getText().toString());
        map.put("messageCode", phonePwsCet.getText().toString());
        // The new password is sent only as the Md5Utils.encryptH hash, never as typed.
        map.put("newPassWord", Md5Utils.encryptH(phoneNewPwdCet.getText().toString()));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePsd(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel response) {
                Toast.makeText(ForgetPwdActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                // Shows the server message, then leaves the screen on any response the callback
                // receives.
                goBack();
            }
        });
    }

    public void sendPhonePwd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneCet.getText().toString());
        // sign is the Md5Utils.encryptH hash of the phone number with a fixed suffix appended.
        map.put("sign", Md5Utils.encryptH(phoneCet.getText().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getFindPasswordCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel response) {
                Toast.makeText(ForgetPwdActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 短信发送倒计时
     */
    public void setdownCount(final int count) {
        // The button stays grey and disabled for the whole countdown.
        tvPhoneSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvPhoneSendcode.setEnabled(false);
        Action1 countdownAction = new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Values above zero show the seconds left; zero restores the button's colour, text
                // and enabled state.
                if (aLong > 0 && tvPhoneSendcode != null) {
                    tvPhoneSendcode.setText(String.valueOf(aLong + "S后重新发送"));
                }
                if (aLong == 0 && tvPhoneSendcode != null) {
                    tvPhoneSendcode.setEnabled(true);
                    tvPhoneSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvPhoneSendcode.setText("发送验证码");
                }
            }
        };
        // interval emits 0, 1, 2 and so on once a second. take(count + 1) keeps count + 1 ticks,
        // and map turns tick n into count - n. With count 60, the button shows 60 down to 1 and is
        // re-enabled at 0, about 61 seconds later. Values are observed on the main thread so the
        // callback can update the TextView.
        time_sub = Observable.interval(1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(countdownAction);
    }
}
