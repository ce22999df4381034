/*
 * Shows a list screen whose title is the ecosphere_tissue_type extra, hosting an
 * EcosphereTissueListFragment that receives the same type as its argument. When the type is 广场,
 * the tv_top_title view is made visible. A tap on tv_search opens
 * SearchEcosphereTissueListActivity with the type under the same key. mType is read in initToolbar
 * and used in initViews, so initViews needs initToolbar to have run first.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.fragment.EcosphereTissueListFragment;
import org.zendeto.bsapp.util.IntentUtil;

public class EcosphereTissueListActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    private String mType;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mType = getIntent().getStringExtra("ecosphere_tissue_type");
        setTitle(mType);
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_ecosphere_tissue_list;
    }

    @Override
    protected void initViews() {
        // This check comes before the fragment guard, so the title view is shown even on
        // recreation, when the guard returns early.
        if("广场".equals(mType)){
            tv_top_title.setVisibility(View.VISIBLE);
        }
        // An existing fragment in fl_content is kept and no new one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        EcosphereTissueListFragment fragment = new EcosphereTissueListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ecosphere_tissue_type", mType);
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, fragment)
                .commit();
    }

    /**
     * Bound to tv_search; the single key is paired with mType by index.
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        String[] keys = {"ecosphere_tissue_type"};
        IntentUtil.showIntent(EcosphereTissueListActivity.this, SearchEcosphereTissueListActivity.class, keys, new String[]{mType});
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
