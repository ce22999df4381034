/*
 * Club list screen with a back button and no presenter. The adapter is filled once with a fixed
 * list of ten identical strings. getDataList is empty, so refresh and paging request nothing.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.discovery.ClubAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

public class ClubActivity extends BaseRvActivity {
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The list is built here and handed straight to ClubAdapter; nothing else changes it
        // afterwards.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("fjsdlk");
        }
        return new ClubAdapter(this, list);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Empty body: no data is requested for refresh or load-more.
     */
    @Override
    protected void getDataList() {

    }


}
