/*
 * Drives a mixed recommendation feed of resources and dynamics. It calls Retrofit-created API
 * interfaces and passes the results to the IBosumCircleView it was built with. Like, follow and
 * collect requests send the requested status back to the view on success. On failure they send the
 * opposite status with an error text, so the view can keep the new state or return to the old one.
 * Sharing a resource reuses one ShareDialogView kept in a field and also requests similar
 * resources for that item. The update methods change entities held by a BosumCircleAdapter in
 * place when a detail screen reports a change, then notify the adapter.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.resource.BosumCircleAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dynamic.util.DynamicUtils;
import org.zendeto.bsapp.ui.module.resource.view.IBosumCircleView;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.common.ShareVO;

public class BosumCirclePresenter extends BasePresenter {

    /**
     * The view that every callback in this presenter reports to; it is the same object passed to
     * the base constructor.
     */
    private IBosumCircleView mIBosumCircleView;
    private final DynamicApi mDynamicApi;
    private final ResourceApi mResourceApi;
    private final UserApi mUserApi;
    private final MessageApi mMessageApi;
    // 分享弹框
    private ShareDialogView mShareDialogView;

    public BosumCirclePresenter(IBosumCircleView iBosumCircleView) {
        super(iBosumCircleView);
        mIBosumCircleView = iBosumCircleView;
        // Each API proxy is created once here and shared by every request this presenter makes.
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mUserApi = RetrofitHelper.create(UserApi.class);
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    /**
     * @param currentPage 当前页
     * @return void
     * @Description 获取推介列表
     */
    public void getRecommendList(int currentPage) {
        // Pages start at 1; the page number decides below whether the result replaces the list or
        // is appended to it.
        request(mDynamicApi.getBosumCircle(getToken(), currentPage), new BaseObserver(mIBosumCircleView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<BosumCircleEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    // The follow button flag is derived per item: isAttention "Y" hides it, and
                    // any other value, including null, shows it.
                    for (BosumCircleEntity bosumCircleEntity : data) {
                        if ("Y".equals(bosumCircleEntity.getIsAttention())) {
                            bosumCircleEntity.setShowAttentBtn(false);
                        } else {
                            bosumCircleEntity.setShowAttentBtn(true);
                        }
                    }
                }
                // Page 1 either shows the empty state or replaces the list. Later pages always go
                // to loadMoreData, even when the list is empty or null, so the view decides how
                // paging ends.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mIBosumCircleView.showNoData();
                    } else {
                        mIBosumCircleView.loadData(data);
                    }
                } else {
                    mIBosumCircleView.loadMoreData(data);
                }
            }

            // Failures are only logged; the view gets no callback from this method.
            @Override
            public void onError(String errMsg) {
                LogUtils.e(BosumCirclePresenter.class, "获取推荐列表:error" + errMsg);
            }
        });
    }

    /**
     * @param resourceId 资源id
     * @return
     * @description 匹配类似资源
     */
    public void getSimilarList(String resourceId, String contactId) {
        // Without a contact id no request is made, and nothing reaches the view.
        if (StringUtils.isEmpty(contactId)) {
            return;
        }
        request(mResourceApi.getSimilarList(getToken(), contactId, resourceId), new BaseObserver(mIBosumCircleView) {
            // onNext is overridden so that only a response with code SUCCESS and isSuccess true
            // reaches onSuccess. Any other response hides loading and is otherwise dropped without
            // an error callback.
            @Override
            public void onNext(ResultEntity entity) {
                if (view != null) view.hideLoading();
                try {
                    if (entity.getCode() == BaseObserver.SUCCESS && entity.isSuccess()) {
                        onSuccess(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e.toString());
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<BosumCircleEntity> data = resultEntity.getData();
                // Similar resources are appended through loadMoreData rather than replacing the
                // current list.
                mIBosumCircleView.loadMoreData(data);
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BosumCirclePresenter.class, "匹配类似资源:error" + errMsg);
            }
        });
    }

    /**
     * @return
     * @description 点赞
     */
    public void favourDynamic(int pos, String dynamicId, final String favourStatus) {
        request(mDynamicApi.praiseDynamic(getToken(), dynamicId, favourStatus), new BaseObserver(mIBosumCircleView) {
            // Left empty because onNext below handles both outcomes itself.
            @Override
            public void onSuccess(ResultEntity entity) {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // 失败
                if (resultEntity.getCode() != BaseObserver.SUCCESS || !resultEntity.isSuccess()) {
                    // A rejected request reports the opposite status. For example, a request with
                    // favourStatus "Y" gets "N" back, together with the server's error text and
                    // the same position.
                    mIBosumCircleView.LikeDynamicCallback(
                            "Y".equals(favourStatus) ? "N" : "Y",
                            resultEntity.getError(), pos);
                } else {
                    mIBosumCircleView.LikeDynamicCallback(favourStatus, null, pos);
                }
            }

            @Override
            public void onError(String errMsg) {
                // A transport error rolls back in the same way, but with a fixed network message
                // in place of a server error.
                mIBosumCircleView.LikeDynamicCallback(
                        "Y".equals(favourStatus) ? "N" : "Y",
                        "请检查网络！", pos);
                LogUtils.e(BosumCirclePresenter.class, "点赞动态:error" + errMsg);
            }
        });
    }

    /**
     * @return
     * @description 关注
     */
    public void follow(String contactId, final String attentStatus, final int pos) {
        // Follows the same pattern as favourDynamic: onNext reports the requested status on
        // success and the opposite status plus an error text on failure.
        request(mMessageApi.followUser(getToken(), contactId, attentStatus),
                new BaseObserver(mIBosumCircleView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // 失败
                        if (resultEntity.getCode() != BaseObserver.SUCCESS || !resultEntity.isSuccess()) {
                            mIBosumCircleView.followCallback(
                                    "Y".equals(attentStatus) ? "N" : "Y",
                                    resultEntity.getError(), pos);
                        } else {
                            mIBosumCircleView.followCallback(attentStatus, null, pos);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mIBosumCircleView.followCallback(
                                "Y".equals(attentStatus) ? "N" : "Y",
                                "请检查网络！", pos);
                        LogUtils.e(BosumCirclePresenter.class, "关注:error" + errMsg);
                    }
                });
    }

    /**
     * @return
     * @description 获取广告
     */
    public void getAdv(final Context context) {
        // mCommonApi comes from the base presenter. This observer is built with the extra false
        // argument, unlike the feed requests.
        request(mCommonApi.getAdvertisementList(getToken()), new BaseObserver(mIBosumCircleView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List data = resultEntity.getData();
                // Whatever list came back is stored first, and then the dialog is requested for
                // the "RES_LIST" key using the caller's context.
                AdManager.instance.saveAdList(data);
                AdManager.instance.showAdDialog("RES_LIST", context);
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BosumCirclePresenter.class, "获取广告列表:error" + errMsg);
            }
        });
    }

    /**
     * @return
     * @description 收藏资源
     */
    public void collectResource(String resourceId, final String isCollect, final int position) {
        request(mResourceApi.collectResource(getToken(), resourceId, isCollect), new BaseObserver(mIBosumCircleView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Same rollback rule as liking. Note the argument order here: the position comes
                // before the message.
                if (resultEntity.getCode() != BaseObserver.SUCCESS || !resultEntity.isSuccess()) {
                    mIBosumCircleView.collectResourceSuccessful(
                            "Y".equals(isCollect) ? "N" : "Y", position, resultEntity.getError());
                } else {
                    mIBosumCircleView.collectResourceSuccessful(isCollect, position, null);
                }
            }

            @Override
            public void onError(String errMsg) {
                mIBosumCircleView.collectResourceSuccessful(
                        "Y".equals(isCollect) ? "N" : "Y", position, "请检查网络！");
                LogUtils.e(BosumCirclePresenter.class, "收藏资源:error" + errMsg);
            }
        });
    }

    public void share(Context context, final int position, BosumCircleEntity bosumCircleEntity) {
        // Only the recommend types "resource" and "dynamic" are handled; any other type does
        // nothing.
        if ("resource".equals(bosumCircleEntity.getRecommendType())) {
            // A resource without a WeChat URL opens no dialog and also skips the similar-resource
            // request below.
            if (StringUtils.isEmpty(bosumCircleEntity.getResWeChatUrl())) {
                return;
            }
            UserEntity user = UserManager.instance.getUserInfo();
            // The share name stays empty when no user info is stored.
            String shareName = "";
            if (user != null) {
                shareName = StringUtils.showData2(user.getName());
            }
            // Fired each time a resource is shared; its results are appended to the feed through
            // getSimilarList.
            getSimilarList(bosumCircleEntity.getResourceId(), bosumCircleEntity.getContactId());
            // The dialog is built once, with the first context passed in, and reused by every
            // later share call.
            if (mShareDialogView == null) {
                mShareDialogView = new ShareDialogView(context);
            }
            mShareDialogView.show();
            // Without a description, a generic title is used and the user's name is put before the
            // content text. With a description, the name is put before the title instead.
            if (StringUtils.isEmpty(bosumCircleEntity.getResourceDesc())) {
                mShareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), context.getString(R.string.share_no_res),
                        shareName + context.getString(R.string.share_no_res_content), bosumCircleEntity.getHomePageUrl());
            } else {
                mShareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), shareName + context.getString(R.string.share_has_res),
                        context.getString(R.string.share_has_res_content), bosumCircleEntity.getHomePageUrl());
            }
            // The cover is the first picture URL, or an empty string when the item has no
            // pictures.
            String coverUrl = ValidationUtil.isEmpty(bosumCircleEntity.getResourcePicUrlList()) ? "" : (String) bosumCircleEntity.getResourcePicUrlList().get(0);
            mShareDialogView.setPrivateMsgResVO(position, bosumCircleEntity.getResourceId(), bosumCircleEntity.getResourceDesc(),
                    coverUrl, bosumCircleEntity.getName(), bosumCircleEntity.getIconURL(), bosumCircleEntity.getCityName(), bosumCircleEntity.getCreateDate());
            // The listener is replaced on every call, so a click reports the position and type of
            // the item shared most recently.
            mShareDialogView.setOnClickShareListener(new ShareDialogView.OnClickShareListener() {
                @Override
                public void onClickShare() {
                    mIBosumCircleView.shareRecordSuccessful(position, bosumCircleEntity.getRecommendType());
                }
            });
        } else if ("dynamic".equals(bosumCircleEntity.getRecommendType())) {
            shareDynamic(context, bosumCircleEntity, position);
        }
    }

    /**
     * Builds a ShareVO of type "dynamic" from the entity and hands it, with the position, to
     * DynamicUtils.share.
     */
    public void shareDynamic(final Context context, final BosumCircleEntity bosumCircleEntity, final int position) {
        if (bosumCircleEntity == null) {
            return;
        }
        ShareVO shareVO = new ShareVO();
        shareVO.setContent(bosumCircleEntity.getContent());
        shareVO.setEntityId(bosumCircleEntity.getDynamicId());
        shareVO.setType("dynamic");
        shareVO.setName(bosumCircleEntity.getName());
        shareVO.setCreateDate(bosumCircleEntity.getCreateDate());
        shareVO.setIconURL(bosumCircleEntity.getIconURL());
        shareVO.setCurrentOperatePos(position);
        // As with resources, the cover is the first picture or an empty string.
        String picUrl = ValidationUtil.isEmpty(bosumCircleEntity.getDynamicPicList()) ? "" : (String) bosumCircleEntity.getDynamicPicList().get(0);
        shareVO.setCoverUrl(picUrl);
        DynamicUtils.share(context, position, bosumCircleEntity, shareVO);
    }

    /**
     * @param
     * @return void
     * @description 推荐列表去重
     */
    public void removeRepeat(int position, List<BosumCircleEntity> currentList, List<BosumCircleEntity> data) {
        // Scans data from index position to the end and removes, in place, each item whose
        // non-empty resource id also appears in currentList. Items before position, and items with
        // an empty resource id, are kept. Nothing happens when position is not below data.size().
        if (!ValidationUtil.isEmpty(data) && position < data.size()) {
            for (int j = position; j < data.size(); j++) {
                BosumCircleEntity dataBean = data.get(j);
                if (!StringUtils.isEmpty(dataBean.getResourceId())) {
                    for (BosumCircleEntity recommendEntity : currentList) {
                        if (dataBean.getResourceId().equals(recommendEntity.getResourceId())) {
                            // Example: data [A, B, C], position 1, and B already in currentList.
                            // At j=1, B is removed and j drops to 0. The loop then raises j back
                            // to 1, so C, which has moved into index 1, is still checked.
                            data.remove(j);
                            // 删除后下标回退，重新检查当前位置
                            j--;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param
     * @return
     * @description 对接
     */
    public void cooperateResource(String resourceId, String toContactId, final int position) {
        // Only success reaches the view through cooperateSuccessful(position); failures are only
        // logged.
        request(mResourceApi.cooperateResource(getToken(), resourceId, toContactId), new BaseObserver(mIBosumCircleView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBosumCircleView.cooperateSuccessful(position);
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BosumCirclePresenter.class, "对接资源:error" + errMsg);
            }
        });
    }

    /**
     * 记录商品链接的点击量
     *
     * @param productId
     */
    public void recordProductCount(String productId) {
        // Sent through request2 with the base view, and both callbacks are empty, so the result is
        // not used.
        request2(mUserApi.recordClickProductLink(getToken(), productId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    /**
     * 处理动态详情返回后对首页动态的更新
     * 点赞、关注、删除、评论数修改
     *
     * @param dynamicOperateUpdateEvent
     */
    public void updateDynamicFromDetail(BosumCircleAdapter bosumCircleAdapter, DynamicOperateUpdateEvent dynamicOperateUpdateEvent) {
        // A null event or an empty adapter list stops here.
        if (dynamicOperateUpdateEvent == null || ValidationUtil.isEmpty(bosumCircleAdapter.getData())) {
            return;
        }
        // For like, comment and delete, the position must be in range and the entity there must
        // carry the event's dynamic id. An event whose position no longer points at that dynamic
        // is ignored.
        if ("like".equals(dynamicOperateUpdateEvent.getType())) {
            if (dynamicOperateUpdateEvent.getPos() < bosumCircleAdapter.getData().size()) {
                BosumCircleEntity bosumCircleEntity = (BosumCircleEntity) bosumCircleAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(bosumCircleEntity.getDynamicId()) && bosumCircleEntity.getDynamicId()
                        .equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    updateLikeStatus(dynamicOperateUpdateEvent.getStatus(), dynamicOperateUpdateEvent.getPos(),
                            bosumCircleEntity, bosumCircleAdapter);
                }
            }
        } else if ("follow".equals(dynamicOperateUpdateEvent.getType())) {
            // Follow is matched by contact id across the whole list instead of by position.
            updateFollowStatus(dynamicOperateUpdateEvent.getStatus(), dynamicOperateUpdateEvent.getContactId(), bosumCircleAdapter);
        } else if ("comment".equals(dynamicOperateUpdateEvent.getType())) {
            if (dynamicOperateUpdateEvent.getPos() < bosumCircleAdapter.getData().size()) {
                BosumCircleEntity dynamicEntity = (BosumCircleEntity) bosumCircleAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(dynamicEntity.getDynamicId()) && dynamicEntity.getDynamicId()
                        .equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    if ("Y".equals(dynamicOperateUpdateEvent.getStatus())) {
                        // Status "Y" adds one comment and any other status removes one; for
                        // example, a count of 5 becomes 6 or 4. Only that row is redrawn.
                        dynamicEntity.setDynamicCommentNumber(dynamicEntity.getDynamicCommentNumber() + 1);
                    } else {
                        dynamicEntity.setDynamicCommentNumber(dynamicEntity.getDynamicCommentNumber() - 1);
                    }
                    bosumCircleAdapter.notifyItemChanged(dynamicOperateUpdateEvent.getPos());
                }
            }
        } else if ("delete".equals(dynamicOperateUpdateEvent.getType())) {
            if (dynamicOperateUpdateEvent.getPos() < bosumCircleAdapter.getData().size()) {
                BosumCircleEntity bosumCircleEntity = (BosumCircleEntity) bosumCircleAdapter.getData().get(dynamicOperateUpdateEvent.getPos());
                if (!ValidationUtil.isEmpty(bosumCircleEntity.getDynamicId()) && bosumCircleEntity.getDynamicId()
                        .equals(dynamicOperateUpdateEvent.getDynamicId())) {
                    // The entity is removed by reference, not by position.
                    bosumCircleAdapter.removeData(bosumCircleEntity);
                }
            }
        }
    }

    /**
     * Sets the praise flag and moves the count by one. With a count of 10, status "Y" gives 11 and
     * any other status gives 9. There is no bounds or id check here; updateDynamicFromDetail does
     * it before calling.
     */
    public void updateLikeStatus(String status, int pos, BosumCircleEntity bosumCircleEntity, BosumCircleAdapter bosumCircleAdapter) {
        bosumCircleEntity.setIsPraise(status);
        bosumCircleEntity
                .setDynamicPraiseNumber("Y".equals(status) ? bosumCircleEntity.getDynamicPraiseNumber() + 1 : bosumCircleEntity
                        .getDynamicPraiseNumber() - 1);
        bosumCircleAdapter.notifyItemChanged(pos);
    }

    public void updateFollowStatus(String status, String contactId, BosumCircleAdapter bosumCircleAdapter) {
        // Every row by the same contact gets the new status, since one author can appear several
        // times. That is why the whole list is refreshed afterwards.
        for (int i = 0; i < bosumCircleAdapter.getData().size(); i++) {
            BosumCircleEntity bosumCircleEntity = (BosumCircleEntity) bosumCircleAdapter.getData().get(i);
            if (!ValidationUtil.isEmpty(contactId) && contactId.equals(bosumCircleEntity.getContactId())) {
                bosumCircleEntity.setIsAttention(status);
            }
        }
        bosumCircleAdapter.notifyDataSetChanged();
    }

    /**
     * 获取是否显示商城按钮
     */
    public void getShowShop() {
        // Reads the "SHOW_MALL_CODE" value. The shop is shown only when the first element is "Y";
        // an empty result hides it, and an error leaves the view unchanged.
        request(mCommonApi.getCodeValue(getToken(), "SHOW_MALL_CODE"), new BaseObserver(mIBosumCircleView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> data = resultEntity.getData();
                if (ValidationUtil.isEmpty(data)) {
                    mIBosumCircleView.showShop(false);
                } else {
                    mIBosumCircleView.showShop("Y".equals(data.get(0)));
                }
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.e(BosumCirclePresenter.class, "获取商城按钮:error" + errMsg);
            }
        });
    }
}
