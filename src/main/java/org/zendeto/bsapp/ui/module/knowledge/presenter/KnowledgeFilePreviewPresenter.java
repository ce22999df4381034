/*
 * Backs the file preview screen with three requests sent with the user's token: the file's
 * details, its file URL, and a record that the user viewed it. Each response carries a list, and
 * only its first element is passed to the view.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IKnowledgeFilePreviewView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.knowledge.AddKnowledgeRecordVO;

/**
 * 功能描述:资料预览 
 * 
 */
public class KnowledgeFilePreviewPresenter extends BasePresenter{

	private KnowledgeApi mKnowledgeApi;
	private IKnowledgeFilePreviewView mIKnowledgeFilePreviewView;

	public KnowledgeFilePreviewPresenter(IKnowledgeFilePreviewView iKnowledgeFilePreviewView) {
		super(iKnowledgeFilePreviewView);
		this.mIKnowledgeFilePreviewView = iKnowledgeFilePreviewView;
		mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
	}

	public void getDetails(String id) {
		request(mKnowledgeApi.getKnowledge(getToken(), id),
				new BaseObserver(mIKnowledgeFilePreviewView) {

					@Override
					public void onSuccess(ResultEntity data) {
						List<KnowledgeFileEntity> list = data.getData();
						// An empty or missing list leaves the view untouched.
						if(!ValidationUtil.isEmpty(list)){
						    mIKnowledgeFilePreviewView.setDetails(list.get(0));
						}
					}

					@Override
					public void onError(String message) {
						LogUtils.e(KnowledgeFilePreviewPresenter.class, "获取资料详情 error:" + message);
					}
				});
	}
	
	public void getFileUrl(String id) {
		request(mKnowledgeApi.getFileUrl(getToken(), id),
				new BaseObserver(mIKnowledgeFilePreviewView) {

			@Override
			public void onSuccess(ResultEntity data) {
				List<String> list = data.getData();
				// Only the first URL is used; an empty list leaves the view untouched.
				if(!ValidationUtil.isEmpty(list)){
					mIKnowledgeFilePreviewView.setFileUrl(list.get(0));
				}
			}

			@Override
			public void onError(String message) {
				LogUtils.e(KnowledgeFilePreviewPresenter.class, "获取资料文件url error:" + message);
			}
		});
	}
	
	public void addHistory(String knowledgeId) {
		// Records the view under the fixed label passed as the second argument.
		request(mKnowledgeApi.addRecord(getToken(), new AddKnowledgeRecordVO(knowledgeId, "文库")),
				new BaseObserver(mIKnowledgeFilePreviewView, false) {

					@Override
					public void onSuccess(ResultEntity data) {
						
					}

					@Override
					public void onError(String message) {
					}
				});
	}
}
