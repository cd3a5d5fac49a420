/*
 * Runs a numeric keypad for entering a payment password in one of three modes, chosen by the type
 * extra. Keyboard clicks feed digits into PayEditText. When it reports a complete entry,
 * onInputFinished advances a small state machine kept in oldPws and firstPws. Setting asks twice
 * and sends the MD5 with the SMS code to editAccountInfo. Resetting asks for the old, new and
 * confirmed password before updatePayPsd. Checking compares the entry's MD5 with the stored
 * payPassword, with no network call.
 */
package com.dranoren.travel.ui.my.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.keyboard.Keyboard;
import com.dranoren.travel.widget.keyboard.PayEditText;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class SetKeyBoardPwsActivity extends BaseAct {
    @BindView(R.id.tv_tip_ll)
    TextView tvTipLl;
    /**
     * 设置 输入支付密码        输入支付密码
     * 重置  设置支付密码        输入支付密码
     * 验证  输入支付密码
     */
    public int type;
    /**
     * Values carried in the type extra. The default 0, used when the extra is missing, matches
     * none of them, and init then finishes the screen.
     */
    public static final int SETPWS = 0x001;//设置密码
    public static final int RESETPWS = 0x002;//重置密码
    public static final int CHECKPWS = 0x003;//验证支付密码


    /**
     * Step state, where an empty string means that step is not done yet. firstPws holds the new
     * password awaiting confirmation, oldPws the current password in reset mode. Both are plain
     * digits and are hashed only when sent.
     */
    String firstPws = "";
    String oldPws = "";

    @BindView(R.id.PayEditText_pay)
    PayEditText PayEditTextPay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.Keyboard_pay)
    Keyboard KeyboardPay;

    /**
     * Labels for the twelve cells in grid order. Positions 0–8 are 1–9, 9 is blank, 10 is 0 and 11
     * is backspace; onKeyClick's position tests rely on this layout.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

    private void initEvent() {
        KeyboardPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {

                // Matches positions 0–8 and 10, so position 10 adds "0". Blank 9 and backspace 11
                // fall to the else branch.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    PayEditTextPay.add(value);
                } else {
                    if (position == 9) {    // 空按钮
                        //do nothing
                    } else if (position == 11) {    //点击退格键
                        PayEditTextPay.remove();
                    }
                }
            }
        });

        PayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pws) {
                // Only one type block runs, since type holds a single value, but each block reads
                // and writes the shared step fields.
                if (type == SETPWS) {
                    if (TextUtils.isEmpty(firstPws)) {
                        firstPws = pws;
                        PayEditTextPay.clearpws();
                        tvTip.setText("请再次确定支付密码");
                    } else {
                        // A mismatch sends the flow back to the first entry, not just to the
                        // confirmation.
                        if (firstPws.equals(pws)) {
                            //把密码传输到后台,设置密码
                            HashMap<String, String> param = new HashMap<>();
                            UserInfo.DataBean userBean = DataSupport.findFirst(UserInfo.DataBean.class);
                            param.put("token", SPCache.getString("token", ""));
                            param.put("phone", userBean.getPhone() + "");
                            // Filled from the codepws extra of the three-argument instance. When
                            // started through the two-argument form, getStringExtra returns null
                            // here.
                            param.put("messageCode", getIntent().getStringExtra("codepws"));
                            param.put("newPayPsd", Md5Utils.encryptH(firstPws) + "");
                            setPws(param);
                        } else {
                            tvTip.setText("请输入支付密码");
                            firstPws = "";
                            PayEditTextPay.clearpws();
                            Toast.makeText(aty, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                if (type == RESETPWS) {
                    // Reset takes three entries: old, new, confirm. Entries A, B, B call
                    // updatePayPsd with old A and new B. Entries A, B, C keep A in oldPws and ask
                    // only for the new password again.
                    if (TextUtils.isEmpty(oldPws)) {
                        oldPws = pws;
                        tvTipLl.setVisibility(View.VISIBLE);
                        tvTip.setText("请输入新的支付密码");
                        PayEditTextPay.clearpws();
                    } else if (!TextUtils.isEmpty(oldPws) && TextUtils.isEmpty(firstPws)) {
                        firstPws = pws;
                        tvTipLl.setVisibility(View.VISIBLE);
                        tvTip.setText("请再次确定密码");
                        PayEditTextPay.clearpws();
                    } else if (!TextUtils.isEmpty(firstPws) && !TextUtils.isEmpty(oldPws)) {
                        if (firstPws.equals(pws)) {
                            //修改密码
                            updatePayPsd(pws);
                        } else {
                            PayEditTextPay.clearpws();
                            Toast.makeText(aty, "前后密码输入不一致", Toast.LENGTH_SHORT).show();
                            firstPws = "";
                            tvTipLl.setVisibility(View.VISIBLE);
                            tvTip.setText("请输入新的支付密码");
                        }
                    }
                }
                if (type == CHECKPWS) {
                    // Checked locally and case-insensitively against the hash in the first stored
                    // UserInfo.DataBean, so the hex letter case of the stored hash does not
                    // matter.
                    UserInfo.DataBean userBean = DataSupport.findFirst(UserInfo.DataBean.class);
                    if (Md5Utils.encryptH(pws).equalsIgnoreCase(userBean.getPayPassword())) {
                        Toast.makeText(aty, "验证成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        PayEditTextPay.clearpws();
                        Toast.makeText(aty, "支付密码错误", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Used after an SMS code is verified. It forwards the code as codepws and finishes the calling
     * activity, so Back does not return to it.
     */
    public static void instance(Activity activity, int type, String codepws) {
        Intent it = new Intent(activity, SetKeyBoardPwsActivity.class);
        it.putExtra("type", type);
        it.putExtra("codepws", codepws);
        activity.startActivity(it);
        activity.finish();
    }

    /**
     * Starts without a code and leaves the caller on the back stack.
     */
    public static void instance(Context activity, int type) {
        Intent it = new Intent(activity, SetKeyBoardPwsActivity.class);
        it.putExtra("type", type);
        activity.startActivity(it);
    }

    private void setSubView() {
        KeyboardPay.setKeyboardKeys(KEY);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_keyborad;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("设置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        setSubView();
        // A missing phone ends the screen before type is read or listeners are attached.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            Toast.makeText(aty, "未设置手机号码", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            finish();
        }

        // Only reset mode changes the opening prompt; the other modes keep the layout's default
        // text.
        if (type == RESETPWS) {
            tvTip.setText("请输入旧的支付密码");
        }

        initEvent();
    }


    /**
     * The token is put again, replacing any value the caller set. Only result code 1 closes the
     * screen. Otherwise firstPws stays set, so the next complete entry is treated as another
     * confirmation.
     */
    public void setPws(HashMap<String, String> param) {
        param.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAccountInfo(param), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel model) {
                if (model.getCode() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Both passwords are sent as MD5 digests with the token. Any result other than 1 clears both
     * steps and asks for the old password again, so the whole three-step entry starts over.
     */
    public void updatePayPsd(String newPws) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("oldPayPsd", Md5Utils.encryptH(oldPws));
        map.put("newPayPsd", Md5Utils.encryptH(newPws));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePayPsd(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel model) {
                Toast.makeText(SetKeyBoardPwsActivity.this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
                if (model.getCode() == 1) {
                    finish();
                } else {
                    firstPws = "";
                    oldPws = "";
                    tvTip.setText("请输入旧的支付密码");
                    PayEditTextPay.clearpws();
                }
            }
        });
    }
}
