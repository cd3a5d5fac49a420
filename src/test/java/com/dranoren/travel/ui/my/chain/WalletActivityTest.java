package com.dranoren.travel.ui.my.chain;

import static com.dranoren.travel.ui.my.chain.Screens.awaitToast;
import static com.dranoren.travel.ui.my.chain.Screens.tap;
import static com.dranoren.travel.ui.my.chain.Screens.follow;
import static com.dranoren.travel.ui.my.chain.Screens.text;
import static com.dranoren.travel.ui.my.chain.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.Session;
import com.dranoren.travel.base.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import travelserver.Account;
import travelserver.BankApi;
import travelserver.OssApi;
import travelserver.Store;
import travelserver.TravelServer;

/**
 * The wallet and its bank cards, as the "my" page's wallet entry opens it for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private static final String PHONE = "13700000002";
    private static final String CARD = "6222021234567890123";

    private Account account;
    private Store store;
    private WalletActivity wallet;

    @Before
    public void setUp() {
        account = Session.login(PHONE);
        store = TravelServer.store();
        Constants.Api.ossPicPre = OssApi.endpoint() + "/";
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Await.until("card list", () -> wallet.findViewById(R.id.tv_no_card).getVisibility() == View.VISIBLE);
    }

    @After
    public void idle() {
        Await.until("idle", () -> true);
    }

    /** Fills the add-card form and sends it; returns the form. */
    private AddBankCardActivity submitCard(String idNo) {
        tap(wallet, R.id.rl_add_card);
        AddBankCardActivity add = follow(wallet, AddBankCardActivity.class);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) tip.findViewById(R.id.tv_dialog_title)).getText().toString());
        tip.findViewById(R.id.tv_dialog_right).performClick();

        type(add, R.id.tv_bankcard, CARD);
        assertEquals("6222 0212 3456 7890 123", text(add, R.id.tv_bankcard));
        assertEquals("工商银行", text(add, R.id.tv_bank));
        type(add, R.id.et_idno, idNo);
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, PHONE);
        assertFalse(add.findViewById(R.id.tv_sure).isEnabled());
        tap(add, R.id.ck_agree);
        assertTrue(add.findViewById(R.id.tv_sure).isEnabled());
        tap(add, R.id.tv_sure);
        return add;
    }

    private BankCardsendActivity codeScreen(AddBankCardActivity add) {
        awaitToast("验证码已发送至预留手机");
        return follow(add, BankCardsendActivity.class);
    }

    @Test
    public void addsACardWithItsSmsCodeListsItAndDeletesIt() {
        BankCardsendActivity send = codeScreen(submitCard("110101199001011234"));
        type(send, R.id.tv_code, store.code(PHONE, BankApi.CODE_BANK_CARD));
        tap(send, R.id.tv_sure);
        awaitToast("绑定成功");

        WalletActivity cards = follow(send, WalletActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_cards);
        Await.until("card shown", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(CARD, ((TextView) row.findViewById(R.id.tv_bank_no)).getText().toString());
        assertEquals(1, BankApi.cards(store, account).size());

        row.findViewById(R.id.img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_right).performClick();
        awaitToast("删除成功");
        Await.until("list empty", () -> cards.findViewById(R.id.tv_no_card).getVisibility() == View.VISIBLE);
        assertTrue(BankApi.cards(store, account).isEmpty());
    }

    @Test
    public void aWrongOrEmptySmsCodeBindsNothing() {
        BankCardsendActivity send = codeScreen(submitCard("110101199001011234"));
        tap(send, R.id.tv_sure);
        awaitToast("请输入验证码");
        String code = store.code(PHONE, BankApi.CODE_BANK_CARD);
        type(send, R.id.tv_code, code.equals("000000") ? "111111" : "000000");
        tap(send, R.id.tv_sure);
        awaitToast("验证码错误");
        assertNull(shadowOf(send).getNextStartedActivity());
        assertTrue(BankApi.cards(store, account).isEmpty());
    }

    @Test
    public void aWrongIdNumberIsRefusedBeforeSending() {
        AddBankCardActivity add = submitCard("110101199013011234");
        awaitToast("请输入正确的身份证号码");
        assertNull(store.code(PHONE, BankApi.CODE_BANK_CARD));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void balanceAndPaySettingsOpenTheirScreens() {
        tap(wallet, R.id.rl_balance);
        MoneyActivity money = follow(wallet, MoneyActivity.class);
        assertEquals("余额", text(money, R.id.tv_custom_toolbar_title));
        assertEquals("交易明细", text(money, R.id.tv_tx_detial));

        tap(wallet, R.id.rl_pay_setting);
        assertEquals("com.dranoren.travel.ui.my.chain.PaySetingActivity",
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitFollowsTheIdNumberTypedLastAndTheCardsBank() {
        tap(wallet, R.id.rl_add_card);
        AddBankCardActivity add = follow(wallet, AddBankCardActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        type(add, R.id.tv_bankcard, CARD);
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, PHONE);
        tap(add, R.id.ck_agree);
        assertFalse(add.findViewById(R.id.tv_sure).isEnabled());

        type(add, R.id.et_idno, "110101199001011234");
        assertTrue(add.findViewById(R.id.tv_sure).isEnabled());

        type(add, R.id.tv_bankcard, "9999991234567890123");
        assertEquals(View.GONE, add.findViewById(R.id.tv_bank).getVisibility());
        assertFalse(add.findViewById(R.id.tv_sure).isEnabled());
    }
}
