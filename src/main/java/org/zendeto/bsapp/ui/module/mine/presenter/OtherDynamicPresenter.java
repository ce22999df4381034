/*
 * Presenter for another user's dynamics list. It pages the list through ILoadDataView and handles
 * liking dynamics. It also applies changes reported from the detail screen to the items in an
 * OtherDynamicAdapter. Liking works optimistically: the caller is expected to have already flipped
 * the item, and this presenter flips it back and shows a toast if the request fails. All changes
 * mutate the adapter's entities in place and then refresh the affected row.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dynamic.presenter.DynamicDetailPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * TA的动态
 */
public class OtherDynamicPresenter extends BasePresenter {


    private ILoadDataView mILoadDataView;

    private final DynamicApi mDynamicApi;

    public OtherDynamicPresenter(ILoadDataView iMineDataView) {
        super(iMineDataView);
        mILoadDataView = iMineDataView;
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
    }


    /**
     * Page 1 either shows the empty state or replaces the list. Later pages are appended even when
     * they are empty.
     */
    public void getDynamicList(String otherUserId, final int currentPage) {
        request(mDynamicApi.getDynamicList(getToken(), otherUserId, currentPage), new
                BaseObserver(mILoadDataView) {


                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List<OtherDynamicEntity> dataList = (List<OtherDynamicEntity>)
                                resultEntity.getData();

                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(dataList)) {
                                mILoadDataView.showNoData();
                            } else {
                                mILoadDataView.loadData(dataList);
                            }
                        } else {
                            mILoadDataView.loadMoreData(dataList);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(OtherDynamicPresenter.class, "获取动态列表:error" + error);
                    }
                });
    }


    /**
     * 点赞动态
     */
    public void likeDynamic(String dynamicId, String otherUserId,
                            final Context context,
                            final OtherDynamicAdapter adapter,
                            final int pos) {
        // Only failure matters here, because success needs no change to the already-updated item.
        // Overriding onNext checks every response: a code other than BaseObserver.SUCCESS, or
        // isSuccess() being false, reverts the item and shows the server's error text.
        request(mDynamicApi.praiseDynamic(getToken(), dynamicId, otherUserId), new
                BaseObserver(mILoadDataView) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getCode() != BaseObserver.SUCCESS || !resultEntity
                                .isSuccess()) {
                            operateFavour(context, adapter, pos, resultEntity.getError());
                        }

                    }

                    // Intentionally empty, because the item already shows the liked state.
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {

                    }

                    @Override
                    public void onError(String error) {
                        // A transport failure also reverts the item, with a fixed network hint as
                        // the toast text.
                        operateFavour(context, adapter, pos, "请检查网络！");
                        LogUtils.e(DynamicDetailPresenter.class, "点赞动态:error" + error);
                    }
                });
    }

    /**
     * 点赞操作
     */
    private void operateFavour(final Context context,
                               final OtherDynamicAdapter adapter,
                               int pos,
                               String errMgs) {
        // The size check skips the revert and the toast when pos is no longer inside the list, for
        // example after a reload shortened it.
        if (adapter.getData().size() > pos) {
            final OtherDynamicEntity entity = adapter.getData().get(pos);

            // The current flag is inverted, not restored to a saved value. "Y" becomes "N", and
            // any other value becomes "Y".
            updateLikeStatus("Y".equals(entity.getIsPraise()) ? "N" : "Y", pos, entity, adapter);

            ToastUtils.showShortCenterToast(context, errMgs);
        }

    }

    /**
     * 修改点赞状态
     */
    public void updateLikeStatus(String status, int pos, OtherDynamicEntity entity, OtherDynamicAdapter adapter) {
        entity.setIsPraise(status);
        // The count moves with the status. For example, 5 with status "Y" becomes 6, and 5 with
        // status "N" becomes 4. Nothing stops it from going below zero.
        entity.setDynamicPraiseNumber("Y".equals(status) ? entity
                .getDynamicPraiseNumber() + 1 : entity.getDynamicPraiseNumber() - 1);
        adapter.notifyItemChanged(pos);
    }

    /**
     * 更新详情在列表中的状态和数据
     */
    public void updateDynamicFromDetail(OtherDynamicAdapter adapter, DynamicOperateUpdateEvent event) {
        // Ignores null events and empty lists, so no index is read from an empty adapter.
        if (event == null || ValidationUtil.isEmpty(adapter.getData())) {
            return;
        }
        if ("like".equals(event.getType())) {// 动态点赞操作
            // Checking the bounds and then the matching dynamicId ensures the event's position
            // still refers to the same dynamic. If the list has changed since the detail screen
            // opened, the event is dropped.
            if (event.getPos() < adapter.getData().size()) {
                OtherDynamicEntity dynamicEntity = adapter.getData().get(event.getPos());
                if (!ValidationUtil.isEmpty(dynamicEntity.getDynamicId()) && dynamicEntity
                        .getDynamicId().equals(event.getDynamicId())) {
                    updateLikeStatus(event.getStatus(), event.getPos(), dynamicEntity, adapter);
                }
            }
        } else if ("comment".equals(event.getType())) {// 评论数改变
            if (event.getPos() < adapter.getData().size()) {
                OtherDynamicEntity dynamicEntity = adapter.getData().get(event.getPos());
                if (!ValidationUtil.isEmpty(dynamicEntity.getDynamicId()) && dynamicEntity.getDynamicId().equals(event.getDynamicId())) {
                    // Status "Y" adds one comment, and any other status removes one.
                    if ("Y".equals(event.getStatus())) {
                        dynamicEntity.setDynamicCommentNumber(dynamicEntity.getDynamicCommentNumber() + 1);
                    } else {
                        dynamicEntity.setDynamicCommentNumber(dynamicEntity.getDynamicCommentNumber() - 1);
                    }
                    adapter.notifyItemChanged(event.getPos());
                }
            }
        } else if ("delete".equals(event.getType())) {// 删除动态了
            if (event.getPos() < adapter.getData().size()) {
                OtherDynamicEntity dynamicEntity = adapter.getData().get(event.getPos());
                if (!ValidationUtil.isEmpty(dynamicEntity.getDynamicId()) && dynamicEntity.getDynamicId().equals(event.getDynamicId())) {
                    // Removes the matched entity itself rather than the index.
                    adapter.removeData(dynamicEntity);
                }
            }
        }
    }
}
