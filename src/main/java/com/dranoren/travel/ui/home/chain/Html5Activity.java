/*
 * A screen that shows a titled web page. Callers start it through newIntent with plain extras, or
 * through an intent carrying a "bundle" extra. init reads the title and URL from whichever source
 * is present and loads the page. Back presses walk the page history before leaving the screen.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;

/**
 * The app's web page screen: a title and a page loaded from its URL.
 */
public class Html5Activity extends BaseAct {

    private WebView webView;

    /**
     * Writes title, url and share as top-level extras and starts the screen from the given
     * context.
     */
    public static void newIntent(Context context, String title, String url, boolean share) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_html5;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        // AdvanceWebviewActivity.newIntent passes the title and URL inside a "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // When a "bundle" extra exists, the title and URL come only from it, and the top-level
        // extras are ignored.
        setTitle(bundle != null ? bundle.getString("title") : getIntent().getStringExtra("title"));
        webView = $(R.id.wb_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle != null ? bundle.getString("url") : getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages visited inside the WebView, and closes the screen
        // only when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
