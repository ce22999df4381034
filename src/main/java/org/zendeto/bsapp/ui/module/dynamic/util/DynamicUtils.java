/*
 * Shows a share dialog for a feed item, and first fetches the item's WeChat URL from DynamicApi
 * when an OtherDynamicEntity lacks one. The OtherDynamicEntity path runs share, then
 * getDynamicDetail if the URL is empty, then toShare, which calls showShareDialog and setShareVO.
 * The BosumCircleEntity path shares only when a URL is already present, and it attaches a ShareVO
 * passed in by the caller. The API client is created on first use and kept in a static field for
 * all later calls. When the user taps share, a ShareCountUpdateEvent carrying the list position is
 * posted on the default EventBus, unless the position is negative.
 */
package org.zendeto.bsapp.ui.module.dynamic.util;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.greenrobot.eventbus.EventBus;

public class DynamicUtils {

    /**
     * Created on first use by getDynamicDetail and reused for every later request.
     */
    private static DynamicApi dynamicApi;

    public static void share(Context context, int position, OtherDynamicEntity dynamicEntity) {

        if (dynamicEntity == null) {
            return;
        }

        // With no cached URL, the detail is fetched first, and that fetch calls toShare itself
        // when it answers, so share returns before any dialog appears.
        if (StringUtils.isEmpty(dynamicEntity.getDynamicWeChatUrl())) {
            getDynamicDetail(context, position, dynamicEntity);
        } else {
            toShare(context, position, dynamicEntity);
        }

    }

    public static void share(Context context, int position, BosumCircleEntity dynamicEntity,
        ShareVO shareVO) {
        if (dynamicEntity == null) {
            return;
        }

        // Unlike the other overload, a missing URL is not fetched here, so nothing is shown.
        if (!StringUtils.isEmpty(dynamicEntity.getDynamicWeChatUrl())) {
            toShare(context, position, dynamicEntity, shareVO);
        }
    }

    /**
     * 获取动态详情
     */
    public static void getDynamicDetail(Context context, int position,
        OtherDynamicEntity dynamicEntity) {
        if (dynamicApi == null) {
            dynamicApi = RetrofitHelper.create(DynamicApi.class);
        }

        // Without a user manager there is no token for the request, so the fetch is skipped
        // silently.
        if (UserManager.instance == null) {
            return;
        }

        // The request runs on the IO scheduler and its result arrives on the main thread, which
        // onNext needs because it opens a dialog.
        dynamicApi.getDynamicDetail(UserManager.instance.getUserToken(), dynamicEntity.getDynamicId()).subscribeOn
            (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                List<DynamicDetailEntity> dynamicDetailEntityList = resultEntity.getData();
                // An empty detail list ends the flow without showing a dialog.
                if (ValidationUtil.isEmpty(dynamicDetailEntityList)) {
                    return;
                }
                // The URL is written back into the entity, so a later share of the same entity
                // skips the network call.
                dynamicEntity.setDynamicWeChatUrl(dynamicDetailEntityList.get(0).getDynamicWeChatUrl());
                toShare(context, position, dynamicEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the user sees no dialog.
                String errorMsg = e.getLocalizedMessage();
                LogUtils.e(ShareDialogView.class, "获取动态详情" + errorMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 分享动态信息
     */
    public static void toShare(Context context, int position, OtherDynamicEntity dynamicEntity) {
        ShareDialogView shareDialogView = showShareDialog(context, position, dynamicEntity.getName(),
            dynamicEntity.getDynamicWeChatUrl(), dynamicEntity.getIconURL
                ());
        // Attaches the post's own data to the dialog for private-message sharing, together with
        // the list position.
        setShareVO(shareDialogView, dynamicEntity, position);
    }

    private static void toShare(Context context, int position, BosumCircleEntity dynamicEntity,
        ShareVO shareVO) {
        ShareDialogView shareDialogView = showShareDialog(context, position, dynamicEntity.getName(),
            dynamicEntity.getDynamicWeChatUrl(), dynamicEntity.getIconURL
                ());
        // The caller's ShareVO is passed on as is, instead of one built from the entity.
        shareDialogView.setPrivateMsgResVO("dynamic", shareVO);
    }


    /**
     * Shows the dialog before filling its content, then registers the tap listener, and returns
     * the dialog so callers can attach private-message data.
     */
    public static ShareDialogView showShareDialog(Context context, int position, String name, String url, String
        iconURL) {
        String showName = StringUtils.showData2(name);
        ShareDialogView shareDialogView = new ShareDialogView(context);
        shareDialogView.show();
        // The title is the formatted name followed by a fixed text, and the description is a
        // second fixed string.
        shareDialogView.setShareContent(url, showName + "在企业家社交生意圈" +
            "发布了一条内容，邀你来看", "博商APP—企业家社交生意圈", iconURL);
        shareDialogView.setOnClickShareListener(() -> onClickShare(position));
        return shareDialogView;
    }

    private static void onClickShare(int position) {
        // A negative position posts no event, so callers can pass one to skip the share-count
        // update.
        if (position < 0) {
            return;
        }
        ShareCountUpdateEvent shareCountUpdateEvent = new ShareCountUpdateEvent();
        shareCountUpdateEvent.setPos(position);
        shareCountUpdateEvent.setType("dynamic");
        EventBus.getDefault().post(shareCountUpdateEvent);
    }

    public static void setShareVO(ShareDialogView shareDialogView, OtherDynamicEntity dynamicEntity, int position) {
        if (dynamicEntity == null) {
            return;
        }
        // The first picture serves as the preview image, or an empty string when the picture list
        // is empty.
        shareDialogView.setPrivateMsgResVO("dynamic", position, dynamicEntity.getDynamicId(), dynamicEntity.getContent
                (), ValidationUtil.isEmpty(dynamicEntity.getDynamicPicList()) ? "" : dynamicEntity.getDynamicPicList()
                .get(0), dynamicEntity.getName(), dynamicEntity.getIconURL(), "",
            dynamicEntity.getCreateDate());
    }

}
