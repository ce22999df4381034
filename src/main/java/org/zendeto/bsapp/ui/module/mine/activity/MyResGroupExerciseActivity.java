/*
 * Hosts the user's exercise list in a single-fragment toolbar screen with a fixed title and a back
 * button; no presenter is used.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.fragment.MyExerciseFragment;

/**
 * my resGroup exercise
 */
public class MyResGroupExerciseActivity extends BaseToolbarActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_exercise));
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected void initViews() {
        // After recreation the fragment manager has already restored the fragment into the
        // container, so adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        // The true flag is handed to the fragment's factory as given.
        MyExerciseFragment myExerciseFragment = MyExerciseFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, myExerciseFragment).commit();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_single_fragment_toolbar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
