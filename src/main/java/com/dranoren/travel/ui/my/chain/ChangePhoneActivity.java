/*
 * Runs a two-stage phone number change screen. Opened with the flag false, it shows the current
 * number locked, requests an SMS code for it through updateOldPhoneCode, and checks the entered
 * code with verifyPhoneCode; when the server answers with code 1 it reopens itself with the flag
 * true and closes. In that second stage the field takes a new number, updateNewPhoneCode sends its
 * code, and updatePhone submits the old number, the new number and the code, closing on code 1. A
 * shared text watcher keeps the confirm button enabled only while both fields hold text, and an Rx
 * interval drives the resend countdown that onDestroy cancels.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.dranoren.travel.tool.ChoosePhotoWaysUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.yanzhenjie.album.Album;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePhoneActivity extends BaseAct {
    @BindView(R.id.tv_phone)
    ClearableEditText tvPhone;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_code)
    ClearableEditText tvCode;

    /**
     * Chooses the stage: false verifies the current number and true submits a new one; init reads
     * it from the "key" extra.
     */
    boolean isnewphone = false;

    /**
     * Shared by both input fields, so any edit in either one re-evaluates the confirm button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            changeStatue();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * init reads these extras back; verifyPhoneCode calls this with true and the carried old
     * number to start the second stage.
     */
    public static void newinstance(Context context, boolean isNewPhone, String oldphone) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("key", isNewPhone);
        intent.putExtra("oldphone", oldphone);
        context.startActivity(intent);
    }


    /**
     * Shows the photo source popup: item position 1 opens the camera with request code 111, and
     * any other position opens single-pick album browsing with request code 110.
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {

            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(ChangePhoneActivity.this) // 调用拍照功能。
                            .start(111);
                } else {
                    Album.albumRadio(ChangePhoneActivity.this)
                            .toolBarColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.colorPrimary)) // Toolbar 颜色。
                            .statusBarColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.colorPrimaryDark)) // StatusBar 颜色。
                            .navigationBarColor(ActivityCompat.getColor(ChangePhoneActivity.this, R.color.black)) // NavigationBar 颜色。
                            .columnCount(2) // 相册展示列数。
                            .camera(true) // 是否有拍照功能。
                            .start(110);
                }
            }
        });
        choosePhotoWaysUtils.showAtLocation(this.tvPhone, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirm is enabled only when both the phone and code fields are non-empty; for example, a
     * locked old number with an empty code field leaves it disabled.
     */
    public void changeStatue() {
        if (TextUtils.isEmpty(tvPhone.getText().toString()) || TextUtils.isEmpty(tvCode.getText().toString())) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_phone;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        userInfo = DataSupport.findFirst(UserInfo.DataBean.class);
        setTitle("更换手机号");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The listeners are attached before the old number is set below, so that setText also runs
        // changeStatue; with the code field still empty, the button starts disabled.
        tvPhone.addTextChangedListener(textWatcher);
        tvCode.addTextChangedListener(textWatcher);
        isnewphone = getIntent().getBooleanExtra("key", false);
        oldphone = getIntent().getStringExtra("oldphone");
        // In the second stage the field stays editable for the new number. In the first stage it
        // is filled with the passed old number, or with the stored user's phone when none was
        // passed, then locked so the code is requested for that exact number.
        if (isnewphone) {
            tvPhone.setHint("新手机号");
        } else {
            if (!TextUtils.isEmpty(oldphone)) {
                tvPhone.setText(oldphone);
            } else {
                tvPhone.setText(userInfo.getPhone());
            }
            tvPhone.setEnabled(false);
            tvPhone.setFocusable(false);
        }

    }

    /**
     * The first stored UserInfo.DataBean row from the local LitePal database; it supplies the old
     * number when no "oldphone" extra was given.
     */
    private UserInfo.DataBean userInfo;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch this activity's views after it is
        // destroyed.
        if (time_sub != null) {
            time_sub.unsubscribe();
        }
    }

    private Subscription time_sub;
/**
 * The number passed in the "oldphone" extra; it is carried into the second stage so updatePhone
 * can send it as oldPhone.
 */
String oldphone;
    @OnClick({R.id.tv_sure, R.id.tv_code_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The same button sends a different request per stage: the second stage submits
                // the change, while the first only verifies the code for the current number.
                if (isnewphone) {
                    updatePhone();
                } else {
                    verifyPhoneCode();
                }
                break;
            case R.id.tv_code_phone:
                // No code is requested and no countdown starts while the phone field is empty.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    Toast.makeText(aty, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent, so the send button stays
                // disabled for the full count whatever the server answers.
                setdownCount(60);
                if (isnewphone) {
                    updateNewPhoneCode();
                } else {
                    updateOldPhoneCode();
                }

                break;
        }
    }


    /**
     * Disables the send button and counts down once per second from count to 0, re-enabling it at
     * 0. For count 60, take(61) lets interval emit 0..60 and the map turns these into 60..0, so
     * the text first reads 60S after one second and the button returns after 61 seconds.
     */
    public void setdownCount(final int count) {
        tvCodePhone.setTextColor(getResources().getColor(R.color.txt_third_color));
        tvCodePhone.setEnabled(false);
        Action1 timerSubscriber = new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The null checks skip the update once the view field has been cleared.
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
        // observeOn delivers each tick on the main thread, which the view updates require; the
        // Subscription is kept in time_sub so onDestroy can cancel it.
        time_sub = Observable.interval(1, TimeUnit.SECONDS) // 每一秒发射1个消息
                .take(count + 1) // 总共发射count + 1个
                .map(new Func1<Long, Long>() { // 数据变换，将原始事件对应的发射给观察者的数据，变成观察者期望的数据
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  // 指定回调线程
                .subscribeOn(Schedulers.io()) // 指定事件发射线程
                .subscribe(timerSubscriber);


    }

    public void updateNewPhoneCode() {
        HashMap map = new HashMap();
        map.put("phone", tvPhone.getText().toString());
        // The sign is Md5Utils.encryptH of the phone number with a fixed suffix appended, computed
        // from the same text as the phone parameter.
        map.put("sign", Md5Utils.encryptH(tvPhone.getText().toString() + "nb"));
        // The server message is shown as a toast whatever its code; nothing else on the screen
        // changes.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updateNewPhoneCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel statuModl) {
                Toast.makeText(ChangePhoneActivity.this, "" + statuModl.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same request shape as updateNewPhoneCode, sent to the old-number endpoint during
     * the first stage.
     */
    public void updateOldPhoneCode() {
        HashMap map = new HashMap();
        map.put("phone", tvPhone.getText().toString());
        map.put("sign", Md5Utils.encryptH(tvPhone.getText().toString() + "nb"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updateOldPhoneCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel statuModl) {
                Toast.makeText(ChangePhoneActivity.this, "" + statuModl.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the change with the stored token, the old number, the new number from tvPhone and
     * the SMS code; a response code of 1 closes the screen after its message is shown.
     */
    public void updatePhone() {
        HashMap map = new HashMap();
        map.put("token", SPCache.getString("token", ""));
        // The "oldphone" extra takes priority, and the stored user's phone is the fallback,
        // matching the number shown in the first stage.
        if (!TextUtils.isEmpty(oldphone)) {
            map.put("oldPhone", "" + oldphone);
        } else {
            map.put("oldPhone", "" + userInfo.getPhone());
        }

        map.put("newPhone", tvPhone.getText().toString());
        map.put("smsCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePhone(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel statuModl) {
                Toast.makeText(ChangePhoneActivity.this, "" + statuModl.getMsg(), Toast.LENGTH_SHORT).show();
                if (statuModl.getCode() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Checks the code sent to the current number; tvPhone holds that number because the first
     * stage locks the field.
     */
    public void verifyPhoneCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("oldPhone", tvPhone.getText().toString());

        map.put("smsCode", tvCode.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().verifyPhoneCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel statuModl) {
                Toast.makeText(ChangePhoneActivity.this, "" + statuModl.getMsg(), Toast.LENGTH_SHORT).show();
                // On success the second stage opens with the same old number and this instance
                // finishes, so back navigation does not return to the verification step.
                if (statuModl.getCode() == 1) {
                    ChangePhoneActivity.newinstance(ChangePhoneActivity.this, true,oldphone);
                    finish();
                }
            }
        });
    }
}
