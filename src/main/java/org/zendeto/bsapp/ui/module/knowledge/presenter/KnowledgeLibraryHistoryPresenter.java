/*
 * Loads the user's "文库" browsing records and runs keyword searches over files, both a page at a
 * time, and feeds the results to one list view. Each request goes through the inherited request
 * helper with a list observer, and both success callbacks expect the payload as a list of strings
 * whose first element is a JSON array. That array is parsed with the shared Gson into
 * KnowledgeFileEntity items (search results are first parsed as MultipleSearchFileEntity and then
 * wrapped by convert). Page 1 replaces the view's list and later pages append to it.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchFileEntity;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 描述:
 *文库浏览记录
 */
public class KnowledgeLibraryHistoryPresenter extends BasePresenter {

    /**
     * Single view for both the history list and the search list, so whichever request answers last
     * sets what is shown.
     */
    private ILoadDataView<List<KnowledgeFileEntity>> mListILoadDataView;
    private KnowledgeApi mKnowledgeApi;
    private final ResourceApi mResourceApi;
    /**
     * One Gson instance is shared by both success callbacks.
     */
    private Gson mGson;

    public KnowledgeLibraryHistoryPresenter(ILoadDataView<List<KnowledgeFileEntity>> listILoadDataView) {
        super(listILoadDataView);
        this.mListILoadDataView = listILoadDataView;
        mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mGson = new Gson();
    }

    /**
     * 获取文库浏览记录
     */
    public void getLibraryHistory(int page) {
        // The anonymous observer captures page, which is why it must stay effectively final; "文库"
        // selects which kind of record is fetched.
        request(mKnowledgeApi.getRecord(getToken(),"文库",page),new BaseJson4ListObserver(mListILoadDataView) {
            @Override
            public void onSuccess(ResultEntity entity) {
                // Only the first string is parsed; for example data = ["[{…},{…}]"] yields two
                // entities, and any further elements are ignored.
                List<String> data = entity.getData();
                if (!ValidationUtil.isEmpty(data)){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds KnowledgeFileEntity objects rather than maps.
                    List<KnowledgeFileEntity> retult = mGson.fromJson(data.get(0), new TypeToken<List<KnowledgeFileEntity>>() {
                    }.getType());
                    if (page == 1) {
                        // On page 1 an empty result calls showNoData and still calls loadData with
                        // that same list, so the view gets both calls.
                        if (ValidationUtil.isEmpty(retult)) {
                            mListILoadDataView.showNoData();
                        }
                        mListILoadDataView.loadData(retult);
                    } else {
                        mListILoadDataView.loadMoreData(retult);
                    }
                }else {
                    // With no payload, page 1 gets a fresh empty list, while later pages pass
                    // null, so loadMoreData has to cope with null.
                    if (page == 1) {
                        mListILoadDataView.showNoData();
                        mListILoadDataView.loadData(new ArrayList<>());
                    }else {
                        mListILoadDataView.loadMoreData(null);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Failures are only logged here; this callback sends nothing to the view.
                LogUtils.e(KnowledgeLibraryHistoryPresenter.class, "获取文库浏览记录 error:" + errorMsg);
            }
        });
    }

    /**
     * Wraps each search hit through the KnowledgeFileEntity constructor, keeping order; null or
     * empty input returns an empty list, never null.
     */
    public List<KnowledgeFileEntity> convert(ArrayList<MultipleSearchFileEntity> mleList){
        List<KnowledgeFileEntity> result = new ArrayList<>();
        if (!ValidationUtil.isEmpty(mleList)){
            for (MultipleSearchFileEntity entity:mleList){
                result.add(new KnowledgeFileEntity(entity));
            }
        }
        return result;
    }

    public void query(String keyWorld,int page){
        // Same paging rules as the history request, but the search is limited to the "file" type
        // and filtered by keyWorld.
        request(mResourceApi.query(getToken(), keyWorld,"file",page), new BaseJson4ListObserver(mListILoadDataView) {
            @Override
            public void onSuccess(ResultEntity entity) {
                List<String> data = entity.getData();
                if (!ValidationUtil.isEmpty(data)){
                    ArrayList<MultipleSearchFileEntity> retult = mGson.fromJson(data.get(0), new TypeToken<ArrayList<MultipleSearchFileEntity>>() {
                    }.getType());
                    // Conversion happens before the page check, so even if Gson yields null the
                    // view receives a non-null list.
                    List<KnowledgeFileEntity> result = convert(retult);
                    if (page == 1) {
                        // The empty check looks at the parsed list, not the converted one; both
                        // are empty in the same cases because convert maps one to one.
                        if (ValidationUtil.isEmpty(retult)) {
                            mListILoadDataView.showNoData();
                        }
                        mListILoadDataView.loadData(result);
                    } else {
                        mListILoadDataView.loadMoreData(result);
                    }
                }else {
                    if (page == 1) {
                        mListILoadDataView.showNoData();
                        mListILoadDataView.loadData(new ArrayList<>());
                    }else {
                        mListILoadDataView.loadMoreData(null);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(KnowledgeLibraryHistoryPresenter.class, "搜索文库 error:" + errorMsg);
            }
        });
    }
}
