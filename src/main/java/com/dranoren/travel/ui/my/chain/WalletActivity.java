/*
 * Loads the bound cards from getList into a RecyclerView and lets the user delete one. initData
 * calls getCards, which on a code of 1 keeps the model in cards and hands it to a new
 * BannerAdapter together with deleteListener. A tap on a delete mark reads the card number by its
 * position in cards, asks for confirmation in a NiUBaiBankDialog, and calls deleteCard, which
 * reloads the list through getCards on success. The balance, add-card and pay-setting rows open
 * their own screens from onClick.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.adapter.BannerAdapter;
import com.dranoren.travel.ui.my.model.BankCardListModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.widget.NiUBaiBankDialog;

import java.util.HashMap;

/**
 * 我的钱包: the balance, the bound bank cards (each can be deleted), adding a card and the payment
 * settings.
 */
public class WalletActivity extends BaseAct {

    /**
     * These views are looked up through loadingPageView in init rather than bound by ButterKnife.
     */
    private RecyclerView rvCards;
    private View tvNoCard;
    /**
     * The last successful getList answer. deleteListener reads card numbers from it by position,
     * so it must match the rows the adapter shows.
     */
    private BankCardListModel cards;
    /**
     * Kept in a field so the button listeners created with it can dismiss it.
     */
    private NiUBaiBankDialog deleteDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我的钱包");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        rvCards = loadingPageView.findViewById(R.id.rv_cards);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        tvNoCard = loadingPageView.findViewById(R.id.tv_no_card);
        // The three rows use this activity as their listener, so their clicks arrive in onClick
        // below.
        loadingPageView.findViewById(R.id.rl_balance).setOnClickListener(this);
        loadingPageView.findViewById(R.id.rl_add_card).setOnClickListener(this);
        loadingPageView.findViewById(R.id.rl_pay_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getCards();
    }

    private void getCards() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getList(params), new CallBack<BankCardListModel>() {
            @Override
            public void onResponse(BankCardListModel model) {
                // On a failure code the toast shows the message, and any list already on screen
                // stays.
                if (model.getCode() != 1) {
                    ToastUtils.showShort(model.getMsg() + "");
                    return;
                }
                cards = model;
                // A new adapter is made on each load instead of updating the old one, always with
                // the same deleteListener.
                rvCards.setAdapter(new BannerAdapter(aty, cards, deleteListener));
                tvNoCard.setVisibility(cards.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The delete mark of a card carries the card's position as its tag.
     */
    private final View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The number is read when the mark is tapped, before the dialog opens, so a reload
            // while the dialog is shown does not change which card is deleted. Example: tag 2
            // picks the third card.
            final String bankNum = cards.getData().get((int) v.getTag()).getBankNum();
            // Each tap makes a new dialog and replaces the reference in the field.
            deleteDialog = new NiUBaiBankDialog(aty);
            deleteDialog.setTitle("温馨提示");
            deleteDialog.setContennt("确定删除该银行卡吗？");
            deleteDialog.setleftOnClick("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.setrightOnClick("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request, so it does not stay on top while
                    // the request runs.
                    deleteDialog.dismiss();
                    deleteCard(bankNum);
                }
            });
            deleteDialog.show();
        }
    };

    private void deleteCard(String bankNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        // The card number is sent under the key bankcard.
        params.put("bankcard", bankNum);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().bankcardel(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel comModel) {
                ToastUtils.showShort(comModel.getMsg() + "");
                if (comModel.getCode() == 1) {
                    // Reloads the whole list so that cards and the adapter match the server again;
                    // on failure nothing changes.
                    getCards();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_balance:
                MoneyActivity.instance(this, "余额");
                break;
            case R.id.rl_add_card:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            case R.id.rl_pay_setting:
                startActivity(new Intent(this, PaySetingActivity.class));
                break;
        }
    }
}
