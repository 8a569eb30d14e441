/*
 * Hardens and tunes a WebView as it is built. Every constructor funnels into the three-argument
 * one, which runs configureSecurity and then configureSettings. destroy tears the view down in a
 * fixed order and always reaches the platform destroy, even when an earlier step throws.
 */
package com.briroria.ruyue.lib_common.libs.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;

/**
 * 安全性配置的webView <br/>
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        this(context, null);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both hooks run inside the constructor, so an override in a subclass runs before that
        // subclass's own fields are initialized and must not rely on them.
        configureSecurity();
        configureSettings();
    }

    protected void configureSecurity(){
        // Drops these three names from the JavaScript interfaces a page can reach.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        getSettings().setAllowFileAccess(false);
        // The file-URL access switches exist only from API 16, so older devices keep just the
        // general file-access flag set above.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        getSettings().setSavePassword(false);
    }

    protected void configureSettings(){
        //去掉滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        //设置 WebView 是否支持 HTML 的“viewport”标签或者使用 wide viewport.
        getSettings().setUseWideViewPort(true);
        //缩放内容以适应屏幕宽度
        getSettings().setLoadWithOverviewMode(true);

        WebSettings settings = getSettings();

        String appPath = getContext().getFilesDir().getAbsolutePath();
        // Only a non-empty files-directory path sets up the App Cache path, its size cap and
        // database storage. The cap is a tenth of the heap limit; for example, a maxMemory of
        // 268435456 bytes gives 26843545 after the int cast.
        if(!(NullPointUtils.isEmpty(appPath))){
            //关于缓存
            final String cachePath = appPath + "/cache/";
            //设置Application Caches 缓存目录
            settings.setAppCachePath(cachePath);
            //开启 Application Caches 功能
            settings.setAppCacheEnabled(true);
            //设置 Application Caches 缓存最大值（最大可用内存的十分之一）
            settings.setAppCacheMaxSize((int) (Runtime.getRuntime().maxMemory() * 0.1F));
            //开启数据库缓存
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                //已废弃
                settings.setDatabasePath(cachePath);
            }
            // Database storage is enabled at every API level; only the explicit database path is
            // limited to pre-KitKat devices.
            settings.setDatabaseEnabled(true);
        }
        //关于https与http混合内容处理
        //5.0以上禁止https页面加载http内容(5.0以下默认允许，5.0+默认禁止)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //是否优先使用缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持自动加载图片
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On API 19 and above images load automatically; below that, automatic image loading
            // is switched off.
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        // 设置渲染优先级
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
    }

    @Override
    public void destroy() {
        // Detaches from the parent, then stops loading, disables JavaScript and clears history,
        // content and child views. The first exception skips the remaining steps and is logged,
        // but the finally block still destroys the view.
        try {
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            clearView();
            removeAllViews();
        } catch (Exception e) {
            RyLog.e("error in destroy webView.", e);
        } finally {
            try {
                // Its own try keeps a failure in the platform destroy from reaching the caller; it
                // is only logged.
                super.destroy();
            } catch (Exception e) {
                RyLog.e("error in destroy webView.", e);
            }
        }
    }

}
