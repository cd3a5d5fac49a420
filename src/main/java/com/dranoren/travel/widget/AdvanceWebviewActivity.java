/*
 * Shows a web page in an AdvancedWebView on a BaseAct screen with a back button. init reads the
 * URL and title from a Bundle stored under the intent extra "bundle" and sets the title. It then
 * configures the view to refuse geolocation and to allow mixed content and first- and third-party
 * cookies, and loads the URL. The activity forwards its result, back-press and lifecycle callbacks
 * to the view, and these rely on init having assigned wb_content. The view's listener callbacks
 * are all empty.
 */
package com.dranoren.travel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.ui.home.chain.Html5Activity;

import im.delight.android.webview.AdvancedWebView;

public class AdvanceWebviewActivity extends BaseAct implements AdvancedWebView.Listener {
    private TextView pay_tv;
    private Bundle bundle;
    private String url;
    private String title;
    private static final String TAG = "AdvanceWebviewActivity";
    private String content;
    private AdvancedWebView wb_content;

    /**
     * Packs url and title into a nested Bundle under the extra key "bundle", using the same keys
     * init reads, and starts Html5Activity with it.
     */
    public static void newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_advance_webview;
    }

    @Override
    protected void init(Bundle saveInstance) {
        setHasBack();
        bundle = getIntent().getBundleExtra("bundle");
        // With no bundle extra, a fixed fallback URL is used. If the bundle exists but has no
        // "url" entry, url stays null.
        if (bundle != null) {
            url = bundle.getString("url");
        } else {
            url = "www.baidu.com";
        }
        // The default "" covers a missing key and the ternary covers a missing bundle, so setTitle
        // never receives null here.
        title = bundle != null ? bundle.getString("title", "") : "";
        setTitle(title);
        Log.d(TAG, "init: " + url);
        Log.d(TAG, "init: " + title);

        wb_content = findViewById(R.id.wb_content);
        // Passing the activity as both host and Listener routes page events to the empty callbacks
        // below.
        wb_content.setListener(this, this);
        wb_content.setGeolocationEnabled(false);
        wb_content.setMixedContentAllowed(true);
        wb_content.setCookiesEnabled(true);
        wb_content.setThirdPartyCookiesEnabled(true);
        // The overrides here add no behaviour. onReceivedTitle only calls super, so the page's
        // title never replaces the screen title.
        wb_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
            }

        });
        wb_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

        });
        // The header is added before loadUrl so that it is included in this first load.
        wb_content.addHttpHeader("X-Requested-With", "");
        wb_content.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded after super so the view can handle results for requests it started.
        wb_content.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The web view consumes the back press while it can still go back in its history
        if (!wb_content.onBackPressed()) {
            return;
        }
        // This is reached only when the view reports it had no history to step back through, so
        // the activity then handles the press as usual.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The view is torn down before the activity, as in onPause. onResume reverses the order so
        // the activity resumes first.
        wb_content.onDestroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        wb_content.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        wb_content.onResume();
    }

    /**
     * Page starts, finishes, errors, downloads and external-page requests all reach these methods
     * and are ignored.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    /**
     * No download is started for these requests.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
