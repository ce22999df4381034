/*
 * Decides how a navigation inside an in-app WebView is handled. http and https links load in the
 * same view, any other scheme goes to the system as a view intent, and certificate errors stop the
 * load.
 */
package org.zendeto.bsapp.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页的WebViewClient：http/https链接在当前WebView中打开，其它协议（电话、邮件、应用跳转）交给系统处理；
 * 证书校验失败时中止加载
 */
public class BosumWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The view's context may not be an Activity, and starting an activity from a
            // non-Activity context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(BosumWebViewClient.class, "no app for " + url);
        }
        // Returning true even when no app matched keeps the WebView from trying to load a scheme
        // it cannot show.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
