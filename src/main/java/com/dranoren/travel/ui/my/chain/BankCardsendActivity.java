/*
 * Lets the user enter an SMS code for a bank card. instance() starts it with the card id as an
 * extra. Tapping the confirm button checks that the code is not empty, then posts the token, card
 * id and code to the verifySmsCode endpoint. Every response message is toasted, and a code of 1
 * opens the wallet screen.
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
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

import rx.Subscription;

public class BankCardsendActivity extends BaseAct {

    @BindView(R.id.tv_code)
    ClearableEditText tvCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private Subscription time_sub;

    /**
     * The card id is stored under "cardid", the same key verifySmsCode reads back from the intent.
     */
    public static void instance(Context context, String cardid){
        Intent intent = new Intent(context, BankCardsendActivity.class);
        intent.putExtra("cardid",cardid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ativity_bankcard_send;
    }

    public void verifySmsCode(){
        HashMap param = new HashMap<>();
        param.put("token", SPCache.getString("token", ""));
        // Appending an empty string turns a missing extra into the text "null" rather than a null
        // value.
        param.put("bankcard",getIntent().getStringExtra("cardid")+"");
        // Reads the field at call time, so whatever the user has typed when confirming is sent.
        param.put("smsCode",tvCode.getText().toString());
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().verifySmsCode(param), new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel res) {

                        // Shown for every response, success or failure; the concatenation keeps a
                        // null message from reaching Toast as null.
                        Toast.makeText(BankCardsendActivity.this,res.getMsg()+"",Toast.LENGTH_SHORT).show();

                        // Only code 1 opens the wallet, and this activity is not finished here, so
                        // it stays on the back stack.
                        if (res.getCode() == 1) {

                            Intent intent = new Intent(BankCardsendActivity.this, WalletActivity.class);
                            startActivity(intent);

                        }
                    }
                });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Marks the loading page as successful and shows it immediately, without waiting on any
        // request.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("短信验证码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(this.getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    /**
     * Both ids are routed here, but only tv_sure has a case, so a tap on tv_send_code reaches
     * default and does nothing.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Blocks the request when the field is empty; a code made only of spaces still
                // passes and is sent.
                if(TextUtils.isEmpty(tvCode.getText().toString())){
                    Toast.makeText(aty,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    verifySmsCode();
                }
                break;
            default:
                break;
        }
    }
}
