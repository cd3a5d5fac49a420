/*
 * Needs setdata, setPws and setReceiverPaySuc before init, since init reads the order's amount and
 * the bank card list, and the click handler compares against pws. init inflates
 * dialog_pay_bank_select, adds one row per bank card, pins the sheet to the bottom at full width
 * and shows it. Confirming with the right password dismisses the sheet; pay then picks one of two
 * YunPayUtils calls depending on the order's trade code.
 */
package com.dranoren.travel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.my.model.BankCardListModel;
import com.dranoren.travel.ui.my.model.YUnPaymModel;
import com.dranoren.yunpay.util.ReceiverPaySuc;
import com.dranoren.yunpay.util.YunPayUtils;

/**
 * The pay sheet of an order placed with YunPay: the amount, the ways to pay, and the pay password.
 * The right password hands the order to the YunPay app; its result comes back through the
 * ReceiverPaySuc given here.
 */
public class PayAndBankSelectDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final BankCardListModel bankCards;
    private YUnPaymModel data;
    private ReceiverPaySuc receiverPaySuc;
    private String pws;
    private EditText etPws;

    public PayAndBankSelectDialog(Activity activity, BankCardListModel bankCards) {
        // The activity also serves as the Context for inflating rows and for the toasts.
        super(activity);
        this.activity = activity;
        this.bankCards = bankCards;
    }

    /** The placed order (placeOrder's answer). */
    public void setdata(YUnPaymModel data) {
        this.data = data;
    }

    public void setReceiverPaySuc(ReceiverPaySuc receiverPaySuc) {
        this.receiverPaySuc = receiverPaySuc;
    }

    /** The user's pay password as stored (MD5). */
    public void setPws(String pws) {
        this.pws = pws;
    }

    /** Builds the sheet and shows it. */
    public void init() {
        setContentView(R.layout.dialog_pay_bank_select);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText("￥" + data.getData().getAmount());
        LinearLayout ways = findViewById(R.id.ll_pay_ways);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // One row per card, showing its bank name; with no cards the list is empty but the sheet
        // still opens.
        for (BankCardListModel.DataBean card : bankCards.getData()) {
            TextView row = (TextView) inflater.inflate(R.layout.item_pay_way, ways, false);
            row.setText(card.getBankName());
            ways.addView(row);
        }
        etPws = findViewById(R.id.et_pay_pws);
        findViewById(R.id.tv_pay_sure).setOnClickListener(this);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_cancel:
                dismiss();
                break;
            case R.id.tv_pay_sure:
                // Surrounding spaces are trimmed before the check, so input of only spaces counts
                // as empty.
                String input = etPws.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else if (!Md5Utils.encryptH(input).equalsIgnoreCase(pws)) {
                    etPws.setText("");
                    Toast.makeText(activity, "支付密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    // Dismisses first, so the sheet is closed whatever pay does next.
                    dismiss();
                    pay();
                }
                break;
            default:
                break;
        }
    }

    private void pay() {
        YUnPaymModel.DataBean d = data.getData();
        // A non-empty trade code selects toPay, which also takes that code; an empty or null one
        // selects toPayIntegral with the same order fields minus the trade code. Both pass
        // receiverPaySuc, so it has to be set before confirming.
        if (!TextUtils.isEmpty(d.getTradeCode())) {
            YunPayUtils.toPay(activity, d.getMerchantLoginName(), d.getAmount(), d.getOrderId(), d.getTradeTime(),
                    d.getTimeoutTime(), d.getOrderDesc(), d.getExtData(), d.getSign(), d.getClientId(), d.getAct(),
                    d.getVersionName(), d.getPrepayId(), d.getOpenId(), d.getEncryptType(), d.getTradeCode(),
                    receiverPaySuc);
        } else {
            YunPayUtils.toPayIntegral(activity, d.getMerchantLoginName(), d.getAmount(), d.getOrderId(),
                    d.getTradeTime(), d.getTimeoutTime(), d.getOrderDesc(), d.getExtData(), d.getSign(),
                    d.getClientId(), d.getAct(), d.getVersionName(), d.getPrepayId(), d.getOpenId(),
                    d.getEncryptType(), receiverPaySuc);
        }
    }
}
