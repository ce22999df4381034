/*
 * Fetches one company's home page data by company id and hands the first returned entry to the
 * view. The request carries the session token. An empty result leaves the view untouched, and an
 * error is only logged.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.ICompanyPageView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 公司首页
 *
 */

public class CompanyPagePresenter extends BasePresenter {

    private ICompanyPageView mICompanyPageView;

    /**
     * Created in the constructor from RetrofitHelper and used only for the company lookup.
     */
    private UserApi mUserApi;

    public CompanyPagePresenter(ICompanyPageView companyPageView) {
        super(companyPageView);
        this.mICompanyPageView = companyPageView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    public void getCompanyInfo(String companyId) {
        request(mUserApi.getCompany(getToken(), companyId), new BaseObserver(mICompanyPageView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The server returns a list, and only its first CompanyPageEntity is shown.
                List<CompanyPageEntity> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mICompanyPageView.setCompanyInfo(data.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(CompanyPagePresenter.class, "获取公司首页信息 error:" + error);
            }
        });
    }

}
