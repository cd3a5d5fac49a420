/*
 * Stand-in for Umeng's ShareAction (Umeng share/sign-in SDK, not served by any registry). There is no
 * share service here and nothing is ever sent: open() shows no panel and reports onCancel (for the first
 * platform of the display list); share() reports onStart and then onCancel for its platform.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** No share panel here: it is closed at once with no platform picked. */
    public void open() {
        if (listener != null) {
            listener.onCancel(displayList.length > 0 ? displayList[0] : null);
        }
    }

    /** The share to the set platform starts and is cancelled; nothing is sent. */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }
}
