/*
 * Hosts an AdvancedWebView that shows a page whose title and address arrive as intent extras. Each
 * activity lifecycle callback is forwarded to the web view so that it pauses, resumes, handles
 * results and is destroyed together with the screen.
 */
package com.dranoren.travel.ui.home.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;

import im.delight.android.webview.AdvancedWebView;

public class AdvanceH5Activity extends BaseAct {

    private  AdvancedWebView mAdvancedWebView;
    private  String title;
    private  String url;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_advance_h5;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");


        setTitle(TextUtils.isEmpty(title)?"":title);
        mAdvancedWebView=findViewById(R.id.advancedWebView);
        // An empty or missing url extra falls back to a fixed default page, so the web view always
        // loads something.
        mAdvancedWebView.loadUrl(TextUtils.isEmpty(url)?"https://www.baidu.com":url);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes results on to the web view so that it can receive the outcome of requests it
        // started, such as a file chooser.
        mAdvancedWebView.onActivityResult(requestCode, resultCode, intent);
    }



    @Override
    public void onBackPressed() {

        // The web view returns false after it has gone back in its own history, so the activity
        // only closes once there is no page left to return to.
        if (!mAdvancedWebView.onBackPressed()) { return; }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the activity is torn down.
        mAdvancedWebView.onDestroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {

        mAdvancedWebView.onPause();
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        mAdvancedWebView.onResume();
    }
}
