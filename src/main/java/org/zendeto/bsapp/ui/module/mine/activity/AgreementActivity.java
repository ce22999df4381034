/*
 * Shows a fixed text screen whose title and body are chosen by the agreement_type intent extra;
 * there is no presenter. initToolbar stores the type and picks the title. initViews relies on that
 * stored type and picks the matching body string from resources. Both if-chains test the same six
 * keys, so a new type must be added to both; a missing or unknown type leaves the title and the
 * text empty.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * 用户协议
 *
 */
public class AgreementActivity extends BaseToolbarActivity {
	@BindView(R.id.tv_agreement)
	TextView mTvAgreement;
	/**
	 * Set in initToolbar and read in initViews. It is null when the extra is absent, which the
	 * equals calls on the literals tolerate.
	 */
	private String mAgreementType;

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_agreement;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		mAgreementType = getIntent().getStringExtra("agreement_type");
		String title = "";
		if ("agreement_user".equals(mAgreementType)) {
			title = getString(R.string.user_agreement_title);
		} else if ("agreement_about_us".equals(mAgreementType)) {
			title = getString(R.string.about_us);
		} else if ("agreement_privacy".equals(mAgreementType)) {
			title = getString(R.string.privacy_policy);
		} else if ("agreement_join_group".equals(mAgreementType)) {
			title = getString(R.string.join_group_agreement_title);
		} else if ("agreement_exper_explaination".equals(mAgreementType)) {
			title = getString(R.string.exper_explain);
		} else if ("agreement_certification".equals(mAgreementType)) {
			// Only the certification title is a literal; every other title and all bodies come
			// from string resources.
			title = "认证";
		}
		setTitle(title);
		setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

			@Override
			public void onMenuClick() {
				finish();
			}
		});
	}

	@Override
	protected void initViews() {
		String text = "";
		if ("agreement_user".equals(mAgreementType)) {
			text = getString(R.string.user_agreement);
		} else if ("agreement_about_us".equals(mAgreementType)) {
			text = getString(R.string.about_us_agreemnt);
		}else if ("agreement_privacy".equals(mAgreementType)) {
			text = getString(R.string.privacy_agreemnt);
		}else if ("agreement_join_group".equals(mAgreementType)) {
			text = getString(R.string.join_group_agreemnt);
		}else if ("agreement_exper_explaination".equals(mAgreementType)) {
			text = getString(R.string.exper_explaination);
		}else if ("agreement_certification".equals(mAgreementType)) {
			text = getString(R.string.certify_explaination);
		}
		mTvAgreement.setText(text);
	}
}
