/*
 * Supplies the knowledge home screen with its data through two independent requests. One fetches
 * the slideshow list tagged "知识库" through the inherited common API and passes the raw data to the
 * view's banner setter. The other runs a combined search over every type in
 * ResourceConstant.KNOWLEDGE_TYPES, with an empty keyword and the literal 3, and hands the first
 * result entity to the view. The two calls share no state and can run in any order.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MultipleSearchApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IKnowledgeView;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 描述: 知识库模块首页
 */
public class KnowledgePresenter extends BasePresenter {

    private IKnowledgeView mIKnowledgeView;
    private MultipleSearchApi mMultipleSearchApi;

    public KnowledgePresenter(IKnowledgeView iKnowledgeView) {
        super(iKnowledgeView);
        mIKnowledgeView = iKnowledgeView;
        mMultipleSearchApi = RetrofitHelper.create(MultipleSearchApi.class);
    }

    /**
     * 获取轮播图
     */
    public void getTopBanner() {
        // mCommonApi is not declared in this class, so it comes from BasePresenter; the data list
        // goes to the view unchecked, even when empty.
        request(mCommonApi.getSlideShows(getToken(), "知识库"), new BaseObserver(mIKnowledgeView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List datas = result.getData();
                mIKnowledgeView.setTopBanner(datas);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(KnowledgePresenter.class, "知识库轮播图列表error：" + errorMsg);
            }
        });
    }

    /**
     * 获取知识库首页综合数据
     */
    public void getMultipleData() {
        // The type list is joined into one string by StringUtils.list2StringWith before it is
        // sent.
        request(mMultipleSearchApi.multipleQuery(getToken(), StringUtils.list2StringWith(ResourceConstant.KNOWLEDGE_TYPES)
                , "", 3), new BaseObserver(mIKnowledgeView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<MultipleSearchEntity> data = result.getData();
                // Only the first entity is used; an empty result leaves the view as it was.
                if (!ValidationUtil.isEmpty(data)) {
                    mIKnowledgeView.setMultipleData(data.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(KnowledgePresenter.class, "知识库首页 error：" + errorMsg);
            }
        });
    }
}
