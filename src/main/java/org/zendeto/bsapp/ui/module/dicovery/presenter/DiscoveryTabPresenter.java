/*
 * Asks the server for the Android online switch code value and lets the view build its tabs only
 * when the returned version matches the installed app. The request goes through mCommonApi, which
 * is inherited from BasePresenter, and failures are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IDiscoveryTabView;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupMemberPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.version.UpdataUtils;

public class DiscoveryTabPresenter extends BasePresenter {
    private IDiscoveryTabView mIDiscoveryTabView;

    /**
     * 动态Tab的获取接口
     */
    public DiscoveryTabPresenter(IDiscoveryTabView iDiscoveryTabView) {
        super(iDiscoveryTabView);
        mIDiscoveryTabView = iDiscoveryTabView;
    }

    public void getButtonSwitch(Context context) {
        // The key names a code value whose data list is read as a switch flag followed by a
        // version name.
        request(mCommonApi.getCodeValue(getToken(), "APP_ANDROID_ONLINE_SWITCH"),
                new BaseObserver(mIDiscoveryTabView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }
                        // data[0] is the switch flag and data[1] the version name. initTab runs
                        // only when that version equals the installed one. With fewer than two
                        // entries or a different version, initTab is not called at all.
                        if (data.size() >= 2 && UpdataUtils.getVersionName(context).equals(data.get(1))) {
                            // Only the exact string "Y" turns the switch on; any other value
                            // passes false.
                            mIDiscoveryTabView.initTab("Y".equals(data.get(0)));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(MyResGroupMemberPresenter.class, "获取编码值error：" + errorMsg);
                    }
                });
    }
}
