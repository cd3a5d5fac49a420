/*
 * Shows an account screen whose toolbar title and row labels depend on the "title" extra.
 * instance() packs that text into the Intent, and init() reads it back after binding views, marks
 * the loading page as loaded and styles the toolbar in white with dark text.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

public class MoneyActivity extends BaseAct {

    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_tx_detial)
    TextView tvTxDetial;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sr_detail)
    TextView tvSrDetail;

    /**
     * Callers pass the text to show as the toolbar title; null or an empty string leaves the title
     * and the labels at their layout defaults.
     */
    public static void instance(Context context, String data) {
        Intent intent = new Intent(context, MoneyActivity.class);
        intent.putExtra("title", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_balance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to run before the title branch below, because that branch writes to
        // tvTxDetial and tvSrDetail.
        ButterKnife.bind(this);

        // No request is made on this screen, so the loading page is put straight into its success
        // state and shown.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        //改变背景颜色及状态栏文字颜色
        setstatueColor(R.color.white);
        //左边返回键图片
        setBarLeftIcon(R.mipmap.login_back);

        String title = getIntent().getStringExtra("title");
        // Only an exact match of "余额" relabels tvTxDetial and hides tvSrDetail; GONE also removes
        // the view's space from the layout.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            if (title.equals("余额")) {
                tvTxDetial.setText("交易明细");
                tvSrDetail.setVisibility(View.GONE);
            } else if (title.equals("现金账号")) {

            }
        }
        // A white toolbar with light status bar mode (dark icons) keeps the status bar readable;
        // setTextSize(18) is read as sp.
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    /**
     * All three ids reach this method through the binding's debounced listeners, and the switch
     * picks the branch by view id.
     */
    @OnClick({R.id.tv_tx_detial, R.id.tv_sure, R.id.tv_sr_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tx_detial:
                break;
            case R.id.tv_sure:
                break;
            case R.id.tv_sr_detail:
                break;
        }
    }
}
