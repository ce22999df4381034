/*
 * Three ways to load a URL into a WebView. Each one sets up the WebView for a kind of content and
 * installs a BosumWebViewClient before loading. All three do nothing for a null view or an empty
 * URL. None of them resets the settings the other two change, so settings left by an earlier call
 * on the same WebView stay in effect.
 */
package org.zendeto.bsapp.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView加载网页
 */
public class WebLoadUtil {

    /**
     * 普通网页：开启JS和DOM存储，页面内的链接在当前WebView中打开
     */
    public static void loadUrl(WebView webView, String url) {
        if (webView == null || ValidationUtil.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on only here and in the PDF loader. The static
        // loader leaves both as the WebView already has them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new BosumWebViewClient());
        webView.loadUrl(url);
    }

    /**
     * 静态页面或图片：按屏幕宽度缩放显示，可以双指缩放
     */
    public static void loadUrl4Static(WebView webView, String url) {
        if (webView == null || ValidationUtil.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // SINGLE_COLUMN puts the content into one column the width of the view. Together with wide
        // viewport and overview mode, this fits static content to the screen.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new BosumWebViewClient());
        webView.loadUrl(url);
    }

    /**
     * pdf文件：WebView本身不渲染pdf，这里按网页加载，由服务端或浏览器内核决定如何显示
     */
    public static void loadPdfUrl(WebView webView, String url) {
        if (webView == null || ValidationUtil.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new BosumWebViewClient());
        webView.loadUrl(url);
    }
}
