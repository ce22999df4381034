/*
 * Lets the user write a study thought for an IM team and publish it with an optional course. The
 * team id comes from the im_team_id extra. On start, the presenter gets that id and the course
 * views to look up a course, and its answer arrives through update(). The user can also pick a
 * course, whose id and name come back in onActivityResult. Publishing sends the trimmed text with
 * whichever course id and name were set last.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.message.presenter.ThoughtPresenter;
import org.zendeto.bsapp.ui.module.message.view.IThoughtView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class ThoughtsActivity extends BaseToolbarActivity<ThoughtPresenter> implements IThoughtView {

    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.rl_choose_course)
    RelativeLayout mRlChooseCourse;
    /**
     * Course fields are set by update() or by the chooser result, whichever ran last, and stay
     * null until one of them runs.
     */
    private String mTeamId;
    private String mCoursePlanId;
    private String mCourseName;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.study_thoughts));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
                // finish() only schedules the close, so the keyboard can still be hidden through
                // this activity afterwards.
                CommonUtil.hideSoftInput(ThoughtsActivity.this);
            }
        });
    }

    @Override
    protected ThoughtPresenter createPresenter() {
        return new ThoughtPresenter(this);
    }

    @Override
    protected void initViews() {
        mTeamId = getIntent().getStringExtra("im_team_id");
        mPresenter.getIdByTeamId(mTeamId, mTvCourse, mRlChooseCourse);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_thoughts;
    }

    @OnClick({R.id.rl_choose_course, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_course:
                mPresenter.chooseCourse(this);
                break;
            case R.id.btn_publish:
                // Without a team id nothing is sent; an empty text is still passed to the
                // presenter.
                if (ValidationUtil.isEmpty(mTeamId)) {
                    return;
                }
                String thoughtContent = mEtContent.getText().toString().trim();
                mPresenter.addThoughts(mTeamId, this, thoughtContent, mCoursePlanId, mCourseName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 140: request code of the course chooser
        if (requestCode == 140 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Replaces any course set earlier by update().
            mCoursePlanId = data.getStringExtra("course_plan_id");
            mCourseName = data.getStringExtra("course_name");
            mTvCourse.setText(mCourseName);
        }
    }

    @Override
    public void update(String totalPlanId, String courseName) {
        mCoursePlanId = totalPlanId;
        mCourseName = courseName;
        mTvCourse.setText(courseName);
    }

}
