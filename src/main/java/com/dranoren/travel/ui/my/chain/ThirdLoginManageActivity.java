/*
 * Shows the third-party login management screen and starts a YunPay authorized login when the
 * yunbind view is tapped. The tap requests authorization parameters from the server and toasts the
 * returned message. On code 1 it hands the clientId, versionName, encryptType, sign and tradeTime
 * from the response data to YunAuthorizedLogUtils.toLog, which starts the login.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.model.AuthorizeLoginModel;
import com.obterel.yunpaysdk.YunAuthorizedLogUtils;

import java.util.HashMap;

public class ThirdLoginManageActivity extends BaseAct {

    public static void instance(Context context) {
        Intent intent = new Intent(context, ThirdLoginManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_third_loginmanage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("第三方登录账号管理");
        // Marks the loading page as loaded and shows it at once, since the screen needs no data
        // before use.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The yunbind view is looked up inside loadingPageView rather than on the activity itself.
        loadingPageView.findViewById(R.id.yunbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gerYunPayAuthorize();
            }
        });
    }

    /**
     * Sends an empty parameter map, so no token goes with this request. The message toast appears
     * for every response, and only code 1 goes on to the login call.
     */
    public void gerYunPayAuthorize() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().gerYunPayAuthorize(params), new CallBack<AuthorizeLoginModel>() {


            @Override
            public void onResponse(AuthorizeLoginModel authorizeLoginModel) {
                Toast.makeText(ThirdLoginManageActivity.this, "" + authorizeLoginModel.getMsg(), Toast.LENGTH_SHORT).show();
                // With code 1, the response data supplies all five arguments of the login call.
                if (authorizeLoginModel.getCode() == 1) {
                    YunAuthorizedLogUtils.toLog(ThirdLoginManageActivity.this, authorizeLoginModel.getData().getClientId(),
                            authorizeLoginModel.getData().getVersionName(),
                            authorizeLoginModel.getData().getEncryptType(),
                            authorizeLoginModel.getData().getSign(),
                            authorizeLoginModel.getData().getTradeTime());
                }

            }
        });

    }

}
