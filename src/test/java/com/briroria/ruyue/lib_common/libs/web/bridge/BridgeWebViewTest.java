package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.briroria.ruyue.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: a page in a BridgeWebView calls the app through scheme URLs and gets its answers in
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

    @Test
    public void pageCallsReachHandlersAndUnknownOnesAreAnswered() {
        Page page = new Page(RuntimeEnvironment.getApplication());
        WebViewClient engine = shadowOf(page).getWebViewClient();
        page.getBridgeOpt().registerHandler("greet", new BridgeMethodCallback<Map<String, String>>() {
            @Override
            public BaseBridgeResponse handle(Map<String, String> args) {
                return new BaseBridgeResponse<>(0, "", "hello " + args.get("name"));
            }
        });

        assertTrue(engine.shouldOverrideUrlLoading(page, "xunxin://greet/cb1?args=" + Uri.encode("{\"name\":\"Li\"}")));
        assertTrue(engine.shouldOverrideUrlLoading(page, "xunxin://scan/cb2?args={}"));
        assertFalse(engine.shouldOverrideUrlLoading(page, "https://m.example.com/help"));
        assertTrue(engine.shouldOverrideUrlLoading(page, "intent://other"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.scripts.size());
        assertEquals("javascript:jsObject.nativeCallBack('greet', 'cb1', "
                + "'{\"resultCode\":0,\"resultMessage\":\"\",\"result\":\"hello Li\"}')", page.scripts.get(0));
        assertTrue(page.scripts.get(1), page.scripts.get(1).startsWith(
                "javascript:jsObject.nativeCallBack('scan', 'cb2', '{\"resultCode\":102,"));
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

        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://m.example.com/c"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        WebViewClient engine = shadowOf(page).getWebViewClient();
        engine.onReceivedError(page, request, error);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("The page failed to load."));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        engine.onReceivedError(page, request, error);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("No network connection."));
    }
}
