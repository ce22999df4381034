/*
 * Drives the screen shown after a group application. It loads the application details, either
 * without or with the fee, and starts payment. It also reads the user's application status and
 * abandons an application. Each call sends the token through the inherited request and uses only
 * the first entry of the returned list. An empty list gives no view callback, and errors are only
 * logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupStatusEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.activity.ApplyResGroupResultActivity;
import org.zendeto.bsapp.ui.module.dicovery.view.IApplyResGroupResultView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ApplyResGroupResultPresenter extends BasePresenter {
	private IApplyResGroupResultView mIApplyResGroupResultView;
	private final DiscoveryApi mDiscoveryApi;

	public ApplyResGroupResultPresenter(IApplyResGroupResultView iApplyResGroupResultView) {
		super(iApplyResGroupResultView);
		mIApplyResGroupResultView = iApplyResGroupResultView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * 根据申请id查询申请详情
	 *
	 * @param applyId
	 */
	public void getApplyDetailNoPay(String applyId) {
		// The false flag passed to setResult marks this as the detail without fee data.
		request(mDiscoveryApi.getApplyDetailById(getToken(), applyId), new BaseObserver(mIApplyResGroupResultView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List<ApplyResGroupResultEntity> data = resultEntity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					mIApplyResGroupResultView.setResult(data.get(0), false);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupResultPresenter.class, "根据申请Id查询申请详情:error" + msg);
			}
		});
	}

	/**
	 * 根据申请id查询费用详情
	 *
	 * @param applyId
	 */
	public void getApplyDetailPaied(String applyId) {
		LogUtils.e(ApplyResGroupResultActivity.class, "getApplyDetailPaied:" + applyId);
		// This uses the fee endpoint, and the result is passed with true so the view can tell it
		// apart from getApplyDetailNoPay.
		request(mDiscoveryApi.getFeeByApply(getToken(), applyId), new BaseObserver(mIApplyResGroupResultView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				LogUtils.e(ApplyResGroupResultActivity.class, "entity:" + resultEntity.toString());
				List<ApplyResGroupResultEntity> data = resultEntity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					mIApplyResGroupResultView.setResult(data.get(0), true);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupResultPresenter.class, "根据申请Id查询费用详情:error" + msg);
			}
		});
	}

	/**
	 * 支付费用
	 *
	 * @param applyId
	 */
	public void pay(String applyId) {
		request(mDiscoveryApi.payApplyGroup(getToken(), applyId), new BaseObserver(mIApplyResGroupResultView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List<PayEntity> data = resultEntity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					PayEntity payEntity = data.get(0);
					// The first PayEntity goes to the view, which runs the payment itself.
					mIApplyResGroupResultView.startPay(payEntity);
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupResultPresenter.class, "入汇开始支付:error" + msg);
			}
		});
	}

	/**
	 * Takes no application id and uses only the token, so the server finds the application for the
	 * current user. Only the type of the first entry reaches the view.
	 */
	public void getApplyStatus() {
		LogUtils.e(ResourceGroupPresenter.class, "获取资源汇申请状态:");
		request(mDiscoveryApi.getApplyGroupStatus(getToken()), new BaseObserver(mIApplyResGroupResultView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List<ApplyResGroupStatusEntity> data = resultEntity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					ApplyResGroupStatusEntity applyResGroupStatusEntity = data.get(0);
					mIApplyResGroupResultView.setStatus(applyResGroupStatusEntity.getType());
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ResourceGroupPresenter.class, "获取资源汇申请状态:error" + msg);
			}
		});
	}

	/**
	 * 放弃申请
	 * @param applyId
	 */
	public void abandonApply(String applyId) {
		request(mDiscoveryApi.abandonApply(getToken(), applyId), new BaseObserver(mIApplyResGroupResultView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				// Success is reported without reading the response data.
				mIApplyResGroupResultView.abandonApplySuccessful();
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupResultPresenter.class, "放弃入汇:error" + msg);
			}
		});
	}
}
