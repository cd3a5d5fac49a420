/*
 * Screen that changes the payment password. The user enters the old and the new password, and each
 * field has a pair of icons that switch its text between masked and visible. A shared TextWatcher
 * re-checks both fields on every edit and enables the confirm button only while both are
 * non-empty. Pressing confirm sends the token and both passwords, each passed through
 * Md5Utils.encryptH, to the updatePayPsd API. The response message is shown as a toast, and the
 * screen closes only when the returned code is 1.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

public class PwsSetingOldpwsActivity extends BaseAct {

    /**
     * These fields are package-private so that PwsSetingOldpwsActivity_ViewBinding, in the same
     * package, can assign them. Each id must exist in activity_reset_oldpws with a matching type.
     */
    @BindView(R.id.img_oldpws1)
    ImageView imgOldpws1;
    @BindView(R.id.et_oldpsw)
    ClearableEditText etOldpsw;
    @BindView(R.id.lv_logintype_pws)
    LinearLayout lvLogintypePws;
    @BindView(R.id.img_oldpws2)
    ImageView imgOldpws2;
    @BindView(R.id.img_newpws2)
    ImageView imgNewpws2;
    @BindView(R.id.et_newpsw)
    ClearableEditText etNewpsw;
    @BindView(R.id.img_newpws1)
    ImageView imgNewpws1;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Starts the screen with a plain Intent and no flags. A caller that is not an Activity context
     * would need FLAG_ACTIVITY_NEW_TASK for Android to accept the start.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, PwsSetingOldpwsActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_oldpws;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Marks the loading page as already successful before showing it, because this screen
        // fetches nothing before the user acts.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("重置支付密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Both fields share one watcher, so an edit in either field re-evaluates both through
        // checkstatic. The listeners are added only after binding, when the fields are non-null.
        etOldpsw.addTextChangedListener(textWatcher);
        etNewpsw.addTextChangedListener(textWatcher);
    }

    /**
     * tv_sure does not check the inputs here. It relies on checkstatic having disabled the button
     * while either field is empty.
     */
    @OnClick({R.id.tv_sure, R.id.img_oldpws1, R.id.img_oldpws2, R.id.img_newpws2, R.id.img_newpws1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                updatePayPsd();
                break;
            // The two icons of a pair act as one toggle: tapping one hides it and shows its
            // partner. Tapping img_oldpws1 masks the old password with
            // PasswordTransformationMethod.
            case R.id.img_oldpws1:
                imgOldpws2.setVisibility(View.VISIBLE);
                imgOldpws1.setVisibility(View.GONE);
                etOldpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            // Tapping img_oldpws2 unmasks the text via HideReturnsTransformationMethod, so the
            // characters are shown as typed.
            case R.id.img_oldpws2:
                imgOldpws2.setVisibility(View.GONE);
                imgOldpws1.setVisibility(View.VISIBLE);
                etOldpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.img_newpws1:
                imgNewpws2.setVisibility(View.VISIBLE);
                imgNewpws1.setVisibility(View.GONE);
                etNewpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.img_newpws2:
                imgNewpws2.setVisibility(View.GONE);
                imgNewpws1.setVisibility(View.VISIBLE);
                etNewpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
        }
    }

    /**
     * 修改支付密码
     */
    public void updatePayPsd() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries three keys: the stored session token, plus the old and new
        // passwords, each encoded by Md5Utils.encryptH and never sent as typed.
        map.put("token", SPCache.getString("token", ""));
        map.put("oldPayPsd", Md5Utils.encryptH(etOldpsw.getText().toString()));
        map.put("newPayPsd", Md5Utils.encryptH(etNewpsw.getText().toString()));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updatePayPsd(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel resp) {
                // Appending an empty string turns a null message into the text "null" rather than
                // throwing.
                Toast.makeText(PwsSetingOldpwsActivity.this, resp.getMsg()+"",Toast.LENGTH_SHORT).show();
                // On any code other than 1 the screen stays open with the user's input intact, so
                // they can correct it and retry.
                if (resp.getCode() == 1) {
                    finish();
                }

            }
        });
    }

    /**
     * Only onTextChanged acts, and it fires on each character added or removed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkstatic();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void checkstatic(){
        // Worked example: with old "abc" and new "" the button is disabled; typing "x" into the
        // new field enables it. Until the first edit, the button keeps whatever enabled state the
        // layout gives it.
        if(!TextUtils.isEmpty(etNewpsw.getText().toString())&&!TextUtils.isEmpty(etOldpsw.getText().toString())){
            tvSure.setEnabled(true);
        }else{
            tvSure.setEnabled(false);
        }
    }
}
