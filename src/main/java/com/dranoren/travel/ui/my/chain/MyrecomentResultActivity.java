/*
 * Shows a recommendation review result chosen by the int type extra given to instance. Type 0,
 * which is also the default when the extra is absent, switches the image and texts to the failure
 * state and relabels the button; other values keep the layout's content. The button goes to
 * MainActivity for type 1 and to the new-recommendation form otherwise. The back key and the
 * toolbar's left icon both return to MainActivity.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.chain.MainActivity;

public class MyrecomentResultActivity extends BaseAct {
    private TextView tv_show;
    private TextView tv_des;
    private ImageView img_show;
    private int type;

    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, MyrecomentResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_recoment_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我的推荐");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        TextView show_back = loadingPageView.findViewById(R.id.show_back);
        // For example, instance(ctx, 1) keeps the layout text and sends the button to
        // MainActivity. instance(ctx, 0), or no extra, shows the failure state and sends the
        // button to MyNewRecomentActivity.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // These views are looked up only in the failure branch, so the fields stay null for
            // other types.
            img_show = $(R.id.img_show);
            tv_show = $(R.id.tv_show);
            tv_des = $(R.id.tv_des);
            img_show.setImageResource(R.mipmap.ic_refer_failure_bg);
            tv_show.setText("审核失败");
            tv_des.setText("您的资料存在问题\n请重新提交");
            show_back.setText("重新提交");
        }
        show_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any type other than 1, including 0 and unexpected values such as 2, goes back to
                // the new-recommendation form.
                if (type == 1) {
                    Intent intent = new Intent(MyrecomentResultActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    MyNewRecomentActivity.instance(MyrecomentResultActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Opens MainActivity and then finishes, so this result screen is removed rather than left
        // behind.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Handles only the toolbar's left icon. Unlike onBackPressed, it opens MainActivity
        // without finishing, and super.onClick is not called.
        switch (v.getId()) {
            case R.id.iv_custom_toolbar_left:
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;


        }


    }
}
