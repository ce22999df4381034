/*
 * Fetches the user's yearly keyword entry and hands it to the view.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IYearKeywordView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class YearKeywordPresenter extends BasePresenter {

	private final UserApi mUserApi;
	private IYearKeywordView mIYearKeywordView;

	public YearKeywordPresenter(IYearKeywordView IYearKeywordView) {
		super(IYearKeywordView);
		this.mIYearKeywordView = IYearKeywordView;
		mUserApi = RetrofitHelper.create(UserApi.class);
	}

	/**
	 * 获取年度关键词
	 */
	public void getYearKeyword() {
		// The observer is built with BaseObserver.STATUS_NORMAL, unlike the one-argument observers
		// used by the other presenters here.
		request(mUserApi.getYearKeyword(getToken()),
				new BaseObserver<ResultEntity<YearKeywordEntity>>(mIYearKeywordView, BaseObserver.STATUS_NORMAL) {

					@Override
					public void onSuccess(ResultEntity<YearKeywordEntity> result) {

						List<YearKeywordEntity> data = result.getData();
						// The response arrives as a list; only its first entity is shown, and an
						// empty list leaves the view untouched.
						if (!ValidationUtil.isEmpty(data)) {
							mIYearKeywordView.setYearKeyword(data.get(0));
						}
					}

					@Override
					public void onError(String error) {

						// Failures are only logged; the view is not told.
						LogUtils.e(UserEditPresenter.class, "编辑用户error：" + error);
					}
				});
	}

}
