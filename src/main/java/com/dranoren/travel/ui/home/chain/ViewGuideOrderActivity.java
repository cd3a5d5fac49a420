/*
 * Shows an order details screen. instance starts it from any Context, and init styles a white
 * toolbar with light-mode status-bar icons and an 18-size centre title, then writes a fixed total
 * into textView6.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

public class ViewGuideOrderActivity extends BaseAct {

    private TextView textView6;

    public static void instance(Context ctx){
        ctx.startActivity(new Intent(ctx,ViewGuideOrderActivity.class));
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewguide_order;
    }

    @Override
    protected void init(Bundle savedInstanceState){
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("订单详情");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);


        // The view is looked up under loadingPageView, not the activity root.
        textView6 = loadingPageView.findViewById(R.id.textView6);

        // The spans cover characters 0 and 1, the two-character label. That label is tinted and
        // shrunk to two thirds of the view's current text size, so 48 px becomes 32 px, while the
        // amount keeps the view's own style.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("总额  ￥29999");

        stringBuilder.setSpan(new ForegroundColorSpan(Color.argb(255,238,242,235)), 0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new AbsoluteSizeSpan((int) (textView6.getTextSize() * 2 / 3)), 0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView6.setText(stringBuilder);

    }
}
