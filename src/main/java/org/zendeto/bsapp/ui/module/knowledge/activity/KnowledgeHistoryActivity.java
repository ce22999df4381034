/*
 * Hosts two browsing-history lists, one for library items and one for the user's question list in
 * history mode. Both are placed in the same container, and the radio group switches between them
 * by hiding one and showing the other. After recreation the fragments are found again by their
 * "library" and "question" tags instead of being added twice.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeLibraryHistoryFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionListFragment;

/**
 * @描述 知识库 -> 浏览相关页面(库、问)
 */
public class KnowledgeHistoryActivity extends BaseActivity {

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {

        return R.layout.activity_knowledge_history;
    }

    @Override
    protected void initViews() {

        // Fragments that survived recreation are found again by tag.
        KnowledgeLibraryHistoryFragment restoredLibrary = (KnowledgeLibraryHistoryFragment) getSupportFragmentManager().findFragmentByTag("library");
        MineQuestionListFragment restoredQuestion = (MineQuestionListFragment) getSupportFragmentManager().findFragmentByTag("question");
        KnowledgeLibraryHistoryFragment knowledgeLibraryHistoryFragment = restoredLibrary != null ? restoredLibrary : new KnowledgeLibraryHistoryFragment();
        MineQuestionListFragment mineQuestionListFragment = restoredQuestion != null ? restoredQuestion : MineQuestionListFragment.newInstance(KnowledgeConstant.QUESTION_LIST_TYPE_HISTORY, false);
        // New fragments are added only when neither was restored, question first and library
        // second, with the same tags the lookups above use.
        if (restoredLibrary == null && restoredQuestion == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mineQuestionListFragment, "question").add(R.id.fl_content, knowledgeLibraryHistoryFragment, "library").commit();
        }
        // Each change of the checked radio button runs one transaction that hides one fragment and
        // shows the other; other ids are ignored.
        mRgContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_library://库
                    getSupportFragmentManager().beginTransaction().hide(mineQuestionListFragment).show(knowledgeLibraryHistoryFragment).commit();
                    break;
                case R.id.rb_question://问
                    getSupportFragmentManager().beginTransaction().hide(knowledgeLibraryHistoryFragment).show(mineQuestionListFragment).commit();
                    break;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }


}
