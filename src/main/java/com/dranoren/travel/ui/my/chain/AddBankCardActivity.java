/*
 * Collects a bank card number, holder name, ID number and phone number, and submits them to bind
 * the card. As the card number is typed, BankInfoUtil looks it up and the recognised bank's name
 * and logo appear beside the field; isbankCard records whether that lookup succeeded. checkstatic
 * enables the submit button only when that flag is set, the other three fields are non-empty and
 * the agreement box is checked, and every field watcher and the checkbox call it after each
 * change. Submitting checks the ID format first, then posts the fields with spaces removed; a code
 * of 1 moves on to BankCardsendActivity with the card number.
 */
package com.dranoren.travel.ui.my.chain;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.dranoren.travel.tool.RegexUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.BankCard;
import com.dranoren.travel.widget.NiUBaiBankDialog;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.dranoren.travel.widget.keyboard.BankInfoUtil;
import com.dranoren.travel.widget.keyboard.ContentWithSpaceEditText;

import java.util.HashMap;

public class AddBankCardActivity extends BaseAct {
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.tv_bankcard)
    ContentWithSpaceEditText tvBankcard;
    @BindView(R.id.tv_name)
    ClearableEditText tvName;
    @BindView(R.id.et_idno)
    ContentWithSpaceEditText etIdno;
    @BindView(R.id.tv_phone)
    ContentWithSpaceEditText tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    /**
     * Only the card-number watcher sets this; it starts false, so the button stays disabled until
     * a bank is recognised.
     */
    Boolean isbankCard = false;
    /**
     * Tip text shown in a dialog once init finishes.
     */
    String data="1.银行卡预留电话号码是您在办理银行卡时所填写的手机号码。\n" +
            "2.如忘记、停用或无法预留手机号码，请拨打银行客服电话进行更新处理。";

    private EditText editText;
    NiUBaiBankDialog niUBaiBankDialog;

    /**
     * Every value has its spaces removed before sending, because the edit texts can hold spaces;
     * the token comes from SPCache and is empty when none is stored.
     */
    public void binding() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", SPCache.getString("token",""));
        parms.put("name",tvName.getText().toString().replace(" ",""));
        parms.put("idcard",etIdno.getText().toString().replace(" ",""));
        parms.put("bankcard", tvBankcard.getText().toString().replace(" ",""));
        parms.put("mobile", tvPhone.getText().toString().replace(" ",""));
        HttpUtils.invoke(this, this, InsuranceApiFactory
                        .getmHomeApi().binding(parms),
                new CallBack<BankCard>() {
                    @Override
                    public void onResponse(BankCard mBankCard) {

                        // The server message is shown for every response; concatenating with an
                        // empty string turns a null message into the text null.
                        Toast.makeText(AddBankCardActivity.this,""+ mBankCard.getMsg(), Toast.LENGTH_SHORT).show();
                        // Only code 1 continues to the next step, passing the card number with
                        // spaces stripped; any other code leaves the user on this form.
                        if (mBankCard.getCode() == 1) {
                            BankCardsendActivity.instance(AddBankCardActivity.this, tvBankcard.getText().toString().replace(" ", ""));
                        }
                    }
                });

    }
    /**
     * Emptiness is checked on the raw text, so a field holding only spaces counts as filled. The
     * card number has no emptiness check of its own because isbankCard stays false until enough
     * characters are typed.
     */
    public void checkstatic() {
        if (

                TextUtils.isEmpty(etIdno.getText().toString()) ||
                        TextUtils.isEmpty(tvName.getText().toString())||
                        TextUtils.isEmpty(tvPhone.getText().toString())||
                        !ckAgree.isChecked()
                        ||!isbankCard
        ) {
            tvSure.setEnabled(false);

        } else {
            tvSure.setEnabled(true);

        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Nothing is fetched before showing the form, so the loading view goes straight to
        // success.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();

        // The dialog is created here because showtip, called at the end of init, reuses it.
        niUBaiBankDialog = new NiUBaiBankDialog(this);
        // Binding must run before the bound fields are used below, since tvName, etIdno, tvPhone
        // and ckAgree all get listeners further down.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("添加银行卡");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        tv_bank = loadingPageView.findViewById(R.id.tv_bank);
        // editText is the same view as tvBankcard, and this watcher drives bank recognition.
        editText = loadingPageView.findViewById(R.id.tv_bankcard);
        editText.addTextChangedListener(new TextWatcher() {
            private BankInfoUtil mInfoUtil;
            private Drawable bankLogo;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recognition runs only once the text, spaces included, is longer than 15
                // characters; at 15 or fewer, the bank label is hidden and the flag cleared.
                // BankInfoUtil receives the number with its spaces removed.
                if ((s.length()) > 15 ) {
                    mInfoUtil = (new BankInfoUtil(editText.getText().toString().trim().replace(" ", "")));
                    // The lookup's unknown-bank name means the number matched no bank, which keeps
                    // the button disabled.
                    if (mInfoUtil.getBankName().equals("未知")) {
                        tv_bank.setVisibility(View.GONE);
                        isbankCard = false;
                        checkstatic();

                    } else {
                        isbankCard = true;
                        // The logo comes from swichbank, which falls back to a generic image for
                        // banks it has no logo for.
                        bankLogo =getResources().getDrawable(swichbank(mInfoUtil.getBankName()));

                        bankLogo.setBounds( 0, 0, 50, 50 );//需要给显示的drawable标记好宽高。
                        tv_bank.setVisibility(View.VISIBLE);
                        checkstatic();
                        tv_bank.setCompoundDrawablePadding(20);
                        // The logo is drawn 50 by 50 px to the left of the bank name, with 20 px
                        // of padding before the text.
                        tv_bank.setCompoundDrawables(bankLogo, null, null, null);
                        tv_bank.setText(mInfoUtil.getBankName());
                    }
                } else {
                    isbankCard = false;
                    checkstatic();
                    tv_bank.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Name, ID and phone edits re-run checkstatic so the submit button follows the fields.
        tvName.addTextChangedListener(textWatcher);
        etIdno.addTextChangedListener(textWatcher);
        tvPhone.addTextChangedListener(textWatcher);

        // Ticking or unticking the agreement box re-evaluates the button as well.
        ckAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkstatic();

            }
        });
        showtip(data);

    }

    /**
     * Shared by the name, ID and phone fields; it re-checks the form on every change without
     * looking at which field changed.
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

    @Override
    public void onBackPressed() {
        // A fresh dialog replaces the field here, so the cancel button dismisses this
        // confirmation. The back press itself is consumed, and the screen closes only through the
        // confirm button's finish.
        niUBaiBankDialog = new NiUBaiBankDialog(this);
        niUBaiBankDialog.setTitle("温馨提示");
        niUBaiBankDialog.setContennt("确认放弃添加银行卡吗？");
        niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                niUBaiBankDialog.dismiss();

            }
        });
        niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        niUBaiBankDialog.show();

    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The ID format is checked only on submit, not in checkstatic, so the button can be
        // enabled with a malformed number; if RegexUtils.isIDCard18 rejects it, a toast appears
        // and nothing is sent.
        if (!RegexUtils.isIDCard18(etIdno.getText().toString().replace(" ",""))) {
            Toast.makeText(aty, "请输入正确的身份证号码",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        binding();
    }

    public void showtip(String data) {
        // Reuses the dialog made in init and sets only the right button, which just dismisses it.
        niUBaiBankDialog.setTitle("温馨提示");
        niUBaiBankDialog.setContennt(data);
        niUBaiBankDialog.setrightOnClick("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                niUBaiBankDialog.dismiss();

            }
        });

        niUBaiBankDialog.show();

    }
    /**
     * Tests substrings in a fixed order and returns the first match, so the order settles
     * overlaps: a name containing both 中国 and 农业 gets ny_logo because 农业 is tested first. A name
     * with no match gets bank_comom.
     */
    public int swichbank(String name) {
       if (name.contains("工商")) return R.mipmap.gs_logo;
       else if (name.contains("光大")) return R.mipmap.gd_logo;
       else if (name.contains("广发"))return R.mipmap.gf_logo;
       else if (name.contains("建设")) return R.mipmap.js_logo;
       else if (name.contains("交通")) return R.mipmap.jt_logo;
       else if (name.contains("民生")) return R.mipmap.ms_ogo;
       else if (name.contains("农业"))return R.mipmap.ny_logo;
       else if (name.contains("浦发"))return R.mipmap.gs_logo;
       else if (name.contains("兴业"))return R.mipmap.xy_logo;
       else if (name.contains("邮政")) return R.mipmap.yz_logo;
       else if (name.contains("招商")) return R.mipmap.zs_logo;
       else if (name.contains("中国"))return R.mipmap.zg_logo;
       else if (name.contains("中信"))return R.mipmap.zx_logo;
       else return R.mipmap.bank_comom;

    }
}
