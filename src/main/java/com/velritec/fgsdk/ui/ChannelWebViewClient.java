/*
 * Web view client for the channel activity. When a page finishes loading it swaps the boot panel
 * for the web view and closes the loading dialog. It cancels any load that hits an SSL error.
 */
package com.velritec.fgsdk.ui;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.utils.AnimUtils;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ChannelWebViewClient extends WebViewClient {

    final ChannelMainActivity activity;

    ChannelWebViewClient(ChannelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Once this block runs the panel is GONE, so later page finishes skip the swap unless the
        // panel is shown again.
        if (activity.boot_panel.getVisibility() != View.GONE) {
            // The OVERANIMATION config only decides whether the 700 ms animation plays; the panel
            // is hidden either way.
            boolean overAnim = LibSysUtils.toBoolean(FGSDKApi.getConfig("OVERANIMATION"));
            if (overAnim) {
                activity.boot_panel.setAnimation(AnimUtils.createAnimation(700L));
            }
            activity.boot_panel.setVisibility(View.GONE);
            activity.mWebView.setVisibility(View.VISIBLE);
            activity.webViewStatus = true;
        }
        // This runs on every finished page, not only the one that hides the boot panel.
        activity.dialogUtils.closeDialog(activity);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling makes the web view drop the request instead of proceeding past the
        // certificate error.
        sslErrorHandler.cancel();
    }

}
