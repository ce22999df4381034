/*
 * Runs a combined search over the types listed in ResourceConstant.MULTIPLE_SEARCH_TYPES and
 * passes the first result entity to IMultipleSearchView. The list of types is joined into one
 * string before the request is sent. Failures are only logged.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MultipleSearchApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.module.resource.view.IMultipleSearchView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 综合搜索
 */

public class MultipleSearchPresenter extends BasePresenter {
    private IMultipleSearchView mIMultipleSearchView;

    private MultipleSearchApi mMultipleSearchApi;

    public MultipleSearchPresenter(IMultipleSearchView iMultipleSearchView) {
        super(iMultipleSearchView);
        mIMultipleSearchView = iMultipleSearchView;
        mMultipleSearchApi = RetrofitHelper.create(MultipleSearchApi.class);
    }

    /**
     * 获取综合搜索数据
     */
    public void getMultipleData(String content) {
        // The type list is flattened with StringUtils.list2StringWith and sent with the search
        // text and the fixed value 3, using the token from BasePresenter.
        request(mMultipleSearchApi.multipleQuery(getToken(), StringUtils.list2StringWith(ResourceConstant
                        .MULTIPLE_SEARCH_TYPES), content, 3),
                new BaseObserver(mIMultipleSearchView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List<MultipleSearchEntity> multipleSearchList = resultEntity.getData();
                        // Only the first entity reaches the view, and an empty or missing result
                        // leaves the view unchanged.
                        if (!ValidationUtil.isEmpty(multipleSearchList)) {
                            mIMultipleSearchView.setMultipleData(multipleSearchList.get(0));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(MultipleSearchPresenter.class, "综合搜索 error：" + error);
                    }
                });
    }

}
