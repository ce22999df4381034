/*
 * Hosts two child list fragments in one container, the user's questions and the questions the user
 * answered, and switches between them with a RadioGroup. initViews reuses children the child
 * FragmentManager already holds under the tags "question" and "answer", or creates them, and keeps
 * them in mFragments in that order. Switching only shows and hides, so each list keeps its state.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * 功能描述:问答模块、我的提问列表界面，和用户回答问题列表在一起
 * 
 */
public class MineQuestionFragment extends BaseFragment {
	
	@BindView(R.id.rg_container)
	RadioGroup mRgContainer;
	
	/**
	 * Order must match the RadioGroup's children: index 0 is the question list, index 1 the answer
	 * list.
	 */
	private ArrayList<Fragment> mFragments;
	private int currentTab;
	
	@Override
	protected void initViews() {
		mFragments = new ArrayList<>();
		// After recreation the child manager may still hold the earlier children under these tags,
		// so they are reused instead of being added a second time.
		MineQuestionListFragment restoredQuestion = (MineQuestionListFragment) getChildFragmentManager().findFragmentByTag("question");
		MineAnswerQuestionListFragment restoredAnswer = (MineAnswerQuestionListFragment) getChildFragmentManager().findFragmentByTag("answer");
		MineQuestionListFragment mineQuestionListFragment = restoredQuestion != null ? restoredQuestion : new MineQuestionListFragment();
		mFragments.add(mineQuestionListFragment);
		MineAnswerQuestionListFragment answerFragment = restoredAnswer != null ? restoredAnswer : new MineAnswerQuestionListFragment();
		mFragments.add(answerFragment);
		FragmentTransaction transaction =
				getChildFragmentManager().beginTransaction();
		// Both lists go into fl_content in one transaction, and the answer list starts hidden. Only a
		// checked change on the group runs showTab.
		if (restoredQuestion == null && restoredAnswer == null) {
			transaction.add(R.id.fl_content, answerFragment, "answer").hide(answerFragment);
			transaction.add(R.id.fl_content, mineQuestionListFragment, "question").commit();
		}
		mRgContainer.setOnCheckedChangeListener((group, checkedId) -> showFragment(group));
	}
	
	/**
	 * 显示fragment
	 */
	public void showFragment(RadioGroup group) {
		// The checked button's position among the group's children becomes the tab index, so
		// checking the second button calls showTab(1) and shows the answer list.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == group.getCheckedRadioButtonId()) {
				showTab(i); // 切换Fragment
			}
		}
	}
	
	private void showTab(int idx) {
		for (int i = 0; i < mFragments.size(); i++) {
			Fragment fragment = mFragments.get(i);
			// Each fragment gets its own transaction, committed right away, so one switch makes
			// two commits.
			FragmentTransaction ft = obtainFragmentTransaction();
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
	
		currentTab = idx; // 更新目标tab为当前tab
	}
	
	/**
	 * 获取一个FragmentTransaction
	 */
	private FragmentTransaction obtainFragmentTransaction() {
		return getChildFragmentManager().beginTransaction();
	}
	
	@Override
	protected BasePresenter createPresenter() {
		// No presenter; this fragment only hosts the two lists.
		return null;
	}
	
	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_mine_question;
	}
}
