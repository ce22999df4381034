/*
 * Knowledge library search screen built on ShopSimpleSearchActivity. It supplies one
 * KnowledgeLibraryHistoryFragment of the multiple-search list type both as the screen's content
 * and as its search listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeLibraryHistoryFragment;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;

/**
 * @描述 知识库搜索列表
 */
public class SearchKnowledgeLibraryListActivity extends ShopSimpleSearchActivity {

    private KnowledgeLibraryHistoryFragment mKnowledgeLibraryHistoryFragment;

    /**
     * @return 设置数据的fragment
     */
    @Override
    protected Fragment getFragment() {
        // Stores the fragment so that getSearchListener can return it; if getSearchListener is
        // called before this method, it returns null.
        mKnowledgeLibraryHistoryFragment = KnowledgeLibraryHistoryFragment.newInstance(KnowledgeConstant.LIBRARY_LIST_TYPE_MULTIPLE_SEARCH);
        return mKnowledgeLibraryHistoryFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        return mKnowledgeLibraryHistoryFragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_search_main_them;
    }
}
