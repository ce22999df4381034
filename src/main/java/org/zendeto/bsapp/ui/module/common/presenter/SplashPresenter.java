package org.zendeto.bsapp.ui.module.common.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.entity.common.AdverCoopenEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TouristLoginEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.common.view.ISplashView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdverCoopenManager;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 启动页：游客登录，离开启动页时取下次启动要显示的广告。
 */
public class SplashPresenter extends BasePresenter {

    private ISplashView mISplashView;

    public SplashPresenter(ISplashView iSplashView) {
        super(iSplashView);
        mISplashView = iSplashView;
    }

    /**
     * 游客登录，成功后由启动页决定何时进入首页
     */
    @Override
    public void touristLogin(Context context, String devicesUuid) {
        SharePreferenceUtil.put(context, "is_tourist_login", true);

        String regId = (String) SharePreferenceUtil.get(context, "registration_id", "");
        request(mCommonApi.touristsLogin("ANDROID", devicesUuid, regId), new BaseObserver(mISplashView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<TouristLoginEntity> data = resultEntity.getData();
                // 保存游客的通信令牌
                if (!ValidationUtil.isEmpty(data)) {
                    UserEntity userEntity = new UserEntity();
                    userEntity.setPhoneToken(data.get(0).getPhoneToken());
                    UserManager.instance.saveUserInfo(userEntity);
                }
                mISplashView.touriestLoginSuccessful();
                LogUtils.e(SplashPresenter.class, "游客登录成功");
            }

            @Override
            public void onError(String msg) {
                // 与 BasePresenter 一样，失败时直接进入首页
                mISplashView.touristLogin(false);
                LogUtils.e(SplashPresenter.class, "游客登录errorMsg:" + msg);
            }
        });
    }

    /**
     * 获取启动页广告并保存，下次启动时显示。启动页此时已关闭，所以不绑定页面生命周期，也不提示错误。
     */
    public void getAdverCoopenList(Context context) {
        request2(mCommonApi.getAdverCoopenList(getToken()), new BaseObserver(mISplashView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<AdverCoopenEntity> data = resultEntity.getData();
                AdverCoopenManager.instance.saveADInfo(data);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(SplashPresenter.class, "获取启动页广告errorMsg:" + msg);
            }
        });
    }
}
