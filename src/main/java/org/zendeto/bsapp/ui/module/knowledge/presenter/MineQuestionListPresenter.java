/*
 * Drives one IssueEntity list view from three paged sources: the current user's own questions, the
 * user's "问答" browsing records, and keyword searches of type "question". The first request
 * receives typed entities directly, while the other two receive a list of strings whose first
 * element is a JSON array parsed with the shared Gson. Search hits are parsed as
 * MultipleSearchQuestionEntity and wrapped by convert. All three use the same rule: page 1
 * replaces the view's list and later pages append to it. Because they share one view, the most
 * recent response decides what is shown.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchQuestionEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 描述: 我的问题列表逻辑
 */
public class MineQuestionListPresenter extends BasePresenter {

    private KnowledgeApi mKnowledgeApi;
    /**
     * Single target for all three request types.
     */
    private ILoadDataView<List<IssueEntity>> mILoadDataView;
    private final ResourceApi mResourceApi;
    /**
     * Shared by the two string-payload callbacks.
     */
    private Gson mGson;

    public MineQuestionListPresenter(ILoadDataView<List<IssueEntity>> iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mGson = new Gson();
    }

    public void getMineQuestion(int page) {
        // The user id scopes the list to the signed-in user's own questions.
        request(mKnowledgeApi.getIssueList(getToken(), getUserId(), page), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<IssueEntity> data = result.getData();
                if (page == 1) {
                    // An empty first page shows the empty state and skips loadData, unlike the two
                    // JSON-based methods below.
                    if (ValidationUtil.isEmpty(data)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(data);
                    }
                } else {
                    // Later pages pass the data as received, which may be empty or null.
                    mILoadDataView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MineQuestionListPresenter.class, "我提问的问题列表:error" + errorMsg);
            }
        });
    }

    /**
     * 获取问答浏览记录
     */
    public void getLibraryHistory(int page) {
        // Same record endpoint as the file history, told apart only by the "问答" tag.
        request(mKnowledgeApi.getRecord(getToken(),"问答",page),new BaseJson4ListObserver(mILoadDataView){
            @Override
            public void onSuccess(ResultEntity entity) {
                List<String> data = entity.getData();
                // Only data.get(0) is parsed; for example data = ["[{…}]"] gives one IssueEntity.
                if (!ValidationUtil.isEmpty(data)){
                    List<IssueEntity> asList = mGson.fromJson(data.get(0), new TypeToken<List<IssueEntity>>() {
                    }.getType());
                    if (page == 1) {
                        // An empty first page gets showNoData and is then still given to loadData.
                        if (ValidationUtil.isEmpty(asList)) {
                            mILoadDataView.showNoData();
                        }
                        mILoadDataView.loadData(asList);
                    } else {
                        mILoadDataView.loadMoreData(asList);
                    }
                }else {
                    // With no payload, page 1 gets an empty list while later pages get null.
                    if (page == 1) {
                        mILoadDataView.showNoData();
                        mILoadDataView.loadData(new ArrayList<>());
                    }else {
                        mILoadDataView.loadMoreData(null);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MineQuestionListPresenter.class, "获取问答浏览记录 error:" + errorMsg);
            }
        });
    }

    /**
     * Wraps each search hit with the IssueEntity constructor, keeping order; null or empty input
     * returns an empty list.
     */
    public List<IssueEntity> convert(List<MultipleSearchQuestionEntity> mleList){
        List<IssueEntity> result = new ArrayList<>();
        if (!ValidationUtil.isEmpty(mleList)){
            for (MultipleSearchQuestionEntity entity:mleList){
                result.add(new IssueEntity(entity));
            }
        }
        return result;
    }

    public void query(String keyWorld,int page){
        // keyWorld filters the search and "question" limits it to questions.
        request(mResourceApi.query(getToken(), keyWorld,"question",page), new BaseJson4ListObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity entity) {
                List<String> data = entity.getData();
                if (!ValidationUtil.isEmpty(data)){
                    List<MultipleSearchQuestionEntity> retult = mGson.fromJson(data.get(0), new TypeToken<List<MultipleSearchQuestionEntity>>() {
                    }.getType());
                    // Converting first guarantees a non-null list even if Gson returns null, and
                    // here the empty check runs on the converted list.
                    List<IssueEntity> result = convert(retult);
                    if (page == 1) {
                        if (ValidationUtil.isEmpty(result)) {
                            mILoadDataView.showNoData();
                        }
                        mILoadDataView.loadData(result);
                    } else {
                        mILoadDataView.loadMoreData(result);
                    }
                }else {
                    // Same no-payload handling as the history request: an empty list on page 1,
                    // null afterwards.
                    if (page == 1) {
                        mILoadDataView.showNoData();
                        mILoadDataView.loadData(new ArrayList<>());
                    }else {
                        mILoadDataView.loadMoreData(null);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MineQuestionListPresenter.class, "搜索问答 error:" + errorMsg);
            }
        });
    }
}
