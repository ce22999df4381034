/*
 * Hosts the exercise list as an ExerciseFragment in the layout's fl_container, under a toolbar
 * whose back icon finishes the activity. It has no presenter, since createPresenter returns null.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.fragment.ExerciseFragment;

public class ExerciseListActivity extends BaseToolbarActivity {


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.exercise));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // When the container already holds a fragment, as after the activity is recreated from
        // saved state, adding another would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,exerciseFragment).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_list;
    }

}
