/*
 * Stand-in for Umeng's WXCallbackActivity (Umeng share/sign-in SDK, not served by any registry): the
 * activity WeChat answers to. There is no WeChat here; it is a plain, empty Activity.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
