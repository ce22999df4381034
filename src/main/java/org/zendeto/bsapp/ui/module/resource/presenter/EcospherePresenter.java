/*
 * Supplies an ecosphere screen with three separate pieces of data: a configured group id, banner
 * slides and a group's detail record. Each request calls IEcosphereView only on a usable success
 * and logs any failure. getEcosphereId does not call getDetail, so the id for getDetail is passed
 * in by the caller.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.api.EcosphereApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IEcosphereView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class EcospherePresenter extends BasePresenter {

    private IEcosphereView mIEcosphereView;
    private EcosphereApi mEcosphereApi;
    private final DiscoveryApi mDiscoveryApi;

    public EcospherePresenter(IEcosphereView view) {
        super(view);
        mIEcosphereView = view;
        mEcosphereApi = RetrofitHelper.create(EcosphereApi.class);
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 获取生态圈groupId
     */
    public void getEcosphereId() {
        // The id is read from a configuration code through the common API inherited from
        // BasePresenter. Only the first value is used, and an empty list leaves the view
        // unchanged.
        request(mCommonApi.getCodeValue(getToken(), "APP_HOME_ECOSPHERE_GROUP_ID_CODE"), new BaseObserver(mIEcosphereView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> codeValues = resultEntity.getData();
                if (ValidationUtil.isEmpty(codeValues)) {
                    return;
                }
                mIEcosphereView.setEcosphereId(codeValues.get(0));
            }

            @Override
            public void onError(String error) {
                LogUtils.e(EcospherePresenter.class, "获取编码值error：" + error);
            }
        });
    }

    /**
     * 获取生态圈轮播图
     */
    public void getTopBanner() {
        // Slides are requested for a fixed category label and passed to the view as received, with
        // no check for an empty result.
        request(mCommonApi.getSlideShows(getToken(), "生态圈"), new BaseObserver(mIEcosphereView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                mIEcosphereView.setTopBanner(list);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(EcospherePresenter.class, "生态圈轮播图列表error：" + error);
            }
        });
    }

    /**
     * 获取资源汇详情
     */
    public void getDetail(String ecosphereId) {
        request(mDiscoveryApi.getResGroupDetail(getToken(), ecosphereId), new BaseObserver(mIEcosphereView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<ResourceGroupDetailEntity> resourceGroupDetailList = resultEntity.getData();
                // Only the first detail entry is shown, and an empty result produces no view call.
                if (!ValidationUtil.isEmpty(resourceGroupDetailList)) {
                    mIEcosphereView.setDetail(resourceGroupDetailList.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(EcospherePresenter.class, "获取资源汇详情" + ":error" + error);
            }
        });
    }

}
