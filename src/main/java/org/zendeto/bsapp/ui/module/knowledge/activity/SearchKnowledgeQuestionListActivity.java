/*
 * Question search screen built on ShopSimpleSearchActivity, using one MineQuestionListFragment of
 * the multiple-search question list type both as content and as search listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionListFragment;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;

/**
 * @描述 问答搜索列表
 */
public class SearchKnowledgeQuestionListActivity extends ShopSimpleSearchActivity {

    private MineQuestionListFragment mMineQuestionListFragment;

    /**
     * @return 设置数据的fragment
     */
    @Override
    protected Fragment getFragment() {
        // The instance is kept for getSearchListener, which returns null if it is called before
        // this method.
        mMineQuestionListFragment = MineQuestionListFragment.newInstance(KnowledgeConstant.QUESTION_LIST_TYPE_MULTIPLE_SEARCH, false);
        return mMineQuestionListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        // Same object as the displayed fragment, so search input goes to the list being shown.
        return mMineQuestionListFragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_search_main_them;
    }
}
