package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.briroria.ruyue.lib_common.libs.web.bridge.bean.BaseBridgeResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page in a BridgeWebView calls the app through scheme URLs and gets its answers in
 * nativeCallBack; http(s) pages load as usual; a load error shows the asset page; the loaded
 * status reaches statusCallback. The test plays the web engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /** The page: records the javascript the app runs in it; its URL is the page loaded last. */
    static class Page extends BridgeWebView {
        final List<String> scripts = new ArrayList<>();
        String pageUrl;

        Page(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            if (url.startsWith("javascript:")) {
                scripts.add(url);
            } else {
                pageUrl = url;
            }
            super.loadUrl(url);
        }

        @Override
        public String getUrl() {
            return pageUrl;
        }
    }

    /** The text the page's nativeCallBack receives as its third argument, read as a string literal. */
    private static String response(String script, String handlerAndId) {
        String call = "javascript:jsObject.nativeCallBack(" + handlerAndId + ", ";
        assertTrue(script, script.startsWith(call) && script.endsWith(")"));
        return new Gson().fromJson(script.substring(call.length(), script.length() - 1), String.class);
    }

    @Test
    public void pageCallsReachHandlersAndUnknownOnesAreAnswered() {
        Page page = new Page(RuntimeEnvironment.getApplication());
        WebViewClient engine = shadowOf(page).getWebViewClient();
        page.getBridgeOpt().registerHandler("greet", new BridgeMethodCallback<Map<String, String>>() {
            @Override
            public BaseBridgeResponse handle(Map<String, String> args) {
                return new BaseBridgeResponse<>(0, "", "hello " + args.get("name") + ",\nit's \"gate 3\"");
            }
        });

        assertTrue(engine.shouldOverrideUrlLoading(page, "xunxin://greet/cb1?args=" + Uri.encode("{\"name\":\"Li\"}")));
        assertTrue(engine.shouldOverrideUrlLoading(page, "xunxin://scan/cb2?args={}"));
        assertFalse(engine.shouldOverrideUrlLoading(page, "https://m.example.com/help"));
        assertTrue(engine.shouldOverrideUrlLoading(page, "intent://other"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.scripts.size());
        // The reply's line break, apostrophe and quotes reach the page as they are.
        assertEquals("{\"resultCode\":0,\"resultMessage\":\"\",\"result\":\"hello Li,\\nit\\u0027s \\\"gate 3\\\"\"}",
                response(page.scripts.get(0), "'greet', 'cb1'"));
        assertTrue(response(page.scripts.get(1), "'scan', 'cb2'").startsWith("{\"resultCode\":102,"));
        // An https page loads nothing over plain http.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    @Test
    public void loadedStatusIsNotifiedOncePerPageAndLoadErrorsShowTheAssetPages() {
        Page page = new Page(RuntimeEnvironment.getApplication());
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        page.loadUrl("https://m.example.com/a");
        chrome.onProgressChanged(page, 10);
        chrome.onProgressChanged(page, 100);
        chrome.onProgressChanged(page, 100);
        // Another page that comes in without a low progress (e.g. from cache).
        page.loadUrl("https://m.example.com/b");
        chrome.onProgressChanged(page, 80);
        chrome.onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.scripts.size());
        assertEquals("javascript:jsObject.statusCallback('0')", page.scripts.get(1));

        WebResourceRequest request = request("https://m.example.com/c", true);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        WebViewClient engine = shadowOf(page).getWebViewClient();
        // A failed image of the page leaves the page in place.
        engine.onReceivedError(page, request("https://m.example.com/c/logo.png", false), error);
        assertNull(shadowOf(page).getLastLoadDataWithBaseURL());
        assertEquals("https://m.example.com/b", page.pageUrl);
        engine.onReceivedError(page, request, error);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("The page failed to load."));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        engine.onReceivedError(page, request, error);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("No network connection."));
    }

    private static WebResourceRequest request(String url, boolean forMainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return forMainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
