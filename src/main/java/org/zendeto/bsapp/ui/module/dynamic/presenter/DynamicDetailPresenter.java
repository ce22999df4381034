/*
 * Drives the dynamic detail screen and reports every result through IDynamicDetailView. It loads
 * the dynamic and its comment pages, posts and deletes comments, deletes the dynamic, follows the
 * author, likes and shares. Each successful change goes through updateDynamicEvent, which posts a
 * DynamicOperateUpdateEvent carrying a type string ("comment", "delete", "follow" or "like"), the
 * ids, a status and the list position pos, so list screens can update the matching row. Follow and
 * like report failure as well as success, handing back the opposite of the requested status so the
 * view can return to its previous state. One TipDialog is created lazily and reused for comment
 * deletions.
 */
package org.zendeto.bsapp.ui.module.dynamic.presenter;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicCommentEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.dynamic.DynamicCommentAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dynamic.util.DynamicUtils;
import org.zendeto.bsapp.ui.module.dynamic.view.IDynamicDetailView;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */

public class DynamicDetailPresenter extends BasePresenter {

    /**
     * Retrofit services created once in the constructor and reused for every request.
     */
    private final DynamicApi mDynamicApi;
    private final MessageApi mMessageApi;
    private IDynamicDetailView mIDynamicDetailView;
    /**
     * Created on the first deleteComment call with that call's context and reused afterwards.
     */
    private TipDialog mTipDialog;

    public DynamicDetailPresenter(IDynamicDetailView baseView) {
        super(baseView);
        this.mIDynamicDetailView = baseView;
        this.mDynamicApi = RetrofitHelper.create(DynamicApi.class);
        this.mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    /**
     * Formats a count for display. Negative values give "0", values above 999 give "999+", and
     * anything else is printed as is: -3 → "0", 999 → "999", 1000 → "999+".
     */
    public String getMaxCount(int count) {
        if(count < 0){
            return "0";
        }
        return count > 999 ? "999+" : String.valueOf(count);
    }

    /**
     * 获取动态详情
     *
     * @param dynamicId 动态id
     */
    public void getDynamicDetail(String dynamicId) {
        // The response data is a list and only its first element is shown; an empty list leaves
        // the view unchanged.
        request(mDynamicApi.getDynamicDetail(getToken(), dynamicId), new BaseObserver<ResultEntity<DynamicDetailEntity>>(mIDynamicDetailView, BaseObserver.STATUS_NORMAL) {

            @Override
            public void onSuccess(ResultEntity<DynamicDetailEntity> dynamicDetailResultEntity) {
                List<DynamicDetailEntity> dynamics = dynamicDetailResultEntity.getData();
                if (!ValidationUtil.isEmpty(dynamics)) {
                    mIDynamicDetailView.setDynamicDetail(dynamics.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(DynamicDetailPresenter.class, "获取动态详情:error" + msg);
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                // The base error handling runs first; the deleted-dynamic callback is an extra
                // step on top of it.
                super.onErrorCode(resultEntity);
                // 动态已被删除
                if (5203 == resultEntity.getCode()) {
                    mIDynamicDetailView.deleteDynamicCallback();
                }
            }
        });
    }

    /**
     * 获取动态评论列表
     *
     * @param dynamicId   动态id
     * @param currentPage 当前页
     */
    public void getDynamicCommentList(String dynamicId, int currentPage, String sortBy, String orderType) {
        // The API takes the page number last, after the sort arguments, unlike this method's
        // parameter order.
        request(mDynamicApi.getDynamicCommentList(getToken(), dynamicId, sortBy, orderType, currentPage), new BaseObserver<ResultEntity<DynamicCommentEntity>>(mIDynamicDetailView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity<DynamicCommentEntity> dynamicCommentResultEntity) {
                List<DynamicCommentEntity> dynamics = dynamicCommentResultEntity.getData();
                // The flag is true for any page except 1, so page 1 replaces the comment list and
                // page 2 or later appends to it.
                mIDynamicDetailView.setDynamicCommentList(currentPage != 1, dynamics);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(DynamicDetailPresenter.class, "获取动态评论列表:error" + msg);
            }
        });
    }

    /**
     * 评论动态
     *
     * @param dynamicId 动态id
     * @param parentId  父评论id
     * @param content   评论内容
     * @param picList   图片
     */
    public void commentDynamic(String dynamicId, String parentId, String content, String picList, int pos) {
        request(mDynamicApi.commentDynamic(getToken(), dynamicId, parentId, content, picList), new BaseObserver<ResultEntity>(mIDynamicDetailView) {

            @Override
            public void onSuccess(ResultEntity commentResultEntity) {
                // An empty parentId means a top-level comment; otherwise the comment is a reply.
                if (StringUtils.isEmpty(parentId)) {
                    mIDynamicDetailView.commentSuccessful("评论成功");
                } else {
                    mIDynamicDetailView.commentSuccessful("回复成功");
                }
                // Status "Y" on a "comment" event marks a comment added; deleteComment sends "N"
                // for a removal.
                updateDynamicEvent("comment", null, dynamicId, "Y", pos);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(DynamicDetailPresenter.class, "评论动态:error" + msg);
            }
        });
    }

    /**
     * 删除动态
     *
     * @param activity  activity
     * @param dynamicId 动态id
     */
    public void deleteDynamic(Activity activity, String dynamicId, int pos) {
        request(mDynamicApi.deleteDynamic(getToken(), dynamicId), new BaseObserver<ResultEntity>(mIDynamicDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                ToastUtils.showShortCenterToast(activity, activity.getString(R.string.delete_successful));
                // The event is posted before finish() so list screens can drop the item while this
                // screen closes.
                updateDynamicEvent("delete", null, dynamicId, null, pos);
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(DynamicDetailPresenter.class, "删除动态:error" + msg);
            }
        });
    }

    /**
     * 删除评论
     *
     */
    public void deleteComment(int pos, String dynamicId, DynamicCommentAdapter dynamicCommentAdapter, Context context, DynamicCommentEntity dynamicCommentEntity) {
        // The context is used only when the dialog is first built; later calls reuse that dialog.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(context);
        }
        // The tip text is set after show(). The listener is replaced on every call, so a confirm
        // tap always deletes the comment from the most recent call.
        mTipDialog.show();
        mTipDialog.setTipContent(context.getString(R.string.sure_to_delete_comment));
        mTipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogSureClick() {
                // The delete request is sent only after the user confirms.
                request(mDynamicApi.deleteComment(getToken(), dynamicCommentEntity.getDynamicOperateId()), new BaseObserver<ResultEntity>(mIDynamicDetailView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        // On success the comment is removed from the adapter locally, then the
                        // dialog is closed, the view is told and a "comment"/"N" event is posted.
                        dynamicCommentAdapter.removeData(dynamicCommentEntity);
                        mTipDialog.dismiss();
                        mIDynamicDetailView.deleteCommentCallback();
                        updateDynamicEvent("comment", null, dynamicId, "N", pos);
                        ToastUtils.showShortCenterToast(context, context.getString(R.string.delete_successful));
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(DynamicDetailPresenter.class, "删除评论:error" + msg);
                    }
                });
            }

            @Override
            public void onDialogCancleClick() {
                mTipDialog.dismiss();
            }
        });
    }

    public void share(Context context, DynamicDetailEntity dynamicDetailEntity, int pos) {
        // Without loaded details there is nothing to share, so the call does nothing.
        if (dynamicDetailEntity == null) {
            return;
        }
        ShareVO shareVO = new ShareVO();
        shareVO.setContent(dynamicDetailEntity.getContent());
        shareVO.setEntityId(dynamicDetailEntity.getDynamicId());
        shareVO.setType("dynamic");
        shareVO.setName(dynamicDetailEntity.getName());
        shareVO.setCreateDate(dynamicDetailEntity.getCreateDate());
        shareVO.setIconURL(dynamicDetailEntity.getIconURL());
        shareVO.setCurrentOperatePos(pos);
        // The first picture is the cover; a dynamic with no pictures gets an empty cover URL.
        shareVO.setCoverUrl(ValidationUtil.isEmpty(dynamicDetailEntity.getDynamicPicList()) ? "" : dynamicDetailEntity.getDynamicPicList().get(0));
        // The dialog gets the author name, link and icon, and the ShareVO built above is attached
        // to it under the "dynamic" type.
        DynamicUtils.showShareDialog(context, -1, dynamicDetailEntity.getName(), dynamicDetailEntity.getDynamicWeChatUrl(), dynamicDetailEntity.getIconURL())
                .setPrivateMsgResVO("dynamic", shareVO);
    }

    public void follow(String contactId, final String followStatus, int pos) {
        // onNext is overridden without calling super, so the base observer's own result handling
        // is bypassed and onSuccess stays empty.
        request(mMessageApi.followUser(getToken(), contactId, followStatus), new BaseObserver<ResultEntity>(mIDynamicDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Success needs both the SUCCESS code and isSuccess(). On success the requested
                // status goes to the view and a "follow" event carries contactId with no
                // dynamicId.
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    mIDynamicDetailView.followCallback(followStatus, null);
                    updateDynamicEvent("follow", contactId, null, followStatus, pos);
                } else {
                    // On failure the view gets the opposite status: "Y" becomes "N", and any other
                    // value becomes "Y".
                    mIDynamicDetailView.followCallback("Y".equals(followStatus) ? "N" : "Y", resultEntity.getError());
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors revert the status the same way and show a fixed check-network
                // message.
                mIDynamicDetailView.followCallback("Y".equals(followStatus) ? "N" : "Y", "请检查网络！");
                LogUtils.e(DynamicDetailPresenter.class, "关注:error" + msg);
            }
        });
    }

    public void likeDynamic(String dynamicId, String status, int pos) {
        request(mDynamicApi.praiseDynamic(getToken(), dynamicId, status), new BaseObserver<ResultEntity>(mIDynamicDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Same pattern as follow: the requested status on success plus a "like" event, and
                // the reversed status with the server's error text on failure.
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    mIDynamicDetailView.likeDynamic(status, null);
                    updateDynamicEvent("like", null, dynamicId, status, pos);
                } else {
                    mIDynamicDetailView.likeDynamic("Y".equals(status) ? "N" : "Y", resultEntity.getError());
                }
            }

            @Override
            public void onError(String msg) {
                mIDynamicDetailView.likeDynamic("Y".equals(status) ? "N" : "Y", "请检查网络！");
                LogUtils.e(DynamicDetailPresenter.class, "点赞动态:error" + msg);
            }
        });
    }

    /**
     * Fields that do not apply stay null. Follow events carry contactId, and every other event
     * carries dynamicId. The event is posted on the default bus, where
     * HomeDynamicFragment.updateDynamicOperateStatus receives it on the main thread.
     */
    public void updateDynamicEvent(String operateType, String contactId, String dynamicId, String status, int pos) {
        DynamicOperateUpdateEvent dynamicOperateUpdateEvent = new DynamicOperateUpdateEvent();
        dynamicOperateUpdateEvent.setDynamicId(dynamicId);
        dynamicOperateUpdateEvent.setStatus(status);
        dynamicOperateUpdateEvent.setPos(pos);
        dynamicOperateUpdateEvent.setContactId(contactId);
        dynamicOperateUpdateEvent.setType(operateType);
        EventBus.getDefault().post(dynamicOperateUpdateEvent);
    }
}
