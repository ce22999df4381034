/*
 * Lets the user search the members of one resource group and returns the chosen member to the
 * calling screen. The group id comes from the intent and is passed to a hosted
 * MyResGroupMemberFragment, which does the searching and listing. The keyboard search action and
 * the search button both send the field's text to the fragment's searchMember. When a member is
 * picked, the listener returns contact id, name and company name with RESULT_OK and closes the
 * activity.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberEntity;
import org.zendeto.bsapp.ui.adapter.mine.ResGroupMemberAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupMemberFragment;
import org.zendeto.bsapp.util.CommonUtil;

public class ChooseMemberActivity extends BaseActivity {

	private String mGroupId;
	private MyResGroupMemberFragment mMyResGroupMemberFragment;
	@BindView(R.id.et_search)
	protected EditText mEtSearch;
	@BindView(R.id.tv_search)
	protected TextView mTvSearch;

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_choose_member;
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		// initViews later puts mGroupId into the fragment's arguments, so it relies on initToolbar
		// having run first.
		mGroupId = getIntent().getStringExtra("res_group_id");
	}

	@OnClick(R.id.iv_back)
	public void onBack() {
		finish();
	}

	@Override
	protected void initViews() {
		mEtSearch.setHint("");

		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed; any other action returns false so
				// default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					processSearch(mEtSearch.getText().toString());
					return true;
				}
				return false;
			}
		});

		FragmentManager fm = getSupportFragmentManager();
		// After a recreation the FragmentManager has already restored the fragment in
		// fl_container; reusing it avoids adding a second instance on top.
		Object restored = fm.findFragmentById(R.id.fl_container);
		if (restored instanceof MyResGroupMemberFragment) {
			// The restored fragment keeps its arguments but not the listener.
			mMyResGroupMemberFragment = (MyResGroupMemberFragment) restored;
			mMyResGroupMemberFragment.setGroupMemberListener(getMemberListener());
			return;
		}
		FragmentTransaction tx = fm.beginTransaction();
		Bundle bundle = new Bundle();
		// The fragment reads the group id under the same "res_group_id" key that the intent used.
		bundle.putString("res_group_id", mGroupId);
		bundle.putBoolean("is_search", true);
		mMyResGroupMemberFragment = new MyResGroupMemberFragment();
		mMyResGroupMemberFragment.setArguments(bundle);
		mMyResGroupMemberFragment.setGroupMemberListener(getMemberListener());
		tx.add(R.id.fl_container, mMyResGroupMemberFragment);
		tx.commit();
	}

	@OnClick({R.id.tv_search})
	public void onViewClicked(View view) {
		// The check keeps the handler limited to tv_search if more ids are later added to the
		// annotation.
		if (view.getId() == R.id.tv_search) {//搜索
			processSearch(mEtSearch.getText().toString());
		}
	}

	private void processSearch(String searchText) {
		// The keyboard is hidden before searching; the null check skips the search if no fragment
		// has been set.
		CommonUtil.hideSoftInput(this);
		if (null != mMyResGroupMemberFragment) {
			mMyResGroupMemberFragment.searchMember(searchText);
		}
	}

	/**
	 * A new listener is built on each call, for both the freshly added fragment and a restored
	 * one.
	 */
	private ResGroupMemberAdapter.GroupMemberListener getMemberListener() {
		return new ResGroupMemberAdapter.GroupMemberListener() {
			@Override
			public void onChooseMember(ResGroupMemberEntity memberEntity) {
				Intent intent = new Intent();
				intent.putExtra("contact_id", memberEntity.getContactId());
				intent.putExtra("contact_name", memberEntity.getMemberName());
				intent.putExtra("company_name", memberEntity.getCompanyName());
				// The caller receives RESULT_OK with the extras "contact_id", "contact_name" and
				// "company_name".
				setResult(RESULT_OK, intent);
				finish();
			}
		};
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
}
