/*
 * Handles the result of an external payment SDK's authorization and links it to the user's
 * account. onCreate hands the launching intent to AuthenticationHandler, which calls back
 * onResponse with a JSON string. The code extracted from that string goes to authorizeLogin, whose
 * server reply yields an openId for bingdate. bingdate sends the openId with the stored token and
 * then opens MainActivity. Each step starts the next from its onNext, so the calls always run in
 * this order.
 */
package com.dranoren.travel.authority;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.model.ThirdLoginModel;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.chain.MainActivity;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.YunModel;
import com.obterel.yunpaysdk.AuthenticationHandler;
import com.obterel.yunpaysdk.IAuthenticationHandler;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.annotation.Nullable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:专门用来接受云支付的授权 监听和处理授权流程
 */
public class YunAuthorityActivity extends AppCompatActivity implements IAuthenticationHandler {
    /**
     * Sends the authorization code to the server under the key "code" and continues with bingdate
     * only on a successful reply.
     */
    public void authorizeLogin(String s) {
        Toast.makeText(this,"d---a"+ s,Toast.LENGTH_SHORT).show();
        HashMap<String , String> map=new HashMap<>();
        map.put("code",s);
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toasts and finish() in the callbacks run on the UI thread.
        InsuranceApiFactory.getmHomeApi().authorizeLogin(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<YunModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows a network error and closes the activity, so bingdate is never
                // reached.
                Toast.makeText(YunAuthorityActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNext(YunModel yunModel) {
                 // The openId inside the reply's data is the only value passed on to the binding
                 // step.
                 bingdate(yunModel.getData().getOpenId());
            }
        });
    }

    public void bingdate(String data) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Falls back to an empty string when no token has been cached.
        paramsMap.put("token", SPCache.getString("token", ""));
        paramsMap.put("openId", data);

        InsuranceApiFactory.getmHomeApi()
                .yunPay(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ComModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YunAuthorityActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(ComModel comModel) {
                        // Appending "" turns a null message into the text "null" before it is
                        // shown.
                        Toast.makeText(YunAuthorityActivity.this, comModel.getMsg()+"",Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(YunAuthorityActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the result from this intent and reports it through onResponse on this
        // activity.
        AuthenticationHandler.onHandler(getIntent(), this);
    }

    @Override
    public void onResponse(String s) {
        Gson gson = new Gson();
        ThirdLoginModel yunModel = gson.fromJson(s, ThirdLoginModel.class);
        // The outer model's data field is parsed a second time into DataBean to reach the code.
        ThirdLoginModel.DataBean dataBean = gson.fromJson(yunModel.getData(), ThirdLoginModel.DataBean.class);
        authorizeLogin(dataBean.getCode());
    }
}
