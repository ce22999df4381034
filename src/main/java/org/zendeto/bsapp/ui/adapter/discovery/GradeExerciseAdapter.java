/*
 * Binds a mixed list of grade rows and course rows into one recycler list, choosing the row kind
 * by whether an item is a CourseEntity. Grade rows open GradeExerciseListActivity for their class
 * unless course mode is switched on with setIsShowCourse, which rebinds every row and hides the
 * arrow. Course rows show date, sign-in status and an evaluate button whose look and action follow
 * the same sign-in and evaluation flags. The constructor flag goes out as the is_grade_activity
 * extra and picks the evaluate label. With the Fragment constructor, evaluation results come back
 * to that fragment.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.dicovery.activity.EvaluateCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeExerciseListActivity;
import org.zendeto.bsapp.util.DateUtils;

public class GradeExerciseAdapter extends RevBaseAdapter {
    /**
     * Activity used to build intents, read strings and drawables, and start screens; with the
     * Fragment constructor it is the fragment's host activity.
     */
    private Activity mContext;

    /**
     * Null unless built from a Fragment; decides who receives the evaluate screen's result.
     */
    private Fragment mFragment;
    private static final int GRADE = 0;
    private static final int COURSE = 1;

    /**
     * When true, grade rows hide their arrow and ignore taps.
     */
    private boolean mIsShowCourse;
    private boolean mIsGradeActivity;

    public GradeExerciseAdapter(Activity context, boolean isGradeDetailActivity) {
        // No starting list is given here; both row layouts are passed together, one per view type.
        super(context, null, new int[]{R.layout.item_course_grade, R.layout.item_grade_exercise});
        this.mContext = context;
        this.mIsGradeActivity = isGradeDetailActivity;
    }

    public GradeExerciseAdapter(Fragment fragment, boolean isGradeDetailActivity) {
        super(fragment.getContext(), null,
                new int[]{R.layout.item_course_grade, R.layout.item_grade_exercise});
        this.mContext = fragment.getActivity();
        this.mFragment = fragment;
        this.mIsGradeActivity = isGradeDetailActivity;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a CourseEntity, including a null element, is treated as a grade
        // row.
        if (getData().get(position) instanceof CourseEntity) {
            return COURSE;
        }
        return GRADE;
    }

    public void setIsShowCourse(boolean isShowCourse) {
        this.mIsShowCourse = isShowCourse;
        // Rebinds every row so arrows update at once; the grade click listener reads this field at
        // tap time, so taps follow the new value too.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RevBaseHolder holder, Object o, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case GRADE:
                TextView tvGrade = holder.getView(R.id.tv_grade);
                ImageView ivMore = holder.getView(R.id.iv_more);
                RelativeLayout rlContainer = holder.getView(R.id.rl_container);

                if (o != null && o instanceof GradeEntity) {
                    final GradeEntity gradeEntity = (GradeEntity) o;
                    tvGrade.setText(gradeEntity.getName());
                    ivMore.setVisibility(mIsShowCourse ? View.GONE : View.VISIBLE);
                    rlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mIsShowCourse) {
                                Intent intent =
                                        new Intent(mContext, GradeExerciseListActivity.class);
                                // The class id, not the grade name, goes out as grade_id.
                                intent.putExtra("grade_id", gradeEntity.getClassId());
                                intent.putExtra("is_grade_activity", mIsGradeActivity);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

                break;
            case COURSE:
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvYear = holder.getView(R.id.tv_year);
                TextView tvCourseName = holder.getView(R.id.tv_course_name);
                TextView tvSignStatus = holder.getView(R.id.tv_sign_status);
                TextView tvEvaluate = holder.getView(R.id.tv_evaluate);
                if (o != null && o instanceof CourseEntity) {
                    final CourseEntity courseEntity = (CourseEntity) o;
                    tvCourseName.setText(courseEntity.getCourseName());
                    tvSignStatus
                            .setText(courseEntity.isIsContactSign() ? "已签到" : "未签到");
                    // The same class date is split by DateUtils into a year line and a date line.
                    tvYear.setText(DateUtils.getYear(courseEntity.getClassDate()));
                    tvDate.setText(DateUtils.getTime(courseEntity.getClassDate()));

                    // 判断是否展示已评价
                    if (courseEntity.isIsContactEvaluation() && courseEntity.isIsContactSign()) {
                        // The evaluated look needs both flags; a course marked evaluated but not
                        // signed in fails the next check too and ends hidden.
                        tvEvaluate.setText(mContext.getString(R.string.evaluated2));
                        tvEvaluate.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.shape_course_evaluate_bg));
                        tvEvaluate.setVisibility(View.VISIBLE);
                    } else if ("Y".equals(courseEntity.getIsEvaluate())
                            && courseEntity.isIsContactSign()) {
                        // 判断是否展示评价
                        tvEvaluate.setVisibility(View.VISIBLE);
                        // Reached only when signed in and not yet evaluated, since the first
                        // branch took the evaluated-and-signed case; the label depends on the
                        // grade-activity flag.
                        tvEvaluate.setBackground(
                                mContext.getResources().getDrawable(R.drawable.shape_btn_red_bg));
                        tvEvaluate.setText(mIsGradeActivity
                                ? mContext.getString(R.string.grade_activity_evaluate)
                                : mContext.getString(R.string.course_evaluate));
                    } else {
                        // Visibility is set in every branch so a recycled row never keeps a
                        // previous course's button.
                        tvEvaluate.setVisibility(View.GONE);
                    }

                    tvEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same condition as the red-button branch above, so taps on an
                            // evaluated or hidden button do nothing.
                            if ("Y".equals(courseEntity.getIsEvaluate())
                                    && courseEntity.isIsContactSign()
                                    && !courseEntity.isIsContactEvaluation()) {
                                Intent intent =
                                        new Intent(mContext, EvaluateCourseActivity.class);
                                intent.putExtra("course_entity", courseEntity);
                                intent.putExtra("is_grade_activity", mIsGradeActivity);
                                // Starting from the fragment sends the request code 60 result to
                                // the fragment's onActivityResult instead of the activity's.
                                if (mFragment != null) {
                                    mFragment.startActivityForResult(intent, 60);
                                } else {
                                    mContext.startActivityForResult(intent, 60);
                                }
                            }
                        }
                    });
                }

                break;
        }
    }
}
