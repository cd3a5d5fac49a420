/*
 * Shows and toggles the gesture-password switch for the locally stored account. init reads the
 * first stored UserInfo.DataBean and sets the switch image, isopen and the reset label from its
 * isOpenGestures flag. Tapping the switch starts SetsecretActivity to close, set or open the
 * gesture. onActivityResult compares a "result" extra with SetsecretActivity's type constants,
 * updates the switch and then re-fetches the account through getpersonInfo. The reset label opens
 * ResetGuestActivity only while isopen is true.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.dranoren.travel.ui.home.chain.LoginActivity;
import com.dranoren.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

// 手势密码界面
public class GuestureOpenActivity extends BaseAct {

    @BindView(R.id.img_ll)
    ImageView imgLl;
    /**
     * Mirrors whether the stored flag equals 1; it decides both what a switch tap launches and
     * whether the reset label acts.
     */
    boolean isopen = false;
    private UserInfo.DataBean dataBean;

    public static void instance(Context aty) {
        Intent intent = new Intent(aty, GuestureOpenActivity.class);
        aty.startActivity(intent);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guesture_open;
    }


    /**
     * Re-fetches the account and replaces the stored DataBean row and dataBean. Code 10086 instead
     * opens login and sets "islogin" to false.
     */
    public void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
                if (userInfo.getCode() == 10086) {
                    LoginActivity.instance(GuestureOpenActivity.this);
                    SPCache.putBoolean("islogin", false);

                } else {
                    // Keeps a single stored account row: old rows are deleted before the fresh
                    // data is saved.
                    if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                        DataSupport.deleteAll(UserInfo.DataBean.class);
                    }
                    userInfo.getData().save();
                    dataBean = userInfo.getData();
                }
            }
        });

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Marks the loading page as successful right away, since init builds the screen from
        // stored data and sends no request.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("手势密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        //赋值
        dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        if (dataBean.getIsOpenGestures() != 1) {
            imgLl.setImageResource(R.mipmap.ic_general_switch_normal);
            isopen = false;
        } else {
            imgLl.setImageResource(R.mipmap.ic_general_switch_pressed);
            isopen = true;
        }


        if (isopen) {
            this.setBarRightText("重置手势密码", Color.parseColor("#FF03B68F"));
        } else {
            this.setBarRightText("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing extra gives -1, which matches no case and leaves the switch unchanged.
            int result = data.getIntExtra("result", -1);

            if (result == SetsecretActivity.TYPE_OPEN || result == SetsecretActivity.TYPE_SETING) {
                isopen = true;
                imgLl.setImageResource(R.mipmap.ic_general_switch_pressed);
                this.setBarRightText("重置手势密码", Color.parseColor("#FF03B68F"));
                // Changes only the in-memory bean. getpersonInfo then replaces the stored row and
                // the bean with server data.
                dataBean.setIsOpenGestures(1);
                getpersonInfo();


            }
            if (result == SetsecretActivity.TYPE_CLOSE) {
                imgLl.setImageResource(R.mipmap.ic_general_switch_normal);
                isopen = false;
                // The label is set to blank spaces; taps on it do nothing because isopen is now
                // false.
                this.setBarRightText("      ", Color.parseColor("#FF03B68F"));
                dataBean.setIsOpenGestures(0);
                getpersonInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                // The reset label can still be tapped while the switch is off, so this check keeps
                // it from starting a reset.
                if (isopen) {
                    ResetGuestActivity.instance(this);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_ll)
    public void onViewClicked() {
        if (isopen) {
            SetsecretActivity.instance(this, SetsecretActivity.TYPE_CLOSE);
        } else {
            // With no stored gesture password the user must first set one (TYPE_SETING); otherwise
            // TYPE_OPEN is used.
            if (TextUtils.isEmpty(dataBean.getGesturesPassword())) {
                SetsecretActivity.instance(this, SetsecretActivity.TYPE_SETING);

            } else {
                SetsecretActivity.instance(this, SetsecretActivity.TYPE_OPEN);
            }
        }
    }
}
