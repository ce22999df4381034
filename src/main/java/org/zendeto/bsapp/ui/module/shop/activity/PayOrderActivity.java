/*
 * Shows a payment page in a WebView for one order and passes payment-app deep links to the system.
 * The order id comes from an intent extra read in initToolbar. initViews configures the WebView
 * and calls request, which builds the page address from the logged-in user's token and that order
 * id. Navigations that start with the payment-app scheme are launched as VIEW intents, and every
 * other URL loads inside the WebView.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class PayOrderActivity extends BaseToolbarActivity {

    public static final String BRC_ORDER_PAY_URL = "https://pay.example/wechat/product/rs/payForH5.html";
    private String mOrderId;

    @BindView(R.id.wv_content)
    WebView mWvContent;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("支付订单");
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

            @Override
            public void onMenuClick() {
                finish();
            }
        });
        Intent intent = getIntent();
        // If the extra is absent, mOrderId stays null and request would send the text null as
        // productSignId.
        mOrderId = intent.getStringExtra("brc_order_details");
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initViews() {
        WebSettings webSettings = mWvContent.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the app scheme itself and hands
                // the link to whichever app handles it. If no app handles it, a toast is shown
                // instead of a crash. Returning false for other URLs lets the WebView load them
                // normally.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent ie = new Intent();
                    ie.setAction("android.intent.action.VIEW");
                    ie.setData(Uri.parse(url));
                    try {
                        startActivity(ie);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayOrderActivity.this, "未找到可完成支付的应用", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        request();
    }

    public void request() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // With no stored user, nothing is loaded and the WebView stays blank. With order id 42,
        // for example, the query becomes ?phoneToken=<token>&productSignId=42.
        if (!ValidationUtil.isEmpty(userInfo)) {
            String params = "?phoneToken=" + userInfo.getPhoneToken() + "&productSignId=" + mOrderId;
            mWvContent.loadUrl(BRC_ORDER_PAY_URL + params);
        }
    }
}
