/*
 * Shows a full-width share sheet at the bottom of the screen, and all its buttons route to
 * onClick. Each platform button becomes one Umeng ShareAction carrying the same web page, and the
 * outcome returns to shareListener as a toast. The sheet closes before sharing starts, so it is
 * gone whatever the result.
 */
package com.dranoren.travel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share sheet: WeChat, WeChat Moments, QQ or Sina Weibo; a pick shares the app's web page
 * through Umeng and reports how the share ended.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_sina).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // Sets the window's gravity and size after setContentView, so the sheet sits at the bottom
        // at full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Every button, cancel included, closes the sheet first; cancel then falls to default and
        // does nothing more.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Every platform gets the same page: H5PRE as the link, the app name as the title,
        // shareDes as the text and SHAREIMG as the thumbnail.
        UMWeb web = new UMWeb(Constants.Api.H5PRE);
        web.setTitle(activity.getString(R.string.app_name));
        web.setDescription(Constants.shareDes);
        web.setThumb(new UMImage(activity, Constants.SHAREIMG));
        // The share and its callback are tied to the Activity, not to the dialog just dismissed.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Only success, failure and cancel show a toast; onStart does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享已取消");
        }
    };
}
