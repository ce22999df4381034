/*
 * Shows a two-column picker: parent categories on one side and, on the other, the children of the
 * tapped parent, loaded by the presenter for the level passed in the "level" extra. Tapping a
 * child returns it in "single_selected" with RESULT_OK. For company and address levels a select
 * type is added, and for the course level the parent label is added. Tapping the background
 * container closes the picker without setting a result.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.connection.SingleChooseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.connection.presenter.SingleChoosePresenter;
import org.zendeto.bsapp.ui.module.connection.view.ISingleChooseView;

/**
 * 单选的页面
 */

public class SingleChooseActivity extends BaseActivity<SingleChoosePresenter> implements ISingleChooseView {

    @BindView(R.id.rv_parent)
    RecyclerView mRvParent;
    @BindView(R.id.rv_sub_list)
    RecyclerView mRvSubList;

    /**
     * Maps each parent label to its child list and is set by the presenter through setMapData; it
     * is null until then, so parent taps before the data arrives do nothing.
     */
    private HashMap<String, List<String>> allData;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_single_choose;
    }

    @Override
    protected SingleChoosePresenter createPresenter() {
        return new SingleChoosePresenter(this);
    }

    @Override
    protected void initViews() {
        setStatusBarFullTransparent();

        final String level = getIntent().getStringExtra("level");
        // 加载二级分类
        final SingleChooseAdapter subAdapter = new SingleChooseAdapter(SingleChooseActivity.this, false);
        mRvSubList.setAdapter(subAdapter);
        mRvSubList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvSubList.setHasFixedSize(true);
        // 加载一级分类
        final SingleChooseAdapter parentAdapter = new SingleChooseAdapter(SingleChooseActivity.this, true);
        mRvParent.setAdapter(parentAdapter);
        mRvParent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvParent.setHasFixedSize(true);

        parentAdapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                if (allData != null) {
                    // The sub adapter stores the parent's position so a later child tap can look
                    // up the parent label again for the course level.
                    subAdapter.setParentPosition(position);
                    subAdapter.setData(allData.get(item));
                }
            }
        });

        subAdapter.setOnItemClickListener(new SingleChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                Intent intent = new Intent();
                intent.putExtra("single_selected", item);
                // Levels other than the three named here return only the selected item.
                if ("COMPANY_LEVEL".equals(level)) { // 所属行业
                    intent.putExtra("connection_select_type", "connection_select_type_industry");
                } else if ("ADDRESS_LEVEL".equals(level)) {
                    intent.putExtra("connection_select_type", "connection_select_type_city");
                } else if ("COURSE_LEVEL".equals(level)) {
                    // The parent label is read from the parent adapter at the position stored by
                    // the last parent tap.
                    intent.putExtra("parent_selected", parentAdapter.getData().get(subAdapter.getParentPosition()));
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // COURSE_LEVEL data comes from its own presenter call; every other level, including a
        // missing extra, goes through getLevel with the level string.
        if ("COURSE_LEVEL".equals(level)) {
            mPresenter.getCourseLevelMap(parentAdapter, subAdapter);
        } else {
            mPresenter.getLevel(parentAdapter, subAdapter, level);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void finish() {
        super.finish();
        // Overriding finish makes every close, with a result or without one, play the exit
        // animation; 0 means no enter animation.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void setMapData(LinkedHashMap<String, List<String>> map) {
        this.allData = map;
    }

    @OnClick(R.id.cl_container)
    public void onViewClicked() {
        finish();
    }
}
