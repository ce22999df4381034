/*
 * Handles applying to join a resource group. It loads the group list and code values for the form,
 * checks the form fields and sends the application. Each server call goes through the inherited
 * request with a BaseObserver. Results go back through IApplyResGroupView, and on failure the
 * error is only logged. The Context overload validates the input and builds an ApplyGroupVO, then
 * passes it to the single-argument applyGroup that sends it.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupCallbackEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IApplyResGroupView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dicovery.ApplyGroupVO;
import org.zendeto.bsapp.vo.dicovery.ResourceGroupVO;

/**
 * 申请分汇业务逻辑类
 */
public class ApplyResGroupPresenter extends BasePresenter {

	private IApplyResGroupView mIApplyResGroupView;
	/**
	 * Retrofit service for the group endpoints. The code-value lookup uses the inherited
	 * mCommonApi instead.
	 */
	private final DiscoveryApi mDiscoveryApi;

	public ApplyResGroupPresenter(IApplyResGroupView iApplyResGroupView) {
		super(iApplyResGroupView);
		mIApplyResGroupView = iApplyResGroupView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * 获取所有资源汇
	 */
	public void getAllResGroup() {
		// The raw data list is passed straight to the view, even when it is empty.
		request(mDiscoveryApi.getAllResGroupList(getToken()), new BaseObserver(mIApplyResGroupView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List data = resultEntity.getData();
				mIApplyResGroupView.setGroupList(data);
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupPresenter.class, "入会申请时选择分汇列表:error" + msg);
			}
		});
	}

	/**
	 * 获取编码值
	 *
	 * @param codeName
	 */
	public void getCodeValue(final String codeName) {
		// codeName is passed back with the result, so one view can handle several code lists and
		// tell them apart.
		request(mCommonApi.getCodeValue(getToken(), codeName), new BaseObserver(mIApplyResGroupView) {
			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List data = resultEntity.getData();
				// When the list is empty the view is not called, so it keeps whatever values it
				// already had.
				if (ValidationUtil.isEmpty(data)) {
					return;
				}
				mIApplyResGroupView.setCodeValues(codeName, data);

			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupPresenter.class, "获取编码值error：" + msg);
			}

		});
	}

	/**
	 * 申请入会
	 *
	 * @param applyGroupVO
	 */
	public void applyGroup(ApplyGroupVO applyGroupVO) {
		request(mDiscoveryApi.applyResGroup(getToken(), applyGroupVO), new BaseObserver(mIApplyResGroupView) {

			@Override
			public void onSuccess(ResultEntity resultEntity) {
				List<ApplyResGroupCallbackEntity> data = resultEntity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					// Only the applyId of the first entry is reported. An empty result gives the
					// view no callback.
					mIApplyResGroupView.applySuccessful(data.get(0).getApplyId());
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(ApplyResGroupPresenter.class, "入会申请:error" + msg);
			}
		});
	}

	/**
	 * 提交入会申请
	 *
	 * @param context
	 * @param selGroup
	 * @param name
	 * @param phone
	 * @param email
	 * @param fee
	 * @param industry
	 * @param companyName
	 * @param agreeProtocol
	 */
	public ApplyGroupVO applyGroup(Context context, ResourceGroupVO selGroup, String name, String phone,
								   String email, String fee, String industry, String companyName, boolean agreeProtocol) {
		// Checks run in a fixed order: group chosen, name given, phone and email valid if filled
		// in, fee given, user logged in, agreement accepted. The first check that fails shows its
		// toast and returns null. Otherwise the VO is sent and returned at once, before any server
		// reply. For example, with a group chosen, a logged-in user, name and fee filled, empty
		// phone and email and agreeProtocol false, the result is null with the read-agreement
		// toast.
		UserEntity userInfo = UserManager.instance.getUserInfo();
		if (selGroup == null || StringUtils.isEmpty(selGroup.getGroupId())) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.choose_group_please));
			return null;
		}

		if (StringUtils.isEmpty(name)) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.please_fill_name));
			return null;
		}

		// An empty phone is allowed. Only a non-empty value must pass isMobile, and the same rule
		// applies to email below.
		if (!StringUtils.isEmpty(phone) && !ValidatorUtil.isMobile(phone)) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.phone_illegal));
			return null;
		}
		if (!StringUtils.isEmpty(email) && !ValidatorUtil.isEmail(email)) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.email_illegal));
			return null;
		}

		if (StringUtils.isEmpty(fee)) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.fee_empty));
			return null;
		}

		if (userInfo == null || StringUtils.isEmpty(userInfo.getContactId())) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.please_login_again));
			return null;
		}

		if (!agreeProtocol) {
			ToastUtils.showShortCenterToast(context, context.getString(R.string.please_read_agreement));
			return null;
		}

		ApplyGroupVO applyGroupVO = new ApplyGroupVO();
		applyGroupVO.setIndustry(industry);
		applyGroupVO.setCompanyName(companyName);
		applyGroupVO.setEmail(email);
		applyGroupVO.setFee(fee);
		if (userInfo != null) {
			applyGroupVO.setContactId(userInfo.getContactId());
			// The phone comes from the logged-in profile. The phone typed in the form is sent
			// separately as memberPhone.
			applyGroupVO.setPhone(userInfo.getPhone());
		}
		applyGroupVO.setName(name);
		applyGroupVO.setMemberPhone(phone);
		applyGroupVO.setGroupId(selGroup.getGroupId());
		// Starts the asynchronous send. The outcome reaches the view through applySuccessful, not
		// through the value returned here.
		applyGroup(applyGroupVO);

		return applyGroupVO;
	}
}
