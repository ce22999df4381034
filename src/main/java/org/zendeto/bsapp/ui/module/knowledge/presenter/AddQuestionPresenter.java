/*
 * Submits a new question, uploading any attached images first. submitQuestion ignores repeat taps
 * within five seconds, fills an IssueEntity with the content and the user id, shows loading and
 * resizes each album image through Bimp; the bitmaps go to OSSUtil, whose callback attaches the
 * returned URLs as IssueImageEntity items. save then sends the entity with the user's token and
 * closes the activity on success; unlike the answer flow, no event is posted.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.knowledge.IssueImageEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IAddQuestionView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 功能描述:新增问题
 * 
 */
public class AddQuestionPresenter extends BasePresenter {
	
	private KnowledgeApi mKnowledgeApi;
	private IAddQuestionView mIAddQuestionView;
	
	public AddQuestionPresenter(IAddQuestionView iAddQuestionView) {
		super(iAddQuestionView);
		this.mIAddQuestionView = iAddQuestionView;
		mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
	}
	
	public void submitQuestion(String issueContent, AlbumListAdapter mAdapter, Button submit,
			Activity activity) {
		if (AntiShakeUtils.isInvalidClick(submit, 5000L)) { // 点击间隔不超过五秒，后点击无效
			return;
		}
		final IssueEntity issueEntity = new IssueEntity();
		issueEntity.setIssueContent(issueContent);
		issueEntity.setUserId(getUserId());
		
		List<ImageItem> albumList = mAdapter.getAlbumList();
		mIAddQuestionView.showLoading(true);
		// Without images the question is saved at once with no image list.
		if (!ValidationUtil.isEmpty(albumList)) {
			ArrayList<Bitmap> datas = new ArrayList<>();
			for (ImageItem item : albumList) {
				// If any image fails to resize, loading is hidden, a toast shown and the submit
				// stops before uploading.
				try {
					Bitmap bitmap = Bimp.revitionImageSize(item.getImgUri());
					datas.add(bitmap);
				} catch (Exception e) {
					mIAddQuestionView.hideLoading();
					e.printStackTrace();
					ToastUtils.showShortCenterToast(activity,
							activity.getString(R.string.img_upload_failed));
					return;
				}
				
			}
			OSSUtil.uploadImgs(activity, datas, new OSSUtil.OnImgsCompleteListener() {
				
				@Override
				public void imgsComplete(List<String> urls, List<String> errorUrls) {
					// URLs are attached before the error check, so a partial success still leaves
					// them on the entity but nothing is saved.
					if (!ValidationUtil.isEmpty(urls)) {
						List<IssueImageEntity> list = new ArrayList<>();
						for (String url : urls) {
							IssueImageEntity issueImageEntity = new IssueImageEntity();
							issueImageEntity.setImageUrl(url);
							list.add(issueImageEntity);
						}
						issueEntity.setImageList(list);
					}
					// Any failed upload stops the submit with a toast.
					if (!ValidationUtil.isEmpty(errorUrls)) {
						mIAddQuestionView.hideLoading();
						ToastUtils.showShortCenterToast(activity,
								activity.getString(R.string.img_upload_failed));
						return;
					}
					// Saving needs one URL for each selected image.
					if (urls.size() == albumList.size()) {
						save(issueEntity, activity);
					}
				}
			});
			
		} else {
			save(issueEntity, activity);
		}
	}
	
	private void save(IssueEntity issueEntity, Activity activity) {
		request(
				mKnowledgeApi.addIssue(getToken(), issueEntity),
				new BaseObserver(mIAddQuestionView) {
				
					@Override
					public void onSuccess(ResultEntity data) {
						ToastUtils.showShortCenterToast("提交成功");
						activity.finish();
					}
				
					@Override
					public void onError(String message) {
						// Failures are only logged and the activity stays open.
						LogUtils.e(AddQuestionPresenter.class, "问题新增:error" + message);
					}
				});
	}
}
