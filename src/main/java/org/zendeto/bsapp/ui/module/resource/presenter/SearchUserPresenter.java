/*
 * Searches people and related entries by type and hands each page to an ISearchResourceView along
 * with the search type. The request used depends on whether a group is given and whether the
 * multi-type search is on. The first data item of the reply, a JSON string, is decoded with Gson
 * to match.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchContactEntity;
import org.zendeto.bsapp.entity.resource.SearchUserEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.ISearchResourceView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 查询个人
 */

public class SearchUserPresenter extends BasePresenter {

    private final Gson mGson;
    private final ResourceApi mResourceApi;
    private final DiscoveryApi mDiscoveryApi;
    private ISearchResourceView mISearchResourceView;

    public SearchUserPresenter(ISearchResourceView iBaseView) {
        super(iBaseView);
        this.mISearchResourceView = iBaseView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
        mGson = new Gson();
    }

    /**
     * 查询个人
     *
     * @param searchType
     * @param currentPage
     * @param searchContent
     */
    public void search(String groupId, final String searchContent, final String searchType, final boolean isMultipleSearch, final int currentPage) {
        BaseJson4ListObserver baseJson4ListObserver = new BaseJson4ListObserver(mISearchResourceView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List datas = resultEntity.getData();
                // Only company, contact, industry and resource types are handled. For any other
                // searchType, the reply is dropped without touching the view.
                if ("company".equals(searchType) || "contact".equals(searchType) || "industry".equals(searchType) || "resource".equals(searchType) || "contact".equals(searchType) || "resource".equals(searchType)) {
                    if (!ValidationUtil.isEmpty(datas)) {
                        List<SearchUserEntity> result = new ArrayList<>();
                        // Multi-type replies hold MultipleSearchContactEntity items, which are
                        // wrapped one by one. Plain replies decode straight into SearchUserEntity.
                        if (isMultipleSearch) {
                            String json = (String) datas.get(0);
                            List<MultipleSearchContactEntity> multipleSearchContactEntities = mGson.fromJson(json, new TypeToken<List<MultipleSearchContactEntity>>() {
                            }.getType());
                            for (MultipleSearchContactEntity multipleSearchContactEntity : multipleSearchContactEntities) {
                                result.add(new SearchUserEntity(multipleSearchContactEntity));
                            }
                        } else {
                            String json = (String) datas.get(0);
                            result = mGson.fromJson(json, new TypeToken<List<SearchUserEntity>>() {
                            }.getType());
                        }
                        // A list that decodes to nothing is treated like an empty reply.
                        if (ValidationUtil.isEmpty(result)) {
                            showNoData(currentPage, searchType);
                        } else {
                            mISearchResourceView.setUserList(result, searchType);
                        }
                    } else {
                        showNoData(currentPage, searchType);
                    }
                }

            }

            @Override
            public void onError(String strError) {
                LogUtils.e(SearchUserPresenter.class, "搜索:error" + strError);
            }
        };
        // With no groupId, isMultipleSearch picks between query and getSearchContact. With a
        // groupId, groupSearch is used regardless, but its reply is still decoded according to
        // isMultipleSearch.
        if (StringUtils.isEmpty(groupId)) {
            if (isMultipleSearch) {
                request(mResourceApi.query(getToken(), searchContent, searchType, currentPage), baseJson4ListObserver);
            } else {
                request(mResourceApi.getSearchContact(getToken(), searchContent, searchType, currentPage), baseJson4ListObserver);
            }
        } else {
            request(mDiscoveryApi.groupSearch(getToken(), groupId,searchContent, searchType, currentPage), baseJson4ListObserver);
        }
    }

    /**
     * Page 1 also shows the no-data view, and every page then gets an empty list for the type. For
     * example, page 2 with no hits only pushes the empty list.
     */
    private void showNoData(int currentPage, String searchType) {
        if (currentPage == 1) {
            mISearchResourceView.showNoData();
        }
        mISearchResourceView.setUserList(new ArrayList<>(), searchType);
    }
}
