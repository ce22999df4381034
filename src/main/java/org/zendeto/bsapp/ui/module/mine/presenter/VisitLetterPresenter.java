/*
 * Submits a visit record. The photos in the album adapter are resized and uploaded through
 * OSSUtil, and the resulting URLs are joined into one comma-separated string on the entity. The
 * entity is then saved for the given member, and with no photos the save runs at once. The loading
 * indicator shown at the start is hidden on a resize failure, an upload error or a successful
 * save.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IVisitLetterView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class VisitLetterPresenter extends BasePresenter {

	private IVisitLetterView mIVisitLetterView;
	private final DiscoveryApi mDiscoveryApi;

	public VisitLetterPresenter(IVisitLetterView iVisitLetterView) {
		super(iVisitLetterView);
		this.mIVisitLetterView = iVisitLetterView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * 提交拜访单
	 */
	public void submitLetter(final Activity context, final String userMemberId, final TradeLetterEntity tradeLetterEntity,
			AlbumListAdapter mAlbumAdapter) {
		List<ImageItem> albumList = mAlbumAdapter.getAlbumList();
		mIVisitLetterView.showLoading(true);
		if (!ValidationUtil.isEmpty(albumList)) {
			// Every photo must resize before any upload starts; the first failure hides loading
			// and returns without uploading anything.
			List<Bitmap> originBitmap = new ArrayList<>();
			for (ImageItem imageItem : albumList) {
				// A photo that fails to resize stops the submit with a toast.
				try {
					originBitmap.add(Bimp.revitionImageSize(imageItem.getImgUri()));
				} catch (Exception e) {
					mIVisitLetterView.hideLoading();
					e.printStackTrace();
					ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
					return;
				}
			}
			OSSUtil.uploadImgs(context, originBitmap, new OSSUtil.OnImgsCompleteListener() {

				@Override
				public void imgsComplete(List<String> resultImgUrl, List<String> errorImgUrl) {

					if (!ValidationUtil.isEmpty(resultImgUrl)) {
						// For URLs [a, b, c] this builds "a,b,c": a comma is added before each URL
						// whose first index in the list is above zero.
						String url = "";
						for (String img : resultImgUrl) {
							if (resultImgUrl.indexOf(img) > 0) {
								url = url + ",";
							}
							url = url + img;
						}
						tradeLetterEntity.setVoucherPic(url);
					}
					// Any failed upload stops the submit, even though the successful URLs may
					// already have been set on the entity.
					if (!ValidationUtil.isEmpty(errorImgUrl)) {
						mIVisitLetterView.hideLoading();
						ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
						return;
					}
					// The save runs only when the number of uploaded URLs equals the number of
					// album photos.
					if (resultImgUrl.size() == albumList.size()) {
						save(tradeLetterEntity, userMemberId);
					}

				}
			});
		} else {
			save(tradeLetterEntity, userMemberId);
		}
	}

	/**
	 * Sends the entity with the token and member id; success hides loading and notifies the view,
	 * while onError only logs.
	 */
	private void save(TradeLetterEntity tradeLetterEntity, String userMemberId) {

		request(mDiscoveryApi.saveTradeLetter(getToken(), userMemberId, tradeLetterEntity),
				new BaseObserver<ResultEntity>(mIVisitLetterView) {

					@Override
					public void onSuccess(ResultEntity result) {

						mIVisitLetterView.hideLoading();
						mIVisitLetterView.saveSuccessful();
					}

					@Override
					public void onError(String error) {

						LogUtils.e(MyResGroupMemberPresenter.class, "保存拜访单error：" + error);
					}
				});

	}

}
