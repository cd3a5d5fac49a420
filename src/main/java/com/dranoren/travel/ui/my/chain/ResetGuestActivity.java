/*
 * Lets the user request an SMS code for the phone number stored on the device, then verify it
 * before resetting the gesture password. init shows the stored phone. The send button starts a
 * 60-second countdown and requests a code. The confirm button checks the code's length and posts
 * it with the token and phone. Result code 1 opens SetsecretActivity in reset mode with the
 * verified code.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 重置手势密码
 */

public class ResetGuestActivity extends BaseAct {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Countdown started by setdownCount, held so onDestroy can stop the ticks. Each countdown
     * replaces the previous reference.
     */
    private Subscription time_sub;

    public static void instance(Context context) {
        Intent intent = new Intent(context, ResetGuestActivity.class);

        context.startActivity(intent);
    }

    //验证短信验证码

    public void gestures_verifySmsCode() {
        // Request body: the cached token (an empty string when none is stored), the displayed
        // phone and the code as typed. It is not trimmed here, though the trimmed code is what is
        // forwarded on success.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("phone", tvPhone.getText().toString());
        map.put("messageCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().gestures_verifySmsCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel model) {
                // The server message is shown on every response. The "" + prefix turns a null
                // message into the text null instead of throwing.
                Toast.makeText(ResetGuestActivity.this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                // Only result code 1 moves on; any other code leaves the user here to retry.
                if (model.getCode() == 1) {
                    SetsecretActivity.instance(ResetGuestActivity.this, SetsecretActivity.TYPE_RESET, tvCode.getText().toString().trim());
                }

            }
        });


    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_pws_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("重置手势密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The phone comes from the first UserInfo.DataBean row in the LitePal database and is
        // shown in a plain TextView, so the user cannot type a different number here.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            finish();
        }
        tvPhone.setText(dataBean.getPhone());
    }

    //记得销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }

    @OnClick({R.id.tv_code_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                //验证短信验证码
                if (tvCode.getText().length() != 6) {
                    Toast.makeText(aty, "输入的验证码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                gestures_verifySmsCode();
                break;
            case R.id.tv_code_phone:
                // The countdown starts before the request and whatever its outcome, so the button
                // stays locked even if sending fails.
                setdownCount(60);
                getResetGesturesCode();
                break;
        }
    }

    /**
     * interval emits 0, 1, 2, … starting one second after subscribing. take(count + 1) keeps count
     * + 1 ticks, and map turns tick n into count - n. For count 60 the label reads 60S, 59S … 1S,
     * and the final 0 re-enables the button with its original colour and text.
     */
    public void setdownCount(final int count) {
        tvCodePhone.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1<Long> action1 = new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                // The null checks skip updates if the bound field has been cleared while ticks
                // still arrive.
                if (aLong > 0 && tvCodePhone != null) {
                    tvCodePhone.setText(aLong + "S后重新发送");
                }

                if (aLong == 0 && tvCodePhone != null) {
                    tvCodePhone.setEnabled(true);
                    tvCodePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvCodePhone.setText("发送短信验证码");
                }
            }
        };
        Observable observable = Observable.interval(1, TimeUnit.SECONDS);
        // observeOn delivers each value on the main thread so the action may touch views.
        time_sub = observable.take(count + 1).
                map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(action1);
    }

    //发送验证码
    public void getResetGesturesCode() {
        // sign is the Md5Utils.encryptH digest of the phone followed by a fixed suffix, sent next
        // to the plain phone.
        HashMap map = new HashMap();
        map.put("phone", tvPhone.getText().toString());
        map.put("sign", Md5Utils.encryptH(tvPhone.getText().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getResetGesturesCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel model) {

                Toast.makeText(ResetGuestActivity.this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
