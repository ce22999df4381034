/*
 * Loads a homework's details and submits a homework answer made of a note and images. processSave
 * checks the input and splits the images into bitmaps that still need uploading and paths already
 * uploaded. When there are bitmaps, it waits for OSSUtil to upload them and merges the returned
 * URLs before calling uploadHomework. processSave shows the loading state, and it is hidden either
 * when uploadHomework succeeds or when an image upload fails.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.UploadHomeworkEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IUploadHomeworkView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.dicovery.UploadHomeworkVO;

/**
 * 上传作业——发现
 */
public class UploadHomeworkPresenter extends BasePresenter {

	private final DiscoveryApi mDiscoveryApi;
	private IUploadHomeworkView mIUploadHomeworkView;

	public UploadHomeworkPresenter(IUploadHomeworkView iUploadHomeworkView) {
		super(iUploadHomeworkView);
		mIUploadHomeworkView = iUploadHomeworkView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	public void getHomeworkDetail(String homeworkId) {
		request(mDiscoveryApi.getHomeworkDetail(getToken(), homeworkId),
				new BaseObserver(mIUploadHomeworkView, BaseObserver.STATUS_NORMAL) {

					@Override
					public void onSuccess(ResultEntity response) {
						List<UploadHomeworkEntity> data = response.getData();
						if (!ValidationUtil.isEmpty(data)) {
							mIUploadHomeworkView.setHomeworkDetail(data.get(0));
						}
					}

					@Override
					public void onError(String message) {
						LogUtils.e(UploadHomeworkPresenter.class, "获取作业详情:error" + message);
					}
				});
	}

	public void uploadHomework(final UploadHomeworkVO param) {
		request(mDiscoveryApi.uploadHomework(getToken(), param),
				new BaseObserver(mIUploadHomeworkView) {

					@Override
					public void onSuccess(ResultEntity response) {
						mIUploadHomeworkView.hideLoading();
						mIUploadHomeworkView.uploadSuccessful();
					}

					@Override
					public void onError(String message) {
						// A failed submit is only logged.
						LogUtils.e(UploadHomeworkPresenter.class, "上传作业:error" + message);
					}
				});
	}

	public void processSave(final Activity context, String mark, final String entityId, List<ImageItem> images) {

		// Either a note or at least one image is enough. Only when both are empty is the "no empty
		// homework" toast shown.
		if (StringUtils.isEmpty(mark) && ValidationUtil.isEmpty(images)) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.homework_no_empty));
		} else if (StringUtils.isEmpty(entityId)) {
			// 没有作业 id 时不提交
		} else {

			// The loading state starts only after both checks pass. The empty-id branch above
			// returns without showing it.
			mIUploadHomeworkView.showLoading(true);

			final UploadHomeworkVO uploadHomeworkVO = new UploadHomeworkVO();
			uploadHomeworkVO.setEntityId(entityId);
			uploadHomeworkVO.setMark(mark);

			if (!ValidationUtil.isEmpty(images)) {
				final List<Bitmap> uploadBitmapImgs = new ArrayList<>();
				final List<String> uploadedUrls = new ArrayList<>();
				// One item can add both a bitmap to upload and an existing path, so the two lists
				// are filled independently.
				for (ImageItem imageItem : images) {
					if (!ValidationUtil.isEmpty(imageItem.getImgBitmap())) {
						uploadBitmapImgs.add(imageItem.getImgBitmap());
					}
					if (!ValidationUtil.isEmpty(imageItem.getImagePath())) {
						uploadedUrls.add(imageItem.getImagePath());
					}
				}
				if (!ValidationUtil.isEmpty(uploadBitmapImgs)) { // 上传图片
					OSSUtil.uploadImgs(context, uploadBitmapImgs, new OSSUtil.OnImgsCompleteListener() {

						@Override
						public void imgsComplete(List<String> fileUrls, List<String> exceptionFiles) {
							// If any image fails, the loading is hidden, a toast is shown and the
							// homework is not submitted.
							if (!ValidationUtil.isEmpty(exceptionFiles)) { // 上传图片失败
								mIUploadHomeworkView.hideLoading();
								ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
							} else {
								// Submits only when every bitmap has a URL. For example, 3 bitmaps
								// with 3 returned URLs submits, but 2 returned URLs submits
								// nothing and leaves the loading state shown.
								if (fileUrls.size() == uploadBitmapImgs.size()) { // 所有 bitmap 均已上传
									// Existing paths come first in the URL list, followed by the
									// newly uploaded URLs.
									uploadedUrls.addAll(fileUrls);
									uploadHomeworkVO.setUrl(uploadedUrls);
									uploadHomework(uploadHomeworkVO);
								}
							}
						}
					});
				} else {
					// With no bitmaps to upload, only the existing paths are sent.
					uploadHomeworkVO.setUrl(uploadedUrls);
					uploadHomework(uploadHomeworkVO);
				}
			} else {
				// With no images at all, the URL list is never set on the request.
				uploadHomework(uploadHomeworkVO);
			}
		}
	}

}
