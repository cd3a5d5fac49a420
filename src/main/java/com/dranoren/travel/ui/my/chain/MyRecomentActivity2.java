/*
 * Shows the user's recommendation summary: distributor and member counts, recommend code and
 * effective date, loaded by the home API's info call using the cached token. init finds the four
 * TextViews, styles the toolbar, and links the two count rows to the member list and member shop
 * list screens. It then calls serchdate, which starts the request and registers this activity as
 * the tv_myshare click listener. Tapping tv_myshare builds a register link that carries the stored
 * user's phone as recommendId, opens the share panel, and reports results to umShareListener.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.ShopModels;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class MyRecomentActivity2 extends BaseAct {
    /**
     * These four views are written only in serchdate's callback, and only when the response code
     * is 1; otherwise they keep their layout text.
     */
    private TextView tv_shopcount;
    private TextView tv_vipcount;
    private TextView tv_date;
    private TextView tv_code;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, MyRecomentActivity2.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myrecoment2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的推荐");
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        tv_shopcount = loadingPageView.findViewById(R.id.tv_shopcount);
        tv_vipcount = loadingPageView.findViewById(R.id.tv_vipcount);
        tv_date = loadingPageView.findViewById(R.id.tv_date);
        tv_code = loadingPageView.findViewById(R.id.tv_code);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        LinearLayout tv_show_vip = loadingPageView.findViewById(R.id.tv_show_vip);
        LinearLayout tv_show_shop = loadingPageView.findViewById(R.id.tv_show_shop);
        tv_show_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberListActivity.instance(MyRecomentActivity2.this);
            }
        });

        tv_show_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberShopListActivity.instance(MyRecomentActivity2.this);
            }
        });
        // Must run after the four TextViews are found, since its callback writes to them.
        serchdate();
    }

    @Override
    public void onClick(View v) {
        // BaseAct handles its own clicks first; this switch reacts only to tv_myshare, which
        // serchdate registered.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_myshare:
                // Reads the first locally stored user; its phone number becomes the recommendId
                // query value of the shared link.
                UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
                UMWeb web = new UMWeb("http://mweb.travel.example/cpxl/#/register?recommendId=" + user.getPhone());
                web.setTitle("优选旅游");//标题
                web.setDescription("品质旅游，就上优选");//描述
                web.setThumb(new UMImage(MyRecomentActivity2.this, "https://cdn.travel.example/logo.png"));
                // The panel offers WeChat, QQ, WeChat Moments and Sina Weibo, and umShareListener
                // receives the outcome.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();
                break;
            default:
                break;
        }
    }

    public void serchdate() {
        HashMap<String, String> params = new HashMap<>();
        // The token cached under "token" is the only request parameter.
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(MyRecomentActivity2.this, MyRecomentActivity2.this, InsuranceApiFactory.getmHomeApi().info(params), new CallBack<ShopModels>() {
            @Override
            public void onResponse(ShopModels result) {
                // Code 1 is treated as success, and any other code leaves the views unchanged.
                // Concatenating the counts with "" passes strings to setText instead of its int
                // overload, which expects a resource id.
                if (result.getCode() == 1) {
                    tv_shopcount.setText("" + result.getData().getDistributorCount());
                    tv_vipcount.setText("" + result.getData().getMemberCount());
                    tv_code.setText(result.getData().getRecommendCode());
                    tv_date.setText(result.getData().getEffectiveDate());
                }

            }
        });
        // This listener is set outside the callback, so the share button works whether or not the
        // request succeeds.
        loadingPageView.findViewById(R.id.tv_myshare).setOnClickListener(MyRecomentActivity2.this);


    }

    /**
     * 分享结果回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (!platform.name().equals("WEIXIN_FAVORITE")
                    && platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error is logged only for platforms not listed here, and only when a Throwable is
            // present.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                if (t != null) {
                    Logger.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
