/*
 * Binds a phone number to the login type and open id that the caller supplied. The user enters a
 * phone number, asks for an SMS code, types the code and then confirms. The static launcher stores
 * two extras that bindPhonePwd reads back later. Both input fields share one watcher, which
 * enables the confirm button only while neither field is empty. Requesting a code starts a
 * countdown subscription held in time_sub, and onDestroy releases it.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BangDingPhoneActivity extends BaseAct  {

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.tv_phone)
    EditText tv_phone;

    @BindView(R.id.tv_regist_agreed)
    TextView tv_regist_agreed;

    @BindView(R.id.tv_phone_code)
    EditText tv_phone_code;
    @Override
    protected int getContentLayout() {
        return R.layout.bind_phone_activity;
    }

    /**
     * The extra keys "logintype" and "openid" must match the ones read in bindPhonePwd. A missing
     * logintype is read back as 0 there.
     */
    public static void  instance(Context activity,int logintype,String openid){
        Intent intent= new Intent(activity,BangDingPhoneActivity.class);
        intent.putExtra("logintype",logintype);
        intent.putExtra("openid",openid);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills the @BindView fields through the generated BangDingPhoneActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    /**
     * Holds only the latest countdown subscription. Because the send button stays disabled until a
     * countdown ends, a new one is never started while an earlier one is still running.
     */
    private Subscription time_sub;

    @Override
    protected void initData() {
        // The page is marked as loaded at once because this screen makes no request before it is
        // shown.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("绑定手机号码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        tv_phone.addTextChangedListener(TextWatcher);
        tv_phone_code.addTextChangedListener(TextWatcher);
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank trimmed phone number is rejected here. In that case neither the
                // code request nor the countdown starts.
                if(TextUtils.isEmpty(tv_phone.getText().toString().trim())){
                    Toast.makeText(aty,"手机号码为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                sendPhonePwd();
                // The countdown starts as soon as the request is sent, whatever the response turns
                // out to be.
                setdownCount(count);
            }
        });
        tv_regist_agreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(aty,"注册协议",Constants.registerProtocal,false);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhonePwd();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(time_sub!=null)
            time_sub.unsubscribe();
    }

    /**
     * Length of the resend countdown in seconds, passed to setdownCount.
     */
    int count = 60;
    /**
     * One shared watcher re-evaluates the confirm button whenever either field changes.
     */
    TextWatcher TextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sends the field text untrimmed. loginType is converted to a string, so a missing extra
     * becomes "0". The server message is always shown, and MainActivity opens only when the
     * response code equals 1.
     */
    public void bindPhonePwd() {
        Map<String, String> param = new HashMap<>();
        param.put("phone", tv_phone.getText().toString());
        param.put("smsCode", tv_phone_code.getText().toString());
        param.put("loginType", getIntent().getIntExtra("logintype",0)+"");
        param.put("openId", getIntent().getStringExtra("openid"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().bindingPhone(param), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel json) {
                Toast.makeText(BangDingPhoneActivity.this, json.getMsg()+"", Toast.LENGTH_SHORT).show();
                if(json.getCode()==1){
                    Intent intent= new Intent(BangDingPhoneActivity.this,MainActivity.class);
                    startActivity(intent);
                }
            }

        });
    }
    /**
     * The confirm button is enabled exactly when both the phone field and the code field hold at
     * least one character.
     */
    public  void checkState(){
        if(!TextUtils.isEmpty(tv_phone.getText().toString())&&!TextUtils.isEmpty(tv_phone_code.getText().toString())){
            tv_sure.setEnabled(true);
        }else{
            tv_sure.setEnabled(false);
        }
    }

    public void sendPhonePwd() {
        Map<String, String> param = new HashMap<>();
        param.put("phone", tv_phone.getText().toString());
        // The sign is Md5Utils.encryptH applied to the phone number with a fixed suffix appended,
        // and it must match whatever the server computes.
        param.put("sign", Md5Utils.encryptH(tv_phone.getText().toString()+"nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getBindingCode(param), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel json) {
                Toast.makeText(BangDingPhoneActivity.this, json.getMsg()+"", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * interval emits 0, 1, 2 and so on, one value per second. take(downCount+1) limits it to
     * downCount+1 ticks, and map turns each tick into downCount - tick. With 60 the labels run
     * from 60 down to 0, and the first one appears after one second. At 0 the button is enabled
     * again and its text and colour are restored. The null checks guard against the view field
     * being cleared.
     */
    public  void setdownCount(int downCount){
        tv_send_code.setTextColor(getResources().getColor(R.color.txt_third_color));
        tv_send_code.setEnabled(false);
        Action1<Long> onNext = new Action1<Long>() {
            @Override public void call(Long mun) {
                if(mun>0&&tv_send_code!=null) tv_send_code.setText(String.valueOf(mun + "S后重新发送"));
                if(mun==0&&tv_send_code!=null) { tv_send_code.setEnabled(true); tv_send_code.setTextColor(getResources().getColor(R.color.colorPrimary));tv_send_code.setText("发送验证码"); }
            }
        };
        time_sub=      Observable.interval(1, TimeUnit.SECONDS)
                .take(downCount+1)
                .map(new Func1<Long, Long>() {
                    @Override public Long call(Long aLong) {
                        return downCount - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onNext);
    }
}
