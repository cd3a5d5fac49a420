/*
 * Stand-in for Umeng's UMShareAPI (Umeng share/sign-in SDK, not served by any registry). There is no
 * sign-in service here: getPlatformInfo reports onStart and then onError; no user data is returned.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private UMShareAPI() {
    }

    /**
     * A new instance each call here; Umeng returns one shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new Throwable("Sign-in with " + platform + " is not available here (no sign-in service)"));
    }
}
