/*
 * Activity that receives WeChat payment results. initData creates the SDK handle and passes it the
 * launching intent, onNewIntent passes later intents, and the SDK then calls onResp. A successful
 * pay result posts a status event on the default EventBus and closes; a failure logs details,
 * closes and shows a toast.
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
import org.zendeto.bsapp.eventbus.exercise.ApplyGroupStatusEvent;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    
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
        // Builds the SDK handle with the app id string and lets it dispatch the starting intent to
        // this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent reflects the latest callback before the SDK handles
        // it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.e(this.getClass(), "微信回调1：" + req.toString());
    }
    
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e(this.getClass(), "微信支付回调2:0为成功：code=" + resp.errCode);
        // 5: pay response
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errcode = resp.errCode;
            if (errcode == BaseResp.ErrCode.ERR_OK) {
                // Status "1" is posted on the default bus so subscribers to ApplyGroupStatusEvent
                // learn the payment succeeded; it is posted before finish so the event goes out
                // even as the screen closes.
                ApplyGroupStatusEvent event = new ApplyGroupStatusEvent();
                event.setStatus("1");
                EventBus.getDefault().post(event);
                finish();
            } else {
                // Any non-zero errCode, such as a user cancel or an error, takes this branch and
                // logs code, message and transaction.
                LogUtils.e(this.getClass(), "errcode:" + errcode);
                LogUtils.e(this.getClass(), "errcode:" + resp.errStr);
                LogUtils.e(this.getClass(), "errcode:" + resp.transaction);
                // Responses of any type other than pay are ignored, and the activity stays open.
                finish();
                ToastUtils.showShortCenterToast(this, "支付失败");
            }
        }
    }
}
