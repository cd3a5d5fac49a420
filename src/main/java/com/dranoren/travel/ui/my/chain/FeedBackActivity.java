/*
 * A two-row menu screen: init sets up the white toolbar and the light status bar, and each row
 * opens FeedBackDetailActivity with its own type constant.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

/**
 * 反馈: choose between a fault report and a suggestion.
 */
public class FeedBackActivity extends BaseAct {

    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_fault)
    TextView tvFault;
    @BindView(R.id.tv_fault2)
    TextView tvFault2;

    /**
     * Starts the screen with no extras, so the screen needs nothing passed in.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // bind must run first, because ButterKnife attaches the @OnClick handler and fills the
        // @BindView fields here.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("反馈");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    @OnClick({R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                // rl_1 sends TYPE_FAULT and rl_2 sends TYPE_SUME; the two rows differ only in this
                // value.
                FeedBackDetailActivity.instance(this, FeedBackDetailActivity.TYPE_FAULT);
                break;
            case R.id.rl_2:
                FeedBackDetailActivity.instance(this, FeedBackDetailActivity.TYPE_SUME);
                break;
        }
    }
}
