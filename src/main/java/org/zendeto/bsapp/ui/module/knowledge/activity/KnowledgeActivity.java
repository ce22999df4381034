/*
 * Shows the knowledge base screen: a toolbar with the knowledge-base title, a back button that
 * finishes the activity, and a KnowledgeFragment in the content container. No presenter is
 * created.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeFragment;

/**
 * 描述：知识库主界面
 */
public class KnowledgeActivity extends BaseToolbarActivity {

    @Override
    protected void initViews() {
        setTitle(getString(R.string.knowledge_base));
        setLeftMenu(R.drawable.common_back, this::finish);
        // The fragment is added only when the container is empty, so a recreated activity reuses
        // the restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,new KnowledgeFragment()).commit();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_single_fragment_toolbar;
    }
}
