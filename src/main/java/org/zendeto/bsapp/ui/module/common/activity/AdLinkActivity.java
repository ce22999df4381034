/*
 * Shows an advertisement link from the intent's "ad_url" extra in a WebView with JavaScript and
 * DOM storage enabled. When "link_is_parsing" is true (also the default), it downloads the page
 * HTML on a worker thread and loads it as inline data with a viewport and image-width header.
 * Otherwise it loads the URL directly with a client that cancels loading on certificate errors.
 * The screen has no presenter.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class AdLinkActivity extends BaseActivity {

	@BindView(R.id.wv_detail)
	WebView mWvDetail;

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_ad_link;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		String adUrl = intent.getStringExtra("ad_url");
		// A missing extra counts as true, so the parse-and-inline path is the default.
		boolean isLinkParsing = intent.getBooleanExtra("link_is_parsing", true);

		WebSettings webSettings = mWvDetail.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);

		// With a null or empty URL the WebView keeps its settings but loads nothing.
		if (!ValidationUtil.isEmpty(adUrl)) {
			// 外链
			if (isLinkParsing) {
				mWvDetail.clearCache(true);
				mWvDetail.setWebViewClient(new BosumWebViewClient());

				// The download runs off the main thread, and the WebView is only touched inside
				// runOnUiThread, because WebView calls must run on the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String html = CommonUtil.getHTML(adUrl, "utf-8");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The prefix fixes the page to device width with zoom disabled and
								// caps images at 100% width; a null base URL means relative links
								// in the fetched HTML do not resolve against the ad's address.
								mWvDetail.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, " +
										"initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
										"<style>img{max-width:100%}</style></header>" +
										html, "text/html;charset=utf-8", "utf-8", null);
							}
						});
					}
				}).start();
            } else {// 页面链接
				mWvDetail.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returns the default decision, so the WebView itself handles link
						// navigation.
						return super.shouldOverrideUrlLoading(view, url);
					}

					/**
					 * 证书校验失败时中止加载
					 */
					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						handler.cancel();
					}
				});
				mWvDetail.loadUrl(adUrl);
			}

		}
	}

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}
