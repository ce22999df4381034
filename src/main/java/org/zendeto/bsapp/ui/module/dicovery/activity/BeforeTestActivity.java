/*
 * Shows an exam page in a WebView, loading the URL from the "exam_url" intent extra.
 * MyWebViewClient keeps every navigation inside this view. It also watches each loaded resource
 * for RESULT_APART_URL and sets hasCanShare, which decides whether the share menu passes the
 * WebView to CameraUtil or shows a "please take the exam" toast. Both the back menu and the system
 * back key finish with RESULT_OK.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 功能：考前必读详情
 */

public class BeforeTestActivity extends BaseToolbarActivity {
    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    /**
     * Starts false and is only ever set to true by MyWebViewClient.onLoadResource, so once the
     * results page has loaded, sharing stays enabled for the life of this activity.
     */
    private boolean hasCanShare;
    /**
     * Matched with String.contains, so the '?' and '#' here are literal characters, not patterns.
     */
    public static final String RESULT_APART_URL="open/?/#/cpRecord/";

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.exam));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        setRightMenuOne(R.drawable.common_share, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {//当可以查看考试成绩时才说明已经考完了才能分享
                if(hasCanShare){
                    CameraUtil.processLongClick3(BeforeTestActivity.this,mWvDetail);
                }else{
                    ToastUtils.showShortCenterToast(BeforeTestActivity.this,getString(R.string.please_exam));
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //安卓版本有方法兼容
        if (Build.VERSION.SDK_INT >= 21) {
            // Android requires this call before any WebView is created, so it must run ahead of
            // super.onCreate. It makes the WebView draw the whole page rather than only the
            // visible part.
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra("exam_url");
        WebSettings settings = mWvDetail.getSettings();
        settings.setJavaScriptEnabled(true);//添加对js的支持
        //设置支持缩放
        settings.setSupportZoom(true);
        mWvDetail.requestFocusFromTouch();
        mWvDetail.setWebViewClient(new MyWebViewClient());
        mWvDetail.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Same result as the toolbar back menu, so the caller sees RESULT_OK however the user
        // leaves.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and makes no presenter calls.
        return null;
    }

    /**
     * 在当前webview内继续加载跳转，并记录是否已进入成绩查看页面
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Loading the URL in the same view and returning true tells the WebView the app has
         * handled the navigation itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.e(BeforeTestActivity.class, "url:" + url);
            //只有加上这句就会接着点击操作后继续加载
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Runs for every resource, including images and scripts, so any resource whose URL
            // contains the results path also enables sharing.
            if(!StringUtils.isEmpty(url)&&url.contains(RESULT_APART_URL)){//跳转到考试结束成绩查看界面了，记录状态
                hasCanShare=true;
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_before_test;
    }
}
