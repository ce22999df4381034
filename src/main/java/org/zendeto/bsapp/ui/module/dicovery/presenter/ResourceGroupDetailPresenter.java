/*
 * Fetches one resource group's detail and the application status as two independent asynchronous
 * requests. Each request passes the first element of the returned list to its own
 * IResourceGroupDetailView setter. Neither call depends on the other, so they may be issued in any
 * order. An empty list skips the setter, and onError only logs.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IResourceGroupDetailView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 资源汇详情
 */
public class ResourceGroupDetailPresenter extends BasePresenter {

	private IResourceGroupDetailView mIResourceGroupDetailView;
	private final DiscoveryApi mDiscoveryApi;

	public ResourceGroupDetailPresenter(IResourceGroupDetailView iResourceGroupDetailView) {
		super(iResourceGroupDetailView);
		this.mIResourceGroupDetailView = iResourceGroupDetailView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	public void getResourceGroupDetail(String groupId) {
		request(mDiscoveryApi.getResGroupDetail(getToken(), groupId), new BaseObserver(mIResourceGroupDetailView) {
			@Override
			public void onSuccess(ResultEntity t) {
				// The response wraps the object in a list. Only data.get(0) is used, cast to
				// ResourceGroupDetailEntity, so any other element type would throw
				// ClassCastException.
				List data = t.getData();
				if (!ValidationUtil.isEmpty(data)) {
					mIResourceGroupDetailView.setResourceGroupDetail((ResourceGroupDetailEntity) data.get(0));
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ResourceGroupPresenter.class, "获取资源汇详情:error" + msg);
			}
		});
	}

	public void getApplyStatus() {
		// The request carries only the token and no group id, so the result does not vary with the
		// group whose detail is shown.
		request(mDiscoveryApi.getApplyGroupStatus(getToken()), new BaseObserver(mIResourceGroupDetailView) {
			@Override
			public void onSuccess(ResultEntity t) {
				List data = t.getData();
				if (!ValidationUtil.isEmpty(data)) {
					// As with the detail, only the first element is read, cast to
					// ApplyResGroupStatusEntity.
					mIResourceGroupDetailView.setApplyStatus((ApplyResGroupStatusEntity) data.get(0));
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ResourceGroupPresenter.class, "获取资源汇申请状态:error" + msg);
			}
		});
	}
}
