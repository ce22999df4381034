/*
 * Declares a list screen on the shared RecyclerView base whose hooks supply no adapter and no
 * presenter and request no data.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

public class FeeRecordActivity extends BaseRvActivity {

    @Override
    protected RecyclerView.Adapter setAdapter() {
        return null;
    }

    @Override
    protected void getDataList() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
