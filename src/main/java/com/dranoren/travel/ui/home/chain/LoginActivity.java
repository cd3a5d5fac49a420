/*
 * Runs the login screen, which has two modes: username and password, or phone number and dynamic
 * code. The LoginType field picks which input rows are visible, which pair of fields checkState
 * requires before enabling the confirm button, and which request the confirm click sends. After a
 * successful login the token and the "islogin" flag go into SPCache, and getpersonInfo fetches the
 * account and stores it as the single local UserInfo.DataBean row before closing the screen. Every
 * time the screen opens, init wipes SPCache and that row, so the user is logged out. Asking for a
 * code starts an RxJava countdown, which onDestroy cancels.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.model.AuthorizeLoginModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.obterel.yunpaysdk.YunAuthorizedLogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseAct implements BaseView {
    /**
     * Value 1 means username/password mode. Any other value, which the phone tab sets to 2, means
     * phone/code mode. checkState and the tv_sure click both read it.
     */
    int LoginType = 1;
    /**
     * Set by the two eye icons to match whether etPsw currently shows its text.
     */
    public boolean pwsIsVisiable = false;
    private String Tag = LoginActivity.class.getSimpleName();
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.remember_password)
    TextView rememberPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.lv_login_message)
    LinearLayout lvLoginMessage;
    @BindView(R.id.image_delete_name)
    ImageView imageDeleteName;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.image_delete_psw)
    ImageView imageDeletePsw;
    @BindView(R.id.lv_tip)
    LinearLayout lvTip;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_login_regist)
    TextView tvLoginRegist;
    @BindView(R.id.tv_login_psw_forget)
    TextView tvLoginPswForget;
    @BindView(R.id.lv_login_otherplant)
    LinearLayout lvLoginOtherplant;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_phwps)
    EditText etLoginPhwps;
    @BindView(R.id.lv_logintype_phone)
    LinearLayout lvLogintypePhone;
    @BindView(R.id.lv_logintype_phone_pws)
    LinearLayout lvLogintypePhonePws;
    @BindView(R.id.lv_logintype_number)
    LinearLayout lvLogintypeNumber;
    @BindView(R.id.lv_logintype_pws)
    LinearLayout lvLogintypePws;
    @BindView(R.id.tv_type_niubai)
    TextView tvTypeNiubai;
    @BindView(R.id.tv_type_phone)
    TextView tvTypePhone;
    @BindView(R.id.ic_pws_visiable)
    ImageView icPwsVisiable;
    @BindView(R.id.ic_pws_unvisiable)
    ImageView icPwsUnvisiable;
    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;
    @BindView(R.id.tv_weixin_login)
    TextView tvWeixinLogin;
    @BindView(R.id.tv_qq_login)
    TextView tvQqLogin;
    @BindView(R.id.tv_weibo_login)
    TextView tvWeiboLogin;
    @BindView(R.id.tv_yun_login)
    TextView tvYunLogin;
    /**
     * The two tab underline drawables. Both tab clicks reload them and give them their bounds.
     */
    private Drawable dra;
    private Drawable dra2;
    /**
     * The running countdown, kept so that onDestroy can stop it. It is replaced on every new
     * countdown.
     */
    private Subscription time_sub;
    /**
     * One watcher shared by all four input fields, so an edit in any of them re-evaluates the
     * confirm button.
     */
    TextWatcher textWatcher = new TextWatcher() {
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
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Asks UMShareAPI for the user's profile on the given platform. The listener gets exactly one
     * of complete, error or cancel after start.
     */
    public void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Logger.e(Tag, "授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // The profile fields come from the map the share SDK passes to onComplete. A key
                // the platform does not supply gives null.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权失败的回调
                Logger.e(Tag, "授权失败" + t.getMessage());
                // Concatenating "" turns a null message into the text "null", so the toast still
                // gets a String.
                Toast.makeText(LoginActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Logger.e(Tag, "授权取消");
                //授权取消的回调
            }
        });
    }

    /**
     * Enables tvSure only when both fields of the active mode are non-empty after trimming. For
     * example, a password of "   " trims to "" and keeps the button disabled. Fields of the hidden
     * mode are ignored.
     */
    public void checkState() {
        if (LoginType == 1) {
            if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                tvSure.setEnabled(true);
            } else {
                tvSure.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(etLoginPhone.getText().toString().trim()) && !TextUtils.isEmpty(etLoginPhwps.getText().toString().trim())) {
                tvSure.setEnabled(true);
            } else {
                tvSure.setEnabled(false);
            }
        }
    }

    /**
     * Sends an empty parameter map. On response it shows the server message and hands five values
     * from the response data to YunAuthorizedLogUtils.toLog.
     */
    public void gerYunPayAuthorize() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().gerYunPayAuthorize(map),
                new CallBack<AuthorizeLoginModel>() {
                    @Override
                    public void onResponse(AuthorizeLoginModel body) {
                        Toast.makeText(LoginActivity.this, body.getMsg() + "", Toast.LENGTH_SHORT).show();
                        YunAuthorizedLogUtils.toLog(LoginActivity.this, body.getData().getClientId(), body.getData().getVersionName(), body.getData().getEncryptType(), body.getData().getSign(), body.getData().getTradeTime());
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    /**
     * Uses the token saved by the login callbacks. Code 10086 reopens the login screen and clears
     * the flag. Any other code replaces the stored account and finishes this screen.
     */
    public void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().getAccountInfo(map),
                new CallBack<UserInfo>() {
                    @Override
                    public void onResponse(final UserInfo body) {
                        if (body.getCode() == 10086) {
                            // The new instance's init clears SPCache again, which removes the
                            // token as well.
                            instance(LoginActivity.this);
                            SPCache.putBoolean("islogin", false);
                        } else {
                            // Old rows are deleted before the save, so only the account just
                            // fetched remains for later findFirst lookups.
                            if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                                DataSupport.deleteAll(UserInfo.DataBean.class);
                            }
                            UserInfo.DataBean personInfo = body.getData();
                            personInfo.save();
                            finish();
                        }

                    }


                });
    }


    /**
     * ButterKnife.bind has to run first, because every later step uses the bound views.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Marks the loading page as successful so the form shows at once, without waiting for a
        // request.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("登录");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        etName.addTextChangedListener(textWatcher);
        etPsw.addTextChangedListener(textWatcher);
        etLoginPhone.addTextChangedListener(textWatcher);
        etLoginPhwps.addTextChangedListener(textWatcher);
        // clear removes every cached key, including any token. The flag is then written back
        // explicitly as false.
        SPCache.clear();
        SPCache.putBoolean("islogin", false);
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            DataSupport.deleteAll(UserInfo.DataBean.class);
        }
    }

    /**
     * Sends the trimmed username and the password hashed by Md5Utils.encryptH, together with the
     * fixed deviceToken and terminal values.
     */
    public void loginByName() {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", etName.getText().toString().trim());
        map.put("password", Md5Utils.encryptH(etPsw.getText().toString().trim()));
        map.put("deviceToken", "11111");
        map.put("terminal", "2");
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().login(map),
                new CallBack<ComModel>() {
                    @Override
                    public void onResponse(final ComModel body) {
                        Toast.makeText(LoginActivity.this, body.getMsg() + "", Toast.LENGTH_SHORT).show();
                        // Code 1 is treated as success. The response data is then the token, which
                        // getpersonInfo needs.
                        if (body.getCode() == 1) {
                            SPCache.putString("token", body.getData());
                            SPCache.putBoolean("islogin", true);
                            getpersonInfo();
                        }
                    }


                });
    }

    /**
     * Same flow as loginByName, but it sends the trimmed phone number and the entered code
     * unhashed, to the dynamic-login endpoint.
     */
    public void loginByPhone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etLoginPhone.getText().toString().trim());
        map.put("messageCode", etLoginPhwps.getText().toString().trim());
        map.put("deviceToken", "11111");
        map.put("terminal", "2");
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().dynamicLogin(map),
                new CallBack<ComModel>() {
                    @Override
                    public void onResponse(final ComModel body) {
                        Toast.makeText(LoginActivity.this, body.getMsg() + "", Toast.LENGTH_SHORT).show();
                        if (body.getCode() == 1) {
                            SPCache.putString("token", body.getData());
                            SPCache.putBoolean("islogin", true);
                            getpersonInfo();
                        }
                    }


                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the one-second ticks, so no more text or colour updates reach the
        // views of a destroyed screen.
        super.onDestroy();
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }

    /**
     * One ButterKnife handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tv_sure, R.id.tv_type_niubai, R.id.tv_type_phone, R.id.ic_pws_visiable, R.id.ic_pws_unvisiable, R.id.tv_sendcode, R.id.tv_regist, R.id.tv_forget_pwd, R.id.tv_weixin_login, R.id.tv_qq_login, R.id.tv_weibo_login, R.id.tv_yun_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The button is only enabled when checkState passed for this same LoginType, so
                // the active mode's fields are non-blank here.
                if (LoginType == 1) {
                    loginByName();
                } else {
                    loginByPhone();
                }
                break;
            case R.id.tv_type_niubai:
                LoginType = 1;
                // Re-checks at once, because the button state may have been computed for the other
                // mode's fields.
                checkState();
                // Both tabs load the same two drawables. The active tab gets btn_login_niubai and
                // the other gets btn_login_by_phone. setBounds is required because
                // setCompoundDrawables draws with the drawable's own bounds.
                dra = getResources().getDrawable(R.drawable.btn_login_niubai);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                dra2 = getResources().getDrawable(R.drawable.btn_login_by_phone);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
                tvTypeNiubai.setCompoundDrawables(null, null, null, dra);
                tvTypePhone.setCompoundDrawables(null, null, null, dra2);
                tvTypeNiubai.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTypePhone.setTextColor(getResources().getColor(R.color.text_color_1));
                lvLogintypeNumber.setVisibility(View.VISIBLE);
                lvLogintypePws.setVisibility(View.VISIBLE);
                lvLogintypePhone.setVisibility(View.GONE);
                lvLogintypePhonePws.setVisibility(View.GONE);
                break;
            case R.id.tv_type_phone:
                LoginType = 2;
                checkState();
                dra = getResources().getDrawable(R.drawable.btn_login_niubai);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                dra2 = getResources().getDrawable(R.drawable.btn_login_by_phone);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
                // The drawables are swapped here, so the underline moves to the phone tab.
                tvTypeNiubai.setCompoundDrawables(null, null, null, dra2);
                tvTypePhone.setCompoundDrawables(null, null, null, dra);
                tvTypeNiubai.setTextColor(getResources().getColor(R.color.text_color_1));
                tvTypePhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Text already typed into the hidden mode's fields is kept and becomes active
                // again when the user switches back.
                lvLogintypeNumber.setVisibility(View.GONE);
                lvLogintypePws.setVisibility(View.GONE);
                lvLogintypePhone.setVisibility(View.VISIBLE);
                lvLogintypePhonePws.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_pws_visiable: //密码不可见
                pwsIsVisiable = false;
                icPwsVisiable.setVisibility(View.GONE);
                icPwsUnvisiable.setVisibility(View.VISIBLE);
                // Only the password field is masked or unmasked. The phone code field is never
                // changed.
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.ic_pws_unvisiable: //密码可见
                pwsIsVisiable = true;
                icPwsVisiable.setVisibility(View.VISIBLE);
                icPwsUnvisiable.setVisibility(View.GONE);
                // HideReturnsTransformationMethod displays the characters as typed.
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.tv_sendcode:
                // This test uses the untrimmed text, so a number made only of spaces passes here.
                if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    Toast.makeText(aty, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request and runs whatever the request returns.
                setdownCount(60);
                sendPhonePwd();
                break;
            case R.id.tv_regist:
                Toast.makeText(aty, "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.instance(this);
                break;
            case R.id.tv_weixin_login:
                Toast.makeText(aty, "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_qq_login:
                Toast.makeText(aty, "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_weibo_login:
                Toast.makeText(aty, "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_yun_login:
                Toast.makeText(aty, "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //发送动态密码
    public void sendPhonePwd() {
        // The sign is the encryptH hash of the phone text with "nb" appended. For example, phone
        // "123" is signed as the hash of "123nb".
        HashMap map = new HashMap();
        map.put("phone", etLoginPhone.getText().toString() + "");
        map.put("sign", Md5Utils.encryptH(etLoginPhone.getText().toString() + "" + "nb"));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().getDynamicCode(map),
                new CallBack<ComModel>() {
                    @Override
                    public void onResponse(final ComModel body) {
                        Toast.makeText(LoginActivity.this, body.getMsg() + "", Toast.LENGTH_SHORT).show();
                    }


                });
    }

    /**
     * Greys out and disables tvSendcode, then counts down from count to 0, updating the label once
     * per second. With count 60, interval emits 0, 1, 2, … one second apart, take keeps 61 values,
     * and map turns them into 60, 59, … 0. The first label change comes after one second, and the
     * button comes back about 61 seconds after the call.
     */
    public void setdownCount(final int count) {
        //定义计时
        tvSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvSendcode.setEnabled(false);

        //等待执行
        Action1<Long> onTick = new Action1<Long>() {
            @Override
            public void call(Long remaining) {
                //显示TextView
                if (remaining > 0 && tvSendcode != null) {
                    tvSendcode.setText(String.valueOf(remaining + "S后重新发送"));
                }
                // Zero is the last value emitted, so this branch restores the button exactly once,
                // when the countdown ends.
                if (remaining == 0 && tvSendcode != null) {
                    tvSendcode.setEnabled(true);
                    tvSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSendcode.setText("发送动态密码");
                }
            }

        };

        //执行方法
        time_sub = Observable.interval(1, TimeUnit.SECONDS).take(count + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(onTick);

    }
}
