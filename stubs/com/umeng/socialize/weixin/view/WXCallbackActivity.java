/*
 * Stand-in for Umeng's WXCallbackActivity (Umeng share/sign-in SDK, not served by any registry): the
 * activity WeChat answers to. The SDK hands the intent on and closes; there is no SDK here to hand it
 * to, so it only closes once created.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
