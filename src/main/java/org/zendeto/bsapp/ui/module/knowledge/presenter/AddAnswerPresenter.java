/*
 * Submits an answer to a question, uploading any attached images first. submitAnswer fills an
 * AnswerEntity, shows loading, resizes every album image through Bimp and hands the bitmaps to
 * OSSUtil; the upload callback turns the returned URLs into IssueImageEntity items on the entity
 * before save sends it with the user's token. On success the activity is closed and a
 * RefreshQuestionDetailsAnswerListEvent is posted so subscribers can reload the answer list.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import android.graphics.Bitmap;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueImageEntity;
import org.zendeto.bsapp.eventbus.knowledge.RefreshQuestionDetailsAnswerListEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.activity.AddAnswerActivity;
import org.zendeto.bsapp.ui.module.knowledge.view.IAddAnswerView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

public class AddAnswerPresenter extends BasePresenter {
	
	private KnowledgeApi mKnowledgeApi;
	private IAddAnswerView mIAddAnswerView;
	
	public AddAnswerPresenter(IAddAnswerView iAddAnswerView) {
		super(iAddAnswerView);
		this.mIAddAnswerView = iAddAnswerView;
		mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
	}
	
	public void submitAnswer(String issueId, String answerContent, AlbumListAdapter mAdapter,
			Button submit, AddAnswerActivity activity) {
		
		if (AntiShakeUtils.isInvalidClick(submit, 5000L)) { // 点击间隔不超过五秒，后点击无效
			return;
		}
		final AnswerEntity entity = new AnswerEntity();
		entity.setAnswerContent(answerContent);
		entity.setUserId(getUserId());
		entity.setIssueId(issueId);
		List<ImageItem> albumList = mAdapter.getAlbumList();
		mIAddAnswerView.showLoading(true);
		// With no images the entity goes straight to save with no image list.
		if (!ValidationUtil.isEmpty(albumList)) {
			ArrayList<Bitmap> datas = new ArrayList<>();
			for (ImageItem item : albumList) {
				// A failure resizing any one image aborts the whole submit: loading is hidden, a
				// toast shown and nothing is uploaded.
				try {
					Bitmap bitmap = Bimp.revitionImageSize(item.getImgUri());
					datas.add(bitmap);
				} catch (Exception e) {
					mIAddAnswerView.hideLoading();
					e.printStackTrace();
					ToastUtils.showShortCenterToast(activity,
							activity.getString(R.string.img_upload_failed));
					return;
				}
			}
			OSSUtil.uploadImgs(activity, datas, (urls, errorUrls) -> {
				// URLs are attached even when some uploads failed; the errorUrls check below then
				// stops the save.
				if (!ValidationUtil.isEmpty(urls)) {
					List<IssueImageEntity> list = new ArrayList<>();
					for (String url : urls) {
						IssueImageEntity issueImageEntity = new IssueImageEntity();
						issueImageEntity.setImageUrl(url);
						list.add(issueImageEntity);
					}
					entity.setImageList(list);
				}
				// Any failed upload aborts the submit with a toast.
				if (!ValidationUtil.isEmpty(errorUrls)) {
					mIAddAnswerView.hideLoading();
					ToastUtils.showShortCenterToast(activity,
							activity.getString(R.string.img_upload_failed));
					return;
				}
				// Saves only if every album image produced a URL; a failed resize has already
				// stopped the submit above.
				if (urls.size() == albumList.size()) {
					save(entity, activity);
				}
			});
		} else {
			save(entity, activity);
		}
		
	}
	
	private void save(AnswerEntity entity, AddAnswerActivity activity) {
		request(
				mKnowledgeApi.addAnswer(getToken(), entity),
				new BaseObserver(mIAddAnswerView) {
				
					@Override
					public void onSuccess(ResultEntity data) {
						// The event is posted after finishing the activity so screens showing this
						// question's answers can reload.
						ToastUtils.showShortCenterToast("提交成功");
						activity.finish();
						EventBus.getDefault().post(new RefreshQuestionDetailsAnswerListEvent());
					}
				
					@Override
					public void onError(String message) {
						// Errors are only logged; the activity stays open so the user can submit
						// again.
						LogUtils.e(AddAnswerPresenter.class, "新增回答:error" + message);
					}
				});
	}
	
}
