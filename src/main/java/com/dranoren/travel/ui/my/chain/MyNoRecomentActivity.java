/*
 * Shows the recommendation entry screen and, when its level-up text is tapped, checks the locally
 * stored user. Without a linked YunPay value it shows a prompt and opens the third-party account
 * management screen; otherwise it opens the new-recommendation screen. BaseAct drives setup
 * through getContentLayout and init, and init binds views before styling the toolbar.
 * gerYunPayAuthorize separately requests authorization parameters from the home API and hands the
 * five returned values to the SDK login helper.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.model.AuthorizeLoginModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.obterel.yunpaysdk.YunAuthorizedLogUtils;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class MyNoRecomentActivity extends BaseAct {

    @BindView(R.id.tv_levelup)
    TextView tvLevelup;

    /**
     * Starts this screen from the given context with no extras.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, MyNoRecomentActivity.class));
    }

    /**
     * 获取云付通授权参数并调起授权
     */
    public void gerYunPayAuthorize() {
        HashMap<String, String> param = new HashMap<>();
        // The request map is sent empty. On response the message is toasted first, then clientId,
        // versionName, encryptType, sign and tradeTime are passed in that order to toLog, with
        // this activity as context.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().gerYunPayAuthorize(param), new CallBack<AuthorizeLoginModel>() {
            @Override
            public void onResponse(AuthorizeLoginModel result) {
                Toast.makeText(MyNoRecomentActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                String clientId = result.getData().getClientId();
                String versionName = result.getData().getVersionName();
                String encryptType = result.getData().getEncryptType();
                String sign = result.getData().getSign();
                String tradeTime = result.getData().getTradeTime();
                YunAuthorizedLogUtils.toLog(MyNoRecomentActivity.this, clientId, versionName, encryptType, sign, tradeTime);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_no_recomment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must happen before anything reads tvLevelup, and it is also what links
        // tv_levelup to onViewClicked.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我的推荐");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    @OnClick(R.id.tv_levelup)
    public void onViewClicked() {
        // Reads the first UserInfo.DataBean row from the local LitePal store. The branch below
        // depends only on whether its YunPay value is null.
        UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
        //是否绑定云付通账号
        if (user.getYunPay() == null) {
            Toast.makeText(aty, "请先绑定云付通账号", Toast.LENGTH_SHORT).show();
            //跳转第三方账号管理页面
            ThirdLoginManageActivity.instance(this);
        } else {
            MyNewRecomentActivity.instance(this);
        }
    }
}
