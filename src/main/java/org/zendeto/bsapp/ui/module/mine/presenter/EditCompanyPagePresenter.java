/*
 * Loads and saves the company page of the signed-in user, using getUserId as the company id, and
 * forwards a signature request on the caller's behalf. Loading shows the first returned entry.
 * Saving reports true or false to the view through saveSuccess, so the screen can react to either
 * outcome. Each request carries the session token through the inherited request helper.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import com.google.gson.Gson;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEditCompanyPageView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class EditCompanyPagePresenter extends BasePresenter {

    private IEditCompanyPageView mIEditCompanyPageView;

    private UserApi mUserApi;

    public EditCompanyPagePresenter(IEditCompanyPageView editCompanyPageView) {
        super(editCompanyPageView);
        this.mIEditCompanyPageView = editCompanyPageView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    public void getCompanyInfo() {
        // Unlike CompanyPagePresenter, the id sent is the current user's own id, so this always
        // loads the user's own company.
        request(mUserApi.getCompany(getToken(), getUserId()), new BaseObserver(mIEditCompanyPageView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CompanyPageEntity> data = result.getData();
                // An empty result leaves the form as it is; otherwise only the first entry fills
                // it.
                if (!ValidationUtil.isEmpty(data)) {
                    mIEditCompanyPageView.setCompanyInfo(data.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(EditCompanyPagePresenter.class, "获取公司首页信息 error:" + error);
            }
        });
    }

    /**
     * 保存公司信息
     *
     * @param companyPageEntity companyPageEntity
     */
    public void saveCompanyInfo(CompanyPageEntity companyPageEntity) {
        Gson gson = new Gson();
        gson.toJson(companyPageEntity);
        // The entity object itself is sent to updateCompany, together with the token and user id.
        request(mUserApi.updateCompany(getToken(), getUserId(), companyPageEntity), new BaseObserver(mIEditCompanyPageView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Success is reported as saveSuccess(true), with no data taken from the reply.
                mIEditCompanyPageView.saveSuccess(true);
            }

            @Override
            public void onError(String error) {
                // Failure is passed to the view as saveSuccess(false), unlike the load call, which
                // only logs.
                mIEditCompanyPageView.saveSuccess(false);
                LogUtils.e(EditCompanyPagePresenter.class, "更新公司信息 error:" + error);
            }
        });
    }

    /**
     * 获取腾讯签名
     *
     * @param observer observer
     */
    public void getTencentSignature(BaseObserver observer) {
        // The caller's observer handles both outcomes; this method adds only the token and the
        // request wrapper, using mCommonApi, which this class does not create.
        request(mCommonApi.getTencentSignature(getToken()), observer);
    }

}
