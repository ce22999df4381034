/*
 * Drives a resource detail screen. Each server call goes through the inherited request method with
 * the token from getToken, and its outcome goes back to the IRecommendDetailView given to the
 * constructor. Detail loading, favouriting, cooperation and deletion are network calls. share and
 * clickCooperate first check login with CommonUtil and then open dialogs, and the cooperation
 * dialog's confirm button leads back into cooperateResource. setSpanString is a view helper that
 * touches no presenter state.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IRecommendDetailView;
import org.zendeto.bsapp.ui.widget.dialog.CooperateDialog;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 资源详情presenter
 */

public class ResDetailPresenter extends BasePresenter {

    /**
     * Retrofit service built once in the constructor and shared by every request method below.
     */
    private final ResourceApi mResourceApi;
    /**
     * View that receives all results; the same object is also passed to super and to each
     * BaseObserver.
     */
    private IRecommendDetailView mIRecommendDetailView;

    public ResDetailPresenter(IRecommendDetailView iBaseView) {
        super(iBaseView);
        this.mIRecommendDetailView = iBaseView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取资源详情
     *
     * @param id
     */
    public void getResourceDetail(String id) {
        request(mResourceApi.getResourceDetail(getToken(), id), new BaseObserver(mIRecommendDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<BosumCircleEntity> bosumCircleEntities = resultEntity.getData();
                // Only the first entry of the returned list is shown. A null or empty list leaves
                // the view untouched, so the screen keeps whatever it showed before.
                if (!ValidationUtil.isEmpty(bosumCircleEntities)) {
                    mIRecommendDetailView.setResourceDetail(bosumCircleEntities.get(0));
                }
            }
            @Override
            public void onError(String strError) {
                // Failures are only logged; the view gets no callback here.
                LogUtils.e(ResDetailPresenter.class, "获取资源详情:error" + strError);
            }
        });
    }

    /**
     * 设置spanstring的文字大小，并将start之后的文字加粗
     *
     * @param textView
     * @param textSize
     * @param context
     * @param text
     * @param start
     */
    public void setSpanString(final TextView textView, final int textSize, Context context, final String text, int start) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // textSize is a dimension resource id that is resolved to pixels, not a raw size.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(textSize));
        // The size applies only to the first three characters, so text must be at least three
        // characters long or setSpan throws an index error. For example, text "ABCDEF" with start
        // 2 gets the size on "ABC" and bold on "CDEF".
        builder.setSpan(sizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold runs from start to the end of the text, so start must lie between 0 and
        // text.length().
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 收藏资源
     *
     * @param resourceId
     * @param type
     */
    public void collectResource(String resourceId, final String type) {
        request(mResourceApi.collectResource(getToken(), resourceId, type), new BaseObserver(mIRecommendDetailView) {
            @Override
            public void onNext(ResultEntity resultEntity) {
                // The outcome is judged here from both the code and the isSuccess flag, not in the
                // empty onSuccess. On success the view gets the requested type and no message.
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    // 改变view的状态
                    mIRecommendDetailView.collectResourceSuccessful(type, null);
                } else {
                    // On rejection the view gets the opposite of the requested state along with
                    // the server's error text: type "Y" yields "N", and any other value yields
                    // "Y".
                    String status = "Y".equals(type) ? "N" : "Y";
                    mIRecommendDetailView.collectResourceSuccessful(status, resultEntity.getError());
                }
            }

            @Override
            public void onError(String strError) {
                // A network failure reverts the state the same way as a rejection, but with a
                // fixed check-network message.
                String status = "Y".equals(type) ? "N" : "Y";
                mIRecommendDetailView.collectResourceSuccessful(status, "请检查网络！");
                LogUtils.e(ResDetailPresenter.class, "收藏资源:error" + strError);
            }

            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }
        });
    }

    /**
     * 对接资源
     *
     * @param resourceId
     * @param content
     */
    public void cooperateResource(String resourceId, String content) {
        request(mResourceApi.cooperateResource(getToken(), resourceId, content), new BaseObserver(mIRecommendDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Uses the same success rule as collectResource: the view gets true with no
                // message, or false with the server error.
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    mIRecommendDetailView.cooperateCallback(true, null);
                } else {
                    mIRecommendDetailView.cooperateCallback(false, resultEntity.getError());
                }
            }

            @Override
            public void onError(String strError) {
                // Network failures report false with a fixed message and are also logged.
                mIRecommendDetailView.cooperateCallback(false, "请检查网络！");
                LogUtils.e(ResDetailPresenter.class, "对接资源:error" + strError);
            }
        });
    }

    /**
     * 删除资源
     *
     * @param resourceId
     */
    public void deleteResource(String resourceId) {
        request(mResourceApi.deleteResource(getToken(), resourceId), new BaseObserver(mIRecommendDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // 删除成功回调
                mIRecommendDetailView.deleteSuccessful();
            }

            @Override
            public void onError(String strError) {
                // Delete failures are only logged and the view is not told, so the screen stays on
                // the detail.
                LogUtils.e(ResDetailPresenter.class, "删除资源:error" + strError);
            }
        });
    }

    /**
     * [分享]
     *
     * @param bosumCircleEntity
     */
    public void share(final BosumCircleEntity bosumCircleEntity, Context context) {
        // 检查登录状态，未登录跳到登录页
        if (!CommonUtil.checkLoginStatus(context)) {
            return;
        }
        if (bosumCircleEntity == null) {
            return;
        }
        // The sharer name stays empty when no user info is stored; otherwise it is passed through
        // StringUtils.showData2.
        UserEntity userEntity = UserManager.instance.getUserInfo();
        String name = "";
        if (userEntity != null) {
            name = StringUtils.showData2(userEntity.getName());
        }
        ShareDialogView shareDialogView = new ShareDialogView(context);
        shareDialogView.show();
        // With no description, the no-resource title is used and the sharer name goes before the
        // content text. With a description, the name goes before the title instead. Both cases
        // pass the resource's WeChat URL and home page URL.
        if (StringUtils.isEmpty(bosumCircleEntity.getResourceDesc())) {
            shareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), context.getString(R.string.share_no_res), name + context.getString(R.string.share_no_res_content), bosumCircleEntity.getHomePageUrl());
        } else {
            shareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), name + context.getString(R.string.share_has_res), context.getString(R.string.share_has_res_content), bosumCircleEntity.getHomePageUrl());
        }


        // Only the first picture goes into the private-message payload; an empty or null list
        // gives "".
        String resourcePicUrl = ValidationUtil.isEmpty(bosumCircleEntity.getResourcePicUrlList()) ? "" : bosumCircleEntity.getResourcePicUrlList().get(0);
        shareDialogView.setPrivateMsgResVO(bosumCircleEntity.getResourceId(),
                bosumCircleEntity.getResourceDesc(),
                resourcePicUrl,
                bosumCircleEntity.getName(),
                bosumCircleEntity.getIconURL(),
                bosumCircleEntity.getCityName(),
                bosumCircleEntity.getCreateDate());
        // The listener tells the view about a share only when the resource has a non-blank id. It
        // is attached after show().
        shareDialogView.setOnClickShareListener(new ShareDialogView.OnClickShareListener() {
            @Override
            public void onClickShare() {
                if (bosumCircleEntity != null && !StringUtils.isBlank(bosumCircleEntity.getResourceId())) {
                    mIRecommendDetailView.shareRecordSuccessful();
                }
            }
        });
    }

    /**
     * 点击对接按钮
     *
     * @param cooperateDialog
     */
    public CooperateDialog clickCooperate(CooperateDialog cooperateDialog, final BosumCircleEntity finalRecommendEntity, Context context) {
        // When not logged in, the dialog is returned unchanged, possibly null, so the caller's
        // reference stays as it was.
        if (!CommonUtil.checkLoginStatus(context)) {
            return cooperateDialog;
        }

        UserEntity userInfo = UserManager.instance.getUserInfo();
        // Nothing opens when the logged-in user's contact id equals the resource's contact id.
        if (userInfo != null && finalRecommendEntity != null && userInfo.getContactId().equals(finalRecommendEntity.getContactId())) {
            return cooperateDialog;
        }

        if (finalRecommendEntity != null && !StringUtils.isBlank(finalRecommendEntity.getResourceId())) {
            // The dialog is built on first use and then returned, so the caller can keep it and
            // pass it back to reuse the same instance.
            if (cooperateDialog == null) {
                cooperateDialog = new CooperateDialog(context);
            }

            cooperateDialog.show();
            cooperateDialog.setData(finalRecommendEntity);
            cooperateDialog.setSureClickListener(new CooperateDialog.OnSureClickListener() {
                @Override
                public void onSureClick(String contactExpose) {
                    // Confirming sends the dialog's chosen text as the cooperation content. The
                    // result comes back through cooperateCallback.
                    cooperateResource(finalRecommendEntity.getResourceId(), contactExpose);
                }
            });
        }
        // Callers should store this return value, because it may be a newly created dialog.
        return cooperateDialog;
    }
}
