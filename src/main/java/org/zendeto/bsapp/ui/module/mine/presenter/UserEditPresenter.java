/*
 * Backs the profile-edit screen: it sends the edited profile to the user API, checks form input
 * before submit, copies accepted values into the locally stored user, and loads option lists (code
 * values and an industry map) for the view. Each network call here passes the current token to
 * request. Results go back through the same IUserEditView the constructor received, which is also
 * handed to each observer.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IUserEditView;
import org.zendeto.bsapp.ui.module.resource.presenter.ChooseCityPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.mine.EditUserVO;

public class UserEditPresenter extends BasePresenter {

	private final UserApi mUserApi;
	private IUserEditView mIUserEditView;

	public UserEditPresenter(IUserEditView iUserEditView) {
		super(iUserEditView);
		this.mIUserEditView = iUserEditView;
		// The user API client is built once per presenter; getCodeValue and getLevel instead use
		// mCommonApi, which is not declared in this class.
		mUserApi = RetrofitHelper.create(UserApi.class);
	}

	/**
	 * 编辑用户
	 */
	public void editUser(EditUserVO editUserDto) {
		// Loading is hidden only in onSuccess, just before editSuccessful is called; onError only
		// logs the message.
		request(mUserApi.editUser(getToken(), editUserDto), new BaseObserver<ResultEntity>(mIUserEditView) {
			@Override
			public void onSuccess(ResultEntity result) {
				mIUserEditView.hideLoading();
				mIUserEditView.editSuccessful();
			}

			@Override
			public void onError(String error) {

				LogUtils.e(UserEditPresenter.class, "编辑用户error：" + error);
			}
		});
	}

	/**
	 * 校验用户填写的信息：邮箱格式及必填项
	 */
	public boolean validateInfo(Context context, String name, String email, String companyName, String companyPosition,
			String industry, String provideResources) {

		// Email is optional: the format check runs only when the field is not empty, so an empty
		// email goes straight on to the required-field check.
		if (!ValidationUtil.isEmpty(email) && !ValidatorUtil.isEmail(email)) {

			ToastUtils.showShortCenterToast(context, context.getString(R.string.email_illegal));
			return false;
		}
		// The two arrays are parallel, so each value is checked against the label at the same
		// index. A new required field must be added to both arrays at the same position. The
		// method's result is whatever validText returns.
		return StringUtils.validText(new String[]{name, companyName, companyPosition, industry, provideResources},
				new String[]{"姓名", "公司", "职位", "行业", "可提供资源"}, context);
	}

	/**
	 * Overwrites the profile fields of the user held by UserManager with the values from the edit
	 * form, saves that entity back through UserManager and returns the entity it updated.
	 */
	public UserEntity saveUserInfo(EditUserVO editUserDto) {
		UserEntity userEntity = UserManager.instance.getUserInfo();
		userEntity.setName(editUserDto.getName());
		userEntity.setCompanyName(editUserDto.getCompanyName());
		userEntity.setCompanyPhone(editUserDto.getCompanyPhone());
		userEntity.setCompanyPosition(editUserDto.getCompanyPosition());
		userEntity.setCompanyWebsite(editUserDto.getCompanyWebsite());
		userEntity.setEmail(editUserDto.getEmail());
		userEntity.setIconURL(editUserDto.getIconURL());
		userEntity.setIntroduction(editUserDto.getIntroduction());
		userEntity.setIndustryOne(editUserDto.getIndustryOne());
		userEntity.setIndustryTwo(editUserDto.getIndustryTwo());
		userEntity.setProductList(editUserDto.getProductList());
		userEntity.setSex(editUserDto.getSex());
		userEntity.setProvideResources(editUserDto.getProvideResources());
		userEntity.setCity(editUserDto.getCity());
		userEntity.setProvince(editUserDto.getProvince());
		userEntity.setDistrict(editUserDto.getDistrict());
		userEntity.setCompanyLat(editUserDto.getCompanyLat());
		userEntity.setCompanyLon(editUserDto.getCompanyLon());
		userEntity.setAddress(editUserDto.getAddress());
		userEntity.setHomePageUrl(editUserDto.getHomePageUrl());
		userEntity.setFontPlace(editUserDto.getFontPlace());
		userEntity.setMainProductDesc(editUserDto.getMainProductDesc());
		userEntity.setMainProductUrl(editUserDto.getMainProductUrl());
		UserManager.instance.saveUserInfo(userEntity);
		return userEntity;
	}

	public void getCodeValue(final String category) {

		request(mCommonApi.getCodeValue(getToken(), category), new BaseObserver<ResultEntity<String>>(mIUserEditView) {

			@Override
			public void onSuccess(ResultEntity<String> result) {

				List<String> data = result.getData();
				// An empty list leaves the view unchanged; the category is passed back with the
				// values so the view knows which option list they fill.
				if (ValidationUtil.isEmpty(data)) {
					return;
				}
				mIUserEditView.setCodeValues(category, data);
			}

			@Override
			public void onError(String error) {

				LogUtils.e(UserEditPresenter.class, "获取编码值error：" + error);
			}
		});

	}

	public void getLevel(final String levelType) {

		request(mCommonApi.getLevelValue(getToken(), levelType), new BaseJson4ObjObserver<ResultEntity<String>>(mIUserEditView) {

			@Override
			public void onSuccess(ResultEntity<String> result) {

				List<String> data = result.getData();
				if (ValidationUtil.isEmpty(data)) {
					return;
				}

				// Only the first element is read; it holds the level data as one JSON string.
				String jsonStr = data.get(0);
				LogUtils.e(ChooseCityPresenter.class, jsonStr);
				// Only COMPANY_LEVEL is handled: its JSON is parsed into a map of String to String
				// lists and given to the view as the industry choices. Any other level type is
				// fetched but its data is not used.
				switch (levelType) {
					case "COMPANY_LEVEL":
						HashMap<String, List<String>> map = JsonUtil.convert2SecondMap(jsonStr);
						mIUserEditView.setIndustry(map);
						break;
					default:
						break;
				}
			}

			@Override
			public void onError(String error) {

				LogUtils.e(UserEditPresenter.class, "获取类型报错：error:" + error);
			}
		});

	}

}
