/*
 * Runs paged searches for abilities or dynamics and feeds results into an ILoadDataView: page 1
 * replaces the list and later pages append to it. The first data item of each search reply is a
 * JSON string, which Gson decodes into search entities that are wrapped as MySupplyEntity or
 * OtherDynamicEntity. The class also keeps like and comment state in an OtherDynamicAdapter in
 * step. A failed like request flips the item back, and events from a detail screen update or
 * remove the item at a given position once its dynamic id matches. The fields are protected, so
 * subclasses can reuse the services and the Gson instance.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchAbilityEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchDynamicEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.network.BaseJson4ListObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dynamic.presenter.DynamicDetailPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class SearchResOrDynamicPresenter extends BasePresenter {

    /**
     * One Gson instance, reused for every decoded search reply.
     */
    protected final Gson mGson;
    protected final DynamicApi mDynamicApi;
    protected final ResourceApi mResourceApi;
    protected final DiscoveryApi mDiscoveryApi;

    /**
     * Target for search results; also passed to super and to each observer.
     */
    protected ILoadDataView mILoadDataView;

    public SearchResOrDynamicPresenter(ILoadDataView IBaseView) {
        super(IBaseView);
        this.mILoadDataView = IBaseView;
        mGson = new Gson();
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 搜索能力或动态
     *
     * @param groupId       圈子id
     * @param searchContent 要搜索的内容
     * @param searchType
     * @param currentPage
     */
    public void search(String groupId, String searchContent, final String searchType, final int currentPage) {
        // The observer is built first and shared by both request branches below, so global and
        // group searches are handled the same way.
        BaseJson4ListObserver baseJson4ListObserver = new BaseJson4ListObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity stringResultEntity) {
                List datas = stringResultEntity.getData();
                if (!ValidationUtil.isEmpty(datas)) {
                    List dataList = new ArrayList<>();
                    // Only "contact_ability" and "dynamic" are decoded. Any other searchType
                    // leaves dataList empty, which on page 1 shows the no-data view.
                    if ("contact_ability".equals(searchType)) {
                        // The first data element must be a JSON string holding the whole list; any
                        // other element type fails this cast.
                        String json = (String) datas.get(0);
                        List<MultipleSearchAbilityEntity> multipleSearchAbilityEntities = mGson.fromJson(json, new TypeToken<List<MultipleSearchAbilityEntity>>() {
                        }.getType());
                        for (MultipleSearchAbilityEntity multipleSearchAbilityEntity : multipleSearchAbilityEntities) {
                            dataList.add(new MySupplyEntity(multipleSearchAbilityEntity));
                        }
                    } else if ("dynamic".equals(searchType)) {
                        String json = (String) datas.get(0);
                        List<MultipleSearchDynamicEntity> multipleSearchDynamicEntities = mGson.fromJson(json, new TypeToken<List<MultipleSearchDynamicEntity>>() {
                        }.getType());
                        for (MultipleSearchDynamicEntity multipleSearchDynamicEntity : multipleSearchDynamicEntities) {
                            dataList.add(new OtherDynamicEntity(multipleSearchDynamicEntity));
                        }
                    }
                    // On page 1 with nothing decoded, showNoData is called and then loadData with
                    // an empty list. On page 3, the batch goes to loadMoreData whether it is empty
                    // or not.
                    if (currentPage == 1) {
                        if (ValidationUtil.isEmpty(dataList)) {
                            mILoadDataView.showNoData();
                        }
                        mILoadDataView.loadData(dataList);
                    } else {
                        mILoadDataView.loadMoreData(dataList);
                    }
                } else {
                    // An empty reply on a later page passes null to loadMoreData, while a reply
                    // that decodes to nothing passes an empty list.
                    if (currentPage == 1) {
                        mILoadDataView.showNoData();
                        mILoadDataView.loadData(new ArrayList<>());
                    } else {
                        mILoadDataView.loadMoreData(null);
                    }
                }
            }

            @Override
            public void onError(String strError) {
                // Errors are only logged; the view receives no load call.
                LogUtils.e(SearchResOrDynamicPresenter.class, "根据资源编号搜索资源:error" + strError);
            }
        };
        // An empty groupId searches globally; otherwise the search is limited to that group
        // through DiscoveryApi.
        if (StringUtils.isEmpty(groupId)) {
            request(mResourceApi.query(getToken(), searchContent, searchType, currentPage), baseJson4ListObserver);
        } else {
            request(mDiscoveryApi.groupSearch(getToken(), groupId,searchContent, searchType, currentPage), baseJson4ListObserver);
        }
    }

    /**
     * 点赞动态
     *
     * @param dynamicId        动态id
     * @param operateType      点赞类型 点,取消赞
     * @param context
     * @param otherDynamicAdapter
     * @param pos
     */
    public void likeDynamic(String dynamicId, String operateType, final Context context, final OtherDynamicAdapter otherDynamicAdapter, final int pos) {
        request(mDynamicApi.praiseDynamic(getToken(), dynamicId, operateType), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Success needs no further step. Only a rejected request, judged by the code and
                // isSuccess, restores the item.
                if (resultEntity.getCode() != BaseObserver.SUCCESS || !resultEntity.isSuccess()) {
                    operateLike(context, otherDynamicAdapter, pos, resultEntity.getError());
                }
            }

            @Override
            public void onError(String strError) {
                // A network failure restores the item the same way, with a fixed message.
                operateLike(context, otherDynamicAdapter, pos, "请检查网络！");
                LogUtils.e(DynamicDetailPresenter.class, "点赞动态:error" + strError);
            }
        });
    }

    private void operateLike(Context context, final OtherDynamicAdapter otherDynamicAdapter, int pos, String errorMsg) {
        // The position is checked against the adapter's current size, since the list may have
        // changed before the reply arrives. An out-of-range position skips both the restore and
        // the toast.
        if (otherDynamicAdapter.getData().size() > pos) {
            OtherDynamicEntity otherDynamicEntity = otherDynamicAdapter.getData().get(pos);
            // Flips the current praise flag: "Y" becomes "N" and anything else becomes "Y". The
            // count moves by one with it in updateLikeStatus.
            String likeStr = "Y".equals(otherDynamicEntity.getIsPraise()) ? "N" : "Y";
            updateLikeStatus(likeStr, pos, otherDynamicEntity, otherDynamicAdapter);
            ToastUtils.showShortCenterToast(context, errorMsg);
        }
    }

    /**
     * 更新详情页操作过的点赞评论状态(动态底部)
     *
     * @param otherDynamicAdapter
     * @param dynamicOperateUpdateEvent
     */
    public void updateDynamicFromDetail(final OtherDynamicAdapter otherDynamicAdapter, DynamicOperateUpdateEvent dynamicOperateUpdateEvent) {
        // Does nothing when there is no event or the adapter has no items.
        if (dynamicOperateUpdateEvent == null || ValidationUtil.isEmpty(otherDynamicAdapter.getData())) {
            return;
        }

        if ("like".equals(dynamicOperateUpdateEvent.getType())) {
            // Each branch acts only if the position is still in range and the item there has the
            // event's dynamic id, so a stale position never changes a different item.
            if (dynamicOperateUpdateEvent.getPos() < otherDynamicAdapter.getData().size()) {
                OtherDynamicEntity otherDynamicEntity = otherDynamicAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(otherDynamicEntity.getDynamicId()) && otherDynamicEntity.getDynamicId().equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    updateLikeStatus(dynamicOperateUpdateEvent.getStatus(), dynamicOperateUpdateEvent.getPos(), otherDynamicEntity, otherDynamicAdapter);
                }
            }
        } else if ("comment".equals(dynamicOperateUpdateEvent.getType())) {
            if (dynamicOperateUpdateEvent.getPos() < otherDynamicAdapter.getData().size()) {
                OtherDynamicEntity otherDynamicEntity = otherDynamicAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(otherDynamicEntity.getDynamicId()) && otherDynamicEntity.getDynamicId().equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    // Status "Y" adds one comment and any other status removes one. For example, a
                    // count of 4 with status "N" becomes 3.
                    if ("Y".equals(dynamicOperateUpdateEvent.getStatus())) {
                        otherDynamicEntity.setDynamicCommentNumber(otherDynamicEntity.getDynamicCommentNumber() + 1);
                    } else {
                        otherDynamicEntity.setDynamicCommentNumber(otherDynamicEntity.getDynamicCommentNumber() - 1);
                    }
                    otherDynamicAdapter.notifyItemChanged(dynamicOperateUpdateEvent.getPos());
                }
            }
        } else if ("delete".equals(dynamicOperateUpdateEvent.getType())) {
            if (dynamicOperateUpdateEvent.getPos() < otherDynamicAdapter.getData().size()) {
                OtherDynamicEntity otherDynamicEntity = otherDynamicAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(otherDynamicEntity.getDynamicId()) && otherDynamicEntity.getDynamicId().equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    // Removes the item by entity; no position-based notify call is made here.
                    otherDynamicAdapter.removeData(otherDynamicEntity);
                }
            }
        }
    }

    /**
     * 更新点赞状态信息(动态底部)
     *
     * @param status
     * @param pos
     * @param otherDynamicEntity
     * @param otherDynamicAdapter
     */
    public void updateLikeStatus(String status, int pos, OtherDynamicEntity otherDynamicEntity, OtherDynamicAdapter otherDynamicAdapter) {
        // The count comes from the stored count, not from the server: status "Y" with 7 gives 8,
        // and any other status gives 6. Only the row at pos is then redrawn.
        otherDynamicEntity.setIsPraise(status);
        otherDynamicEntity.setDynamicPraiseNumber("Y".equals(status) ? otherDynamicEntity.getDynamicPraiseNumber() + 1 : otherDynamicEntity.getDynamicPraiseNumber() - 1);
        otherDynamicAdapter.notifyItemChanged(pos);
    }
}
