/*
 * Shows payment settings and sends each row to its password screen. init marks the page loaded,
 * binds views, styles the toolbar and reads the first stored user into a field that onViewClicked
 * reuses. Every decision therefore uses the user found when init ran. The tvShow and tvClose
 * colors reflect whether that user has a gesture password.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.model.UserInfo;

import org.litepal.crud.DataSupport;

public class PaySetingActivity extends BaseAct {
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_setpay)
    RelativeLayout rlSetpay;
    @BindView(R.id.rl_resetpay)
    RelativeLayout rlResetpay;
    @BindView(R.id.rl_find_pay)
    RelativeLayout rlFindPay;
    @BindView(R.id.rl_find_guest)
    RelativeLayout rlFindGuest;
    private UserInfo.DataBean user;
    private Intent intent;
    @BindView(R.id.gest_key)
    TextView gestKey;
    @BindView(R.id.img_inter)
    ImageView imgInter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_paysetting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Marks the page as loaded and shows it at once, since this screen fetches nothing.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        // Views must be bound before the color logic below touches tvShow and tvClose.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("支付设置");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The user is read once here and kept for onViewClicked; null means no user row is stored.
        user = DataSupport.findFirst(UserInfo.DataBean.class);
        // With no stored user or no gesture password, tvShow is highlighted and tvClose greyed;
        // with one, the colors are swapped.
        if (user == null || user.getGesturesPassword() == null) {
            tvShow.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvClose.setTextColor(Color.parseColor("#999999"));
        } else {
            tvShow.setTextColor(Color.parseColor("#999999"));
            tvClose.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick({R.id.rl_setpay, R.id.rl_resetpay, R.id.rl_find_pay, R.id.rl_find_guest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setpay:
                // Without a stored user, setting a pay password starts with login. With an empty
                // or null pay password it goes to the phone step; otherwise it only toasts that a
                // trade password is already set.
                if (user == null) {
                    LoginActivity.instance(this);
                } else {
                    if (TextUtils.isEmpty(user.getPayPassword())) {
                        PwsSetingPhonesActivity.newinstance(this);
                    } else {
                        Toast.makeText(aty, "已设置过交易密码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rl_resetpay:
                // The reset and find rows do not check user. Finding the pay password reuses the
                // same phone screen as first-time setup.
                PwsSetingOldpwsActivity.instance(this);
                break;
            case R.id.rl_find_pay:
                PwsSetingPhonesActivity.newinstance(this);
                break;
            case R.id.rl_find_guest:
                // Opens the gesture screen with no extras; the intent field is assigned only here.
                intent = new Intent(this, GuestureOpenActivity.class);
                startActivity(intent);
                break;
        }
    }
}
