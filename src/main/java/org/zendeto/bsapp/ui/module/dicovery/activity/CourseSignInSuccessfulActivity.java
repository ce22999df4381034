/*
 * Shows the result of a course sign-in from the starting intent's extras: a success or failure
 * icon and title, plus either the course details or the failure message. On success it asks
 * CourseSignInSuccessfulPresenter for the course, and the presenter's answer fills the detail rows
 * through setCourse. The bottom button reads the flag stored by initViews. After success it closes
 * the screen; after failure it opens GradeCourseAndExerciseActivity.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CourseSignInSuccessfulPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICourseSignInSuccessfulView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * @desc 课程签到成功界面
 */
public class CourseSignInSuccessfulActivity extends BaseToolbarActivity<CourseSignInSuccessfulPresenter>
        implements ICourseSignInSuccessfulView {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_grade_code)
    TextView mTvGradeCode;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.ll_course_info)
    LinearLayout mLlCourseInfo;
    @BindView(R.id.rl_divide)
    RelativeLayout mRlDivide;

    /**
     * Set only in initViews and read by onViewClicked, so the button's action follows what the
     * intent said when the screen was built.
     */
    private boolean mSignInSuccessful; // 是否签到成功 true：成功， false: 失败

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.sign_result));
        // The back icon only closes this screen and sets no result.
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected CourseSignInSuccessfulPresenter createPresenter() {
        return new CourseSignInSuccessfulPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_course_signin_successful;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to false, so an intent without this extra is shown as a failed sign-in.
        mSignInSuccessful = intent.getBooleanExtra("is_sign_successful", false);
        String signFailedMsg = intent.getStringExtra("sign_failed_msg");
        String gradeId = intent.getStringExtra("grade_id");
        String classDate = intent.getStringExtra("class_date");
        if (mSignInSuccessful) {
            mIvStatus.setImageResource(R.drawable.common_success);
            mTvStatus.setText(getString(R.string.course_sign_successful));
            mTvMsg.setVisibility(View.GONE);
            mBtnFinish.setText(getString(R.string.finish));

            mLlCourseInfo.setVisibility(View.VISIBLE);
            mRlDivide.setVisibility(View.VISIBLE);

            // The course lookup runs only when both extras are non-empty. Otherwise the info block
            // is still shown, but its rows keep the layout's initial text.
            if (!StringUtils.isEmpty(gradeId) && !StringUtils.isEmpty(classDate)) {
                mPresenter.getCourseByGrade(gradeId, classDate);
            }
        } else {
            // Failure hides the course block and divider and shows the passed message instead. A
            // null message just leaves the text view empty.
            mLlCourseInfo.setVisibility(View.GONE);
            mRlDivide.setVisibility(View.GONE);

            mBtnFinish.setText(getString(R.string.check_my_grade));
            mTvStatus.setText(getString(R.string.course_sign_in_failed));
            mIvStatus.setImageResource(R.drawable.common_unpass);
            mTvMsg.setText(signFailedMsg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        if (mSignInSuccessful) {
            finish();
        } else {
            // Opens the grade screen on top of this one without finishing it, so pressing back
            // returns here.
            IntentUtil.showIntent(this, GradeCourseAndExerciseActivity.class);
        }
    }

    /**
     * Called back by the presenter with the fetched course. Each row gets a fixed label prefix,
     * and its value goes through DateUtils.strWithoutTime or StringUtils.showData.
     */
    @Override
    public void setCourse(CourseEntity course) {
        mTvDate.setText("上课时间：" + DateUtils.strWithoutTime(course.getClassDate()));
        mTvGrade.setText("班级名称：" + StringUtils.showData(course.getGradeName()));
        mTvGradeCode.setText("班级编号：" + StringUtils.showData(course.getGradeCode()));
        mTvTeacher.setText("讲        师：" + StringUtils.showData(course.getClassLecturer()));
    }
}
