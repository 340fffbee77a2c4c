/*
 * A web view built on the X5 SDK WebView that logs whether the X5 kernel or the system fallback
 * backs it, then applies one shared set of settings. Those settings turn on JavaScript, DOM
 * storage, database, app cache, zoom and wide viewport, and append a suffix to the user agent. The
 * cache mode is chosen from the network state at construction time. The touch overrides defer to
 * the superclass, and scrolling also logs the web scroll offset.
 */
package com.velritec.fgsdk.tencent.X5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.velritec.fgsdk.module.http.HttpRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getX5WebViewExtension returns null when the X5 kernel did not load, in which case the
        // system WebView backs this view.
        if (this.getX5WebViewExtension() != null) {
            Log.d("5wanWYDSF","X5");
        } else {
            Log.d("5wanWYDSF","webview");
        }
        configureSettings(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    public X5WebView(Context context) {
        super(context);
        // Times the settings setup for the log; the logged value is the milliseconds spent in
        // configureSettings.
        Log.e("5wanWYDSF", "X5WebView super endTime : "+System.currentTimeMillis());
        if (this.getX5WebViewExtension() != null) {
            Log.d("5wanWYDSF","X5");
        } else {
            Log.d("5wanWYDSF","webview");
        }
        setBackgroundColor(85621);
        long start = System.currentTimeMillis();
        configureSettings(context);
        long initSetting = System.currentTimeMillis();
        Log.e("5wanWYDSF", "X5WebView initSetting : "+(initSetting-start));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        Log.i("5wan","webview webscroll y is"+this.getWebScrollY());

        super.onScrollChanged(l, t, oldl, oldt);

    }

    private void configureSettings(Context context) {
        WebSettings webSetting = this.getSettings();
        // Keeps the default user agent and appends a fixed suffix to it.
        webSetting.setUserAgentString(webSetting.getUserAgentString()+"/FIVEGAMEAZPAY");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode only exists from API 21, so older devices skip it. Compatibility mode
        // lets secure pages load some insecure subresources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setBlockNetworkImage(false);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This mode is overwritten below in both branches, so the final cache mode depends only on
        // the network check.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Decided once per view creation. When online, normal cache rules apply. When offline,
        // only cached content is served, so pages that were never cached fail to load.
        if (new HttpRequest().isNetworkAvailable(context)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }


}
