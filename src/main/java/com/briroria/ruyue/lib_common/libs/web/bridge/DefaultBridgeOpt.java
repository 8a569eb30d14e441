/*
 * Core of the bridge. attachTo enables JavaScript, exposes a JsInterface object and installs its
 * lazily created clients, after which scheme URLs reach dispatchCall. A call runs inline or on the
 * shared pool, depending on the handler. Its JSON reply, or METHOD_NOT_FOUND for an unknown name,
 * is posted to the main looper. The same object swaps failed main-frame loads for a bundled page
 * and posts one status notice per finished load.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.io.ResourceUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.client.lib_utils.system.NetworkUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * h5 js Interface 调用 native实现类
 */
public class DefaultBridgeOpt implements BridgeOpt {

    /*package*/ WebView webView;
    /**
     * Written by registerHandler and read by dispatchCall; registering the same name again
     * replaces the earlier handler.
     */
    private HashMap<String, BridgeMethodCallback> handlers = new HashMap<>();
    /**
     * pendingStatus and pendingUrl record that a finished-load notice was already posted for
     * pendingUrl, so handleProgress does not post it twice.
     */
    private boolean pendingStatus = false;
    private String pendingUrl = null;
    private String failPageHtml = null;
    private String noNetworkHtml = null;

    private BridgeWebViewClient viewClient;
    private BridgeWebChromeClient chromeClient;
    /**
     * Static, so every bridge in the process shares this pool and the main-thread handler.
     */
    protected final static ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    protected final static Handler HANDLER = new Handler(Looper.getMainLooper());

    public String getScheme() {
        return "xunxin://";
    }

    public String getBridgeName() {
        return "xunxin";
    }

    @SuppressLint("AddJavascriptInterface")
    protected void attachTo(WebView webView) {
        // webView is set first because postCallback and the posted tasks read it. The clients come
        // from the getters, so a subclass can supply its own by overriding them.
        this.webView = webView;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new JsInterface(), getBridgeName());
        this.webView.setWebChromeClient(getChromeClient());
        this.webView.setWebViewClient(getViewClient());
    }

    protected BridgeWebChromeClient getChromeClient() {
        if(chromeClient == null){
            chromeClient = new BridgeWebChromeClient();
        }
        return chromeClient;
    }

    protected BridgeWebViewClient getViewClient() {
        if(viewClient == null){
            viewClient = new BridgeWebViewClient();
        }
        return viewClient;
    }

    @Override
    public void registerHandler(String handlerName, BridgeMethodCallback handler) {
        handlers.put(handlerName, handler);
    }

    protected void dispatchCall(String handlerName, String callbackId, String data) {
        // Only a registered name runs. For an unknown name, a reply goes back only when the page
        // supplied a callback id.
        if(handlers.containsKey(handlerName)){
            BridgeMethodCallback handler = handlers.get(handlerName);
            if(handler.runOnCurrentThread()){
                invokeHandler(handlerName, callbackId, data, handler);
            }else{
                EXECUTOR.execute(new BridgeCallTask(this, handlerName, callbackId, data, handler));
            }
        }else {
            if(!NullPointUtils.isEmpty(callbackId)) {
                postCallback(handlerName, callbackId, new Gson().toJson(BridgeResponses.METHOD_NOT_FOUND));
            }
        }
    }

    // 回调H5代码块
    final void invokeHandler(String handlerName, String callbackId, String data, BridgeMethodCallback handler) {
        // invokeWithJson runs on the dispatching thread or a pool thread; postCallback moves only
        // the reply onto the main thread.
        String response = handler.invokeWithJson(data);

        if (!NullPointUtils.isEmpty(callbackId, response)) {
            postCallback(handlerName, callbackId, response);
        }
    }

    protected void postCallback(String handlerName, String callbackId, String response) {
        // A null webView means attachTo has not run, so the reply is dropped with a log entry.
        if (webView == null) {
            RyLog.e("webView is null, do realH5Opt fail.");
            return;
        }
        // 必须在主线程回调
        HANDLER.post(new NativeCallbackTask(this, handlerName, callbackId, response));
    }

    protected void handleLoadError(final WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed subresource (an image, a script) leaves the page as it is.
        if (!request.isForMainFrame()) {
            return;
        }

        // The view stays hidden while backing out of the failed page. It goes back if there is
        // history, otherwise stops loading and blanks the page.
        view.setVisibility(View.INVISIBLE);
        if (view.canGoBack())
            view.goBack();
        else {
            try {
                view.stopLoading();
            } catch (Exception e) {
                RyLog.e("webView doReceiveError stopLoading error", e);
            }
            view.loadUrl("about:blank");
        }

        view.setVisibility(View.VISIBLE);

        // A connected device gets the load-failure page and a disconnected one the no-network
        // page. Each page is read from assets on first use and reused while non-empty.
        if(NetworkUtils.isConnected(view.getContext())){
            if(NullPointUtils.isEmpty(failPageHtml)){
                failPageHtml = ResourceUtils.getFileFromAssets(view.getContext(), "web/loading_fail.html");
            }
            webView.loadDataWithBaseURL(null, failPageHtml, "text/html", "UTF-8", null);
        }else{
            if(NullPointUtils.isEmpty(noNetworkHtml)){
                noNetworkHtml = ResourceUtils.getFileFromAssets(view.getContext(), "web/no_network.html");
            }
            webView.loadDataWithBaseURL(null, noNetworkHtml, "text/html", "UTF-8", null);
        }

    }

    // 通知H5页面加载完成状态
    protected void notifyStatus(final String url) {
        pendingStatus = true;
        pendingUrl = url;
        if (webView == null) {
            RyLog.e("webView is null, do notifyJsCallback fail.");
            return;
        }
        // 必须在主线程回调
        HANDLER.post(new StatusCallbackTask(this));
    }

    // 计算是否加载完成
    protected boolean handleProgress(WebView view, int progress) {
        // Progress runs from 0 to 100. For example, when a load reaches 100 with pendingStatus
        // false, notifyStatus posts once and sets the flag. A repeated 100 for the same URL posts
        // nothing. Progress of 25 or below, or a 100 under a different URL, clears the flag and
        // allows the next notice.
        if(progress <= 25){
            // 被重置
            pendingStatus = false;
        }else if(pendingStatus && !EqualsUtils.equals(pendingUrl, view.getUrl())){
            // 同一个webView不同url时被重置
            pendingStatus = false;
        }

        if(progress >= 100 && !pendingStatus){
            // 登记完成通知
            notifyStatus(view.getUrl());
        }
        return false;
    }

    /**
     * 注册到 WebView 的 JS 接口对象<br/>
     */
    protected class JsInterface {
    }
}
