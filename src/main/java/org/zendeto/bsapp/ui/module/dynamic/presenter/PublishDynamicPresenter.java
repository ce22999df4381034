/*
 * Publishes a new dynamic. processRepublish ignores repeated taps, shows loading and normalises
 * the link. It then builds a PublishDynamicVO with type 1 and takes one of three paths based on
 * the album: video details are sent directly, images are uploaded through OSSUtil first and their
 * URLs attached, and with no album items only the text and link are sent. publish sends the
 * request and, on success, tells the view and hides loading. getTencentSignature is a separate
 * request whose result is handled by the observer the caller passes in.
 */
package org.zendeto.bsapp.ui.module.dynamic.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dynamic.view.IPublishDynamicView;
import org.zendeto.bsapp.ui.module.resource.presenter.PublishResourcePresenter;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.vo.dynamic.PublishDynamicVO;

/**
 * 发布动态
 */

public class PublishDynamicPresenter extends BasePresenter {

    private final DynamicApi mDynamicApi;
    private IPublishDynamicView mIPublishDynamicView;

    public PublishDynamicPresenter(IPublishDynamicView baseView) {
        super(baseView);
        this.mIPublishDynamicView = baseView;
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
    }

    /**
     * 重发布
     *
     * @param button     按钮
     * @param albumAdapt 相册的适配器
     * @param activity   activity
     * @param content    动态内容
     */
    public void processRepublish(Button button, AlbumListAdapter albumAdapt, Activity activity, String content, String url) {
        // A click that AntiShakeUtils reports as invalid for the 4000 interval returns before
        // loading is shown, so nothing is left spinning.
        if (AntiShakeUtils.isInvalidClick(button, 4000)) {
            return;
        }
        mIPublishDynamicView.showLoading(true);

        if (!ValidationUtil.isEmpty(url) && !ValidatorUtil.isUrl(url)) {
            int i = url.indexOf("//");
            if (i >= 0) {
                url = "http:" + url.substring(i);
            } else {
                url = "http://" + url;
            }
        }

        final PublishDynamicVO publishDynamicVO = new PublishDynamicVO();
        publishDynamicVO.setContent(content);
        publishDynamicVO.setDynamicUrl(url);
        // Type 1 is the same value as DynamicConstant.TYPE_DYNAMIC.
        publishDynamicVO.setDynamicType(1);
        final List<ImageItem> list = albumAdapt.getAlbumList();
        if (!ValidationUtil.isEmpty(list)) {
            // For a video, nothing is uploaded here: the video URL, the first album item's path as
            // cover and the stringified dimensions go straight into the request.
            if (albumAdapt.isVideo()) {
                publishDynamicVO.setDynamicVideo(albumAdapt.getVideoURL());
                publishDynamicVO.setDynamicCover(list.get(0).getImagePath());
                publishDynamicVO.setVideoWidth(albumAdapt.getVideoWidth() + "");
                publishDynamicVO.setVideoHeight(albumAdapt.getVideoHeight() + "");
                publish(publishDynamicVO);
            } else {
                // Each album item's URI is turned into a Bitmap before the whole batch is handed
                // to OSSUtil.
                final ArrayList<Bitmap> bimaps = new ArrayList<>();
                for (ImageItem item : list) {
                    try {
                        // An image that fails to decode stops the republish with a toast.
                        bimaps.add(Bimp.revitionImageSize(item.getImgUri()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mIPublishDynamicView.hideLoading();
                        ToastUtils.showShortCenterToast(activity, activity.getString(R.string.img_upload_failed));
                        return;
                    }
                }
                OSSUtil.uploadImgs(activity, bimaps, new OSSUtil.OnImgsCompleteListener() {
                    @Override
                    public void imgsComplete(List<String> images, List<String> imageFailure) {
                        // Successful URLs are attached before failures are checked; they are still
                        // discarded if any image failed.
                        if (!ValidationUtil.isEmpty(images)) {
                            publishDynamicVO.setDynamicPicList(images);
                        }
                        // Any failed upload shows a toast and stops. Nothing is published.
                        if (!ValidationUtil.isEmpty(imageFailure)) {
                            mIPublishDynamicView.hideLoading();
                            ToastUtils.showShortCenterToast(activity, activity.getString(R.string.img_upload_failed));
                            return;
                        }
                        // Publishes only when the count of uploaded URLs matches the album, for
                        // example 3 selected and 3 returned.
                        if (images.size() == list.size()) {
                            publish(publishDynamicVO);
                        }
                    }
                });
            }
        } else {
            // With no album items, only the text and link are published.
            publish(publishDynamicVO);
        }
    }

    /**
     * 发布动态请求
     *
     */
    public void publish(PublishDynamicVO publishDynamicVO) {
        // Loading is handled here rather than by the observer: processRepublish shows it and it is
        // hidden after publishSuccessful.
        request(mDynamicApi.publishDynamic(getToken(), publishDynamicVO), new BaseObserver<ResultEntity>(mIPublishDynamicView, BaseObserver.STATUS_NO_LOADING) {

            @Override
            public void onSuccess(ResultEntity publishResultEntity) {
                mIPublishDynamicView.publishSuccessful();
                mIPublishDynamicView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(PublishResourcePresenter.class, "发布动态:error" + msg);
            }
        });
    }

    public void getTencentSignature(BaseObserver baseObserver) {
        // Uses mCommonApi from BasePresenter; the caller's observer receives the signature result
        // directly.
        request(mCommonApi.getTencentSignature(getToken()), baseObserver);
    }
}
