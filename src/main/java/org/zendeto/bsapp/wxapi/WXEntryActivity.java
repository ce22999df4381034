/*
 * Entry activity that the WeChat SDK calls back into. initData builds the SDK handle and feeds it
 * the launching intent, onNewIntent re-feeds later intents, and the SDK then calls onReq or
 * onResp. onResp closes the screen for pay and share results, showing a failure toast for
 * unsuccessful payments.
 */
package org.zendeto.bsapp.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Assigned in initData and reused by onNewIntent, so a new intent is only handled after
     * initData has run.
     */
    private IWXAPI api;
    
    private String mReceiveName;

    private String mReeivePhone;

    private String mReceiveAddress;

    private String mPaySum;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_wechatpay_result;
    }

    @Override
    protected void initViews() {
    }
    
    @Override
    protected void initData() {
        // Creates the SDK handle with the app id string and has it dispatch the starting intent to
        // this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the
        // first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.e(this.getClass(), "微信回调1：" + req.toString());
    }
    
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e(this.getClass(), "微信回调2：" + resp.getType() + "。。。" + resp.errStr);
        // 5: pay response, 2: send-message (share) response
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errcode = resp.errCode;
            // A successful payment only logs and closes; nothing is posted to other screens here.
            if (errcode == BaseResp.ErrCode.ERR_OK) {
                LogUtils.e(this.getClass(), "aaaaaa");
                finish();
            } else {
                LogUtils.e(this.getClass(), "errcode:" + errcode);
                LogUtils.e(this.getClass(), "errcode:" + resp.errStr);
                // finish runs first and the toast is requested afterwards with this activity as
                // context.
                finish();
                ToastUtils.showShortCenterToast(this, "支付失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results close the screen whatever their errCode; other response types leave it
            // open.
            finish();
        }
    }
}
