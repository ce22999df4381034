/*
 * Sends reports about resources or other entities and loads the configured values a report form
 * can offer. Each call reports to IInformView only on success. Every failure is only logged, so
 * the view never receives an error callback from this class.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IInformView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class InformPresenter extends BasePresenter {
    private final ResourceApi mResourceApi;

    private IInformView mIInformView;

    public InformPresenter(IInformView iInformView) {
        super(iInformView);
        mIInformView = iInformView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取编码值
     */
    public void getCodeValue(String code) {
        // The requested code is passed back together with its values, so one view can tell several
        // lookups apart. An empty or missing result is dropped without a view call.
        request(mCommonApi.getCodeValue(getToken(), code), new BaseObserver(mIInformView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> codeValues = resultEntity.getData();
                if (ValidationUtil.isEmpty(codeValues)) {
                    return;
                }
                mIInformView.setCodeValue(code, codeValues);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(InformPresenter.class, "获取编码值error：" + error);
            }
        });
    }

    /**
     * 举报资源
     */
    public void informResource(String resId, String reportReason) {
        // The resource id and the reason are sent as separate arguments, and the view is told only
        // when the request succeeds.
        request(mResourceApi.informResource(getToken(), resId, reportReason), new BaseObserver(mIInformView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIInformView.informSuccessful();
            }

            @Override
            public void onError(String error) {
                LogUtils.e(InformPresenter.class, "举报error：" + error);
            }
        });
    }

    /**
     * 举报名片
     */
    public void informContact(String type, String id, String reportReason) {
        // The entity type and id are sent as the entityType and entityId fields next to
        // reportReason, so this one call covers whichever entity kind the caller names.
        Map<String, String> params = new ArrayMap<>();
        params.put("entityType", type);
        params.put("entityId", id);
        params.put("reportReason", reportReason);
        request(mResourceApi.informContact(getToken(), params), new BaseObserver(mIInformView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIInformView.informSuccessful();
            }

            @Override
            public void onError(String error) {
                LogUtils.e(InformPresenter.class, "举报error：" + error);
            }
        });
    }
}
