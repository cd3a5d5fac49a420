/*
 * Looks up the login screen's views under a source view and stores them in a LoginActivity's
 * fields. Twelve of those views also get a debounced click listener that calls the activity's
 * onViewClicked with the clicked view. Each clicked view is kept in a field of this object so that
 * unbind can later remove the listeners and null every reference, including the activity's fields.
 * The constructor must run on the UI thread after the activity's layout exists, because every
 * lookup is required, and unbind may succeed only once.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is how a second unbind call
   * is detected.
   */
  private LoginActivity target;

  /**
   * This field and the eleven below each hold one view that got a click listener, so unbind can
   * reach those views without looking them up again. They are set in the constructor and cleared
   * in unbind.
   */
  private View view2131624233;

  private View view2131624258;

  private View view2131624256;

  private View view2131624248;

  private View view2131624255;

  private View view2131624257;

  private View view2131624242;

  private View view2131624247;

  private View view2131624243;

  private View view2131624132;

  private View view2131624232;

  private View view2131624246;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.lvLoginOtherplant = Utils.findRequiredViewAsType(source, R.id.lv_login_otherplant, "field 'lvLoginOtherplant'", LinearLayout.class);
    View view;
    // Clickable views are found and cast in two steps because the same View is used three times:
    // it is cast into the activity field, kept in a field here for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_type_phone, "field 'tvTypePhone' and method 'onViewClicked'");
    target.tvTypePhone = Utils.castView(view, R.id.tv_type_phone, "field 'tvTypePhone'", TextView.class);
    view2131624233 = view;
    // Debounced, so clicks that arrive in quick succession, before the listener has re-enabled
    // itself, reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single onViewClicked in the activity serves all
        // twelve views and must tell them apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yun_login, "field 'tvYunLogin' and method 'onViewClicked'");
    target.tvYunLogin = Utils.castView(view, R.id.tv_yun_login, "field 'tvYunLogin'", TextView.class);
    view2131624258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, like this one, are not kept in a field here; unbind only
    // nulls them on the activity.
    target.imageDeleteName = Utils.findRequiredViewAsType(source, R.id.image_delete_name, "field 'imageDeleteName'", ImageView.class);
    target.lvLogintypeNumber = Utils.findRequiredViewAsType(source, R.id.lv_logintype_number, "field 'lvLogintypeNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qq_login, "field 'tvQqLogin' and method 'onViewClicked'");
    target.tvQqLogin = Utils.castView(view, R.id.tv_qq_login, "field 'tvQqLogin'", TextView.class);
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvLogintypePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_pws, "field 'lvLogintypePws'", LinearLayout.class);
    target.lvLogintypePhonePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_phone_pws, "field 'lvLogintypePhonePws'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view2131624248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_login, "field 'tvWeixinLogin' and method 'onViewClicked'");
    target.tvWeixinLogin = Utils.castView(view, R.id.tv_weixin_login, "field 'tvWeixinLogin'", TextView.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo_login, "field 'tvWeiboLogin' and method 'onViewClicked'");
    target.tvWeiboLogin = Utils.castView(view, R.id.tv_weibo_login, "field 'tvWeiboLogin'", TextView.class);
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a CheckBox, so a layout with another widget type under this id fails in this lookup
    // rather than later when the field is used.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ic_pws_visiable, "field 'icPwsVisiable' and method 'onViewClicked'");
    target.icPwsVisiable = Utils.castView(view, R.id.ic_pws_visiable, "field 'icPwsVisiable'", ImageView.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvLoginMessage = Utils.findRequiredViewAsType(source, R.id.lv_login_message, "field 'lvLoginMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable' and method 'onViewClicked'");
    target.icPwsUnvisiable = Utils.castView(view, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable'", ImageView.class);
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginRegist = Utils.findRequiredViewAsType(source, R.id.tv_login_regist, "field 'tvLoginRegist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_niubai, "field 'tvTypeNiubai' and method 'onViewClicked'");
    target.tvTypeNiubai = Utils.castView(view, R.id.tv_type_niubai, "field 'tvTypeNiubai'", TextView.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'lvTip'", LinearLayout.class);
    target.imageDeletePsw = Utils.findRequiredViewAsType(source, R.id.image_delete_psw, "field 'imageDeletePsw'", ImageView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.rememberPassword = Utils.findRequiredViewAsType(source, R.id.remember_password, "field 'rememberPassword'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginPswForget = Utils.findRequiredViewAsType(source, R.id.tv_login_psw_forget, "field 'tvLoginPswForget'", TextView.class);
    target.etLoginPhwps = Utils.findRequiredViewAsType(source, R.id.et_login_phwps, "field 'etLoginPhwps'", EditText.class);
    // The constructor stops at the first failed lookup. In that case the activity keeps the fields
    // bound so far, and the views found earlier keep their listeners.
    target.lvLogintypePhone = Utils.findRequiredViewAsType(source, R.id.lv_logintype_phone, "field 'lvLogintypePhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so the check above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree. Activity code that
    // touches these fields after unbind gets null.
    target.lvLoginOtherplant = null;
    target.tvTypePhone = null;
    target.tvYunLogin = null;
    target.imageDeleteName = null;
    target.lvLogintypeNumber = null;
    target.tvQqLogin = null;
    target.lvLogintypePws = null;
    target.lvLogintypePhonePws = null;
    target.tvForgetPwd = null;
    target.tvWeixinLogin = null;
    target.tvWeiboLogin = null;
    target.cb = null;
    target.icPwsVisiable = null;
    target.etName = null;
    target.tvRegist = null;
    target.lvLoginMessage = null;
    target.icPwsUnvisiable = null;
    target.tvLoginRegist = null;
    target.tvSure = null;
    target.tvTypeNiubai = null;
    target.lvTip = null;
    target.imageDeletePsw = null;
    target.etLoginPhone = null;
    target.rememberPassword = null;
    target.etPsw = null;
    target.tvSendcode = null;
    target.tvLoginPswForget = null;
    target.etLoginPhwps = null;
    target.lvLogintypePhone = null;

    // Each stored view loses its listener before its reference is dropped. Otherwise the view
    // would keep the anonymous listener, and through the captured target the activity, reachable.
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
    view2131624248.setOnClickListener(null);
    view2131624248 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
  }
}
