/*
 * Checks that the web screens take their title and URL from the launch Intent and load it, read
 * back through ShadowWebView. AdvanceH5Activity reads plain "title" and "url" extras and falls
 * back to an empty title and a fixed page when they are missing. AdvanceWebviewActivity reads them
 * from a Bundle under "bundle" and sends one extra header. Its newIntent opens Html5Activity with
 * the given title and URL.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.AdvanceWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Passed in as the "url" extra and expected back unchanged as the loaded URL.
     */
    private static final String CHAT = "https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID";

    private static String title(Activity activity) {
        // Reads the shared custom toolbar title view, which all three screens use.
        return ((TextView) activity.findViewById(R.id.tv_custom_toolbar_title)).getText().toString();
    }

    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void chatPageLoadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceH5Activity.class);
        intent.putExtra("title", "客服聊天");
        intent.putExtra("url", CHAT);
        AdvanceH5Activity chat = Robolectric.buildActivity(AdvanceH5Activity.class, intent).setup().get();
        assertEquals("客服聊天", title(chat));
        assertEquals(CHAT, web(chat, R.id.advancedWebView).getLastLoadedUrl());

        // Without extras, the title is empty and the screen falls back to its built-in default
        // page.
        AdvanceH5Activity blank = Robolectric.buildActivity(AdvanceH5Activity.class).setup().get();
        assertEquals("", title(blank));
        assertEquals("https://www.baidu.com", web(blank, R.id.advancedWebView).getLastLoadedUrl());
    }

    @Test
    public void webviewScreenReadsItsBundleAndSendsItsHeader() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://mweb.company.example/cpxl/#/aboutUs");
        bundle.putString("title", "公司介绍");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceWebviewActivity.class);
        intent.putExtra("bundle", bundle);
        AdvanceWebviewActivity page = Robolectric.buildActivity(AdvanceWebviewActivity.class, intent).setup().get();
        assertEquals("公司介绍", title(page));
        assertEquals("http://mweb.company.example/cpxl/#/aboutUs", web(page, R.id.wb_content).getLastLoadedUrl());
        // The load carries exactly one extra header: X-Requested-With with an empty value.
        assertEquals(Collections.singletonMap("X-Requested-With", ""), web(page, R.id.wb_content).getLastAdditionalHttpHeaders());

        // Takes the caller, a title and a URL; it starts Html5Activity rather than
        // AdvanceWebviewActivity.
        AdvanceWebviewActivity.newIntent(page, "营业执照", "http://mweb.company.example/cpxl/#/businessLicence");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        Html5Activity html = Robolectric.buildActivity(Html5Activity.class, next).setup().get();
        assertEquals("营业执照", title(html));
        assertEquals("http://mweb.company.example/cpxl/#/businessLicence", web(html, R.id.wb_content).getLastLoadedUrl());
    }
}
