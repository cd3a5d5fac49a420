/*
 * Runs the registration form. The user enters a phone number in etName and requests an SMS code,
 * then fills in that code and a password, and can add a recommender code. A shared TextWatcher
 * keeps the submit button enabled only while the three required fields hold text. Sending a code
 * starts a countdown, held in time_sub, that disables the send button until it ends. Submitting
 * needs the agreement box ticked and closes the screen when the server answers with code 1.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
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
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 注册
 */
public class RegistActivity extends BaseAct {

  @BindView(R.id.et_sugist_person)
  EditText etSugistPerson;
  @BindView(R.id.ic_pws_unvisiable)
  ImageView icPwsUnvisiable;
  @BindView(R.id.et_psw)
  EditText etPsw;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_phone_psws)
  EditText etPhonePsws;
  @BindView(R.id.ic_pws_visiable)
  ImageView icPwsVisiable;
  @BindView(R.id.tv_regist_agreed)
  TextView tvRegistAgreed;
  @BindView(R.id.tv_sendcode)
  TextView tvSendcode;
  @BindView(R.id.tv_sure)
  TextView tvSure;
  @BindView(R.id.ll_agreed)
  LinearLayout llAgreed;
  @BindView(R.id.cb_agreed)
  CheckBox cbAgreed;


  public static void instance(Context mContext) {
    mContext.startActivity(new Intent(mContext, RegistActivity.class));
  }


  /**
   * One watcher is shared by etName, etPhonePsws and etPsw, so an edit in any of them re-runs
   * checkState.
   */
  TextWatcher TextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      checkState();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  /**
   * tvSure is enabled only while etName, etPhonePsws and etPsw are all non-empty; nothing is
   * trimmed here, so a field holding only a space counts as filled.
   */
  public void checkState() {
    if (!TextUtils.isEmpty(etName.getText().toString())
        && !TextUtils.isEmpty(etPhonePsws.getText().toString())
        && !TextUtils.isEmpty(etPsw.getText().toString())
        ) {

      tvSure.setEnabled(true);
    } else {
      tvSure.setEnabled(false);
    }
  }


  /**
   * The running countdown, kept so onDestroy can stop it.
   */
  private Subscription time_sub;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_regist;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {
    // Puts the loading page straight into its success state before showing it; nothing is fetched
    // first.
    loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
    loadingPageView.showPage();

    setstatueColor(R.color.white);
    setBarLeftIcon(R.mipmap.login_back);
    setTitle("注册");

    getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
    StatusBarUtil.StatusBarLightMode(this, true);
    getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
    getCenterTextView().setTextSize(18);

    etName.addTextChangedListener(TextWatcher);
    etPhonePsws.addTextChangedListener(TextWatcher);
    etPsw.addTextChangedListener(TextWatcher);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stopping the timer keeps later ticks from reaching tvSendcode after the activity is
    // destroyed.
    if (time_sub != null) {
      time_sub.unsubscribe();
    }
  }

  int count = 60;

  @OnClick({R.id.ic_pws_unvisiable, R.id.tv_sendcode, R.id.ic_pws_visiable, R.id.tv_sure, R.id.tv_regist_agreed})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_regist_agreed:
        Html5Activity.newIntent(aty, "注册协议", Constants.registerProtocal, false);
        break;
      case R.id.tv_sendcode:
        // A blank phone number stops here, so neither the countdown nor the request starts.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
          Toast.makeText(aty, "手机号码为空", Toast.LENGTH_SHORT).show();
          return;
        }
        // The countdown starts before the request, so the send button is disabled whatever the
        // request's outcome.
        setdownCount(count);
        sendPhonePwd();
        break;
      case R.id.ic_pws_visiable:
        // The two eye icons swap so only one shows: this branch masks the password, the next one
        // reveals it.
        icPwsVisiable.setVisibility(View.GONE);
        icPwsUnvisiable.setVisibility(View.VISIBLE);
        etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        break;
      case R.id.ic_pws_unvisiable:
        icPwsVisiable.setVisibility(View.VISIBLE);
        icPwsUnvisiable.setVisibility(View.GONE);
        etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        break;
      case R.id.tv_sure:

        // checkState never looks at the checkbox, so an unticked agreement is caught here with a
        // toast.
        if (!cbAgreed.isChecked()) {
          Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
          return;
        }
        registByPhone();
        break;
    }
  }


  /**
   * Sends the phone, the password passed through Md5Utils.encryptH and the SMS code. recomCode is
   * added only when the recommender field has non-blank text.
   */
  public void registByPhone() {
    HashMap<String, String> map = new HashMap();
    map.put("phone", etName.getText().toString().trim());
    map.put("password", Md5Utils.encryptH(etPsw.getText().toString().trim()));
    map.put("smsCode", etPhonePsws.getText().toString().trim());
    if (!TextUtils.isEmpty(etSugistPerson.getText().toString().trim()))
      map.put("recomCode", etSugistPerson.getText().toString());

    HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().register(map), new CallBack<ComModel>() {
      @Override
      public void onResponse(ComModel responseData) {
        // Code 1 means success, so the server message is shown and the screen closes. Any other
        // code shows the message and leaves the form open for another try.
        if (responseData.getCode() == 1) {
          Toast.makeText(RegistActivity.this, "" + responseData.getMsg(), Toast.LENGTH_SHORT).show();
          finish();
        } else {
          Toast.makeText(RegistActivity.this, "" + responseData.getMsg(), Toast.LENGTH_SHORT).show();
        }
      }
    });

  }

  public void sendPhonePwd() {
    HashMap<String, String> params = new HashMap<>();
    params.put("phone", etName.getText().toString());
    // sign is Md5Utils.encryptH of the untrimmed phone text followed by a fixed suffix, the same
    // text that is sent as phone.
    params.put("sign", Md5Utils.encryptH(etName.getText().toString() + "nb"));
    HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getRegisterCode(params), new CallBack<ComModel>() {
      @Override
      public void onResponse(ComModel responseData) {
        // The server message is shown in every case; the countdown keeps running even if the
        // request failed.
        Toast.makeText(RegistActivity.this, "" + responseData.getMsg(), Toast.LENGTH_SHORT).show();
      }
    });

  }


  /**
   * Disables the send button and counts down from count to 0, one step per second, updating the
   * button's label.
   */
  public void setdownCount(int count) {
    tvSendcode.setTextColor(getResources().getColor(R.color.txt_third_color));
    tvSendcode.setEnabled(false);

    Action1<Long> onNext = new Action1<Long>() {
      @Override
      public void call(Long aLong) {
        // Positive values show the seconds left; the null checks skip ticks that arrive after
        // tvSendcode has been set to null.
        if (aLong > 0 &&tvSendcode != null ) {
          tvSendcode.setText(String.valueOf(aLong + "S后重新发送"));
        }

        // At 0 the button is enabled again, recoloured and relabelled for another request.
        if (aLong == 0&&tvSendcode != null ) {
          tvSendcode.setEnabled(true);
          tvSendcode.setTextColor(getResources().getColor(R.color.colorPrimary));
          tvSendcode.setText("发送验证码");
        }
      }
    };


    // interval emits 0, 1, 2 and so on a second apart. take(count + 1) keeps 61 ticks for count
    // 60, and map turns them into 60, 59 down to 0. The label first shows 60 after one second and
    // resets after 61 seconds, with results handled on the main thread.
    time_sub = Observable.interval(1, TimeUnit.SECONDS)
        .take(count + 1)//设置总时间
        .map(new Func1<Long, Long>() {
          @Override
          public Long call(Long aLong) {

            return count - aLong;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(onNext);
  }
}
