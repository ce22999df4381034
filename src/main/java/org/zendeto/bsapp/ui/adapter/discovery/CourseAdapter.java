/*
 * Shows a mixed list of grade headers (GradeEntity) and course rows (CourseEntity), picking the
 * layout from each item's type. Grade rows open CourseListActivity unless mIsShowCourse is set, in
 * which case their arrow is hidden and taps do nothing. Course rows show sign-in status and dates,
 * and decide from entity flags whether to show the evaluate, homework and before/after test
 * buttons. Each click handler re-checks the same conditions before starting an activity for
 * result, with request codes 60 for evaluation, 90 for homework and 100 for tests. When the
 * adapter is built from a fragment, evaluation is started through that fragment so its own result
 * callback receives the result.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.dicovery.activity.BeforeTestActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseListActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.EvaluateCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.UploadHomeworkActivity;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CourseAdapter extends RevBaseAdapter {
    /**
     * The layout arrays passed to the constructors are ordered to match these two values: index 0
     * is the grade layout and index 1 is the course layout.
     */
    private static final int GRADE = 0;
    private static final int COURSE = 1;
    private Activity mContext;
    /**
     * Null when the adapter is built from an Activity; evaluation then starts from mContext
     * instead.
     */
    private Fragment mFragment;
    /**
     * Defaults to false, so grade arrows are shown and grade taps navigate until the caller sets
     * it.
     */
    private boolean mIsShowCourse;

    public CourseAdapter(Activity context) {
        super(context, null, new int[]{R.layout.item_course_grade, R.layout.item_course});
        mContext = context;
    }

    public CourseAdapter(Fragment fragment) {
        super(fragment.getContext(), null, new int[]{R.layout.item_course_grade, R.layout
                .item_course});
        // The fragment must be attached when this runs, because getContext and getActivity return
        // null otherwise.
        mContext = fragment.getActivity();
        mFragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CourseEntity, including a GradeEntity, is treated as a grade row.
        if (getData().get(position) instanceof CourseEntity) {
            return COURSE;
        }
        return GRADE;
    }

    public void setIsShowCourse(boolean isShowCourse) {
        mIsShowCourse = isShowCourse;
        // Rebinds every row so that grade arrows and tap behaviour reflect the new flag.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RevBaseHolder holder, Object o, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case GRADE:
                TextView tvGrade = holder.getView(R.id.tv_grade);
                final ImageView ivMore = holder.getView(R.id.iv_more);
                final RelativeLayout rlContainer = holder.getView(R.id.rl_container);
                if (o != null && o instanceof GradeEntity) {
                    final GradeEntity gradeEntity = (GradeEntity) o;
                    tvGrade.setText(gradeEntity.getName());
                    // A list that already shows its courses needs no arrow leading to a course
                    // list.
                    ivMore.setVisibility(mIsShowCourse ? View.GONE : View.VISIBLE);
                    rlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read at tap time, not bind time, so the current value
                            // always decides.
                            if (!mIsShowCourse) {
                                Intent intent = new Intent(mContext, CourseListActivity.class);
                                intent.putExtra("grade_id", gradeEntity.getClassId());
                                intent.putExtra("is_grade_activity", false);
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
                TextView tvBeforeTest = holder.getView(R.id.tv_before_test);
                TextView tvAfterTest = holder.getView(R.id.tv_after_test);
                TextView tvUploadHomework = holder.getView(R.id.tv_upload_homework);
                if (o != null && o instanceof CourseEntity) {
                    final CourseEntity courseEntity = (CourseEntity) o;
                    tvCourseName.setText(courseEntity.getCourseName());
                    // Shows "signed in" when the contact has signed in for this course and "not
                    // signed in" otherwise.
                    tvSignStatus.setText(courseEntity.isIsContactSign() ? "已签到" : "未签到");
                    tvYear.setText(DateUtils.getYear(courseEntity.getClassDate()));
                    tvDate.setText(DateUtils.getTime(courseEntity.getClassDate()));
                    // There are three outcomes. Signed and evaluated gives a gray "evaluated"
                    // label. Signed, evaluation open ("Y") but not yet evaluated gives a yellow
                    // prompt to evaluate. Anything else, such as not signed in, hides the button.
                    // The first branch does not check getIsEvaluate.
                    if (courseEntity.isIsContactEvaluation() && courseEntity.isIsContactSign()) {
                        tvEvaluate.setText(mContext.getString(R.string.evaluated2));
                        tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                .course_evaluated, 0, 0, 0);
                        tvEvaluate.setTextColor(mContext.getResources().getColor(R.color
                                .text_color_gray));
                        tvEvaluate.setVisibility(View.VISIBLE);
                    } else if ("Y".equals(courseEntity.getIsEvaluate()) && courseEntity
                            .isIsContactSign()) {
                        tvEvaluate.setVisibility(View.VISIBLE);
                        tvEvaluate.setTextColor(mContext.getResources().getColor(R.color
                                .tip_yellow));
                        tvEvaluate.setText(mContext.getString(R.string.unevaluate));
                        tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                .course_unevaluated, 0, 0, 0);
                    } else {
                        // Hidden explicitly because a recycled row may still show the button from
                        // an earlier course.
                        tvEvaluate.setVisibility(View.GONE);
                    }

                    // The homework button appears only when the course has homework and
                    // DateUtils.beginCompareEnd returns true for the class date against today's
                    // date.
                    if ("Y".equals(courseEntity.getHasHomeWork()) && DateUtils
                            .beginCompareEnd(courseEntity.getClassDate(),
                                    DateUtils.getCurrentDay())) {
                        tvUploadHomework.setVisibility(View.VISIBLE);
                        // Both branches set text and background, so a recycled row never mixes the
                        // uploaded and not-uploaded styles.
                        if ("Y".equals(courseEntity.getHasUpdateHomeWork())) {
                            tvUploadHomework.setText(mContext.getString(R.string.uploaded_homework));
                            tvUploadHomework.setBackground(mContext.getResources().getDrawable(R
                                    .drawable.shape_course_evaluate_bg));
                        } else {
                            tvUploadHomework.setBackground(mContext.getResources().getDrawable(R
                                    .drawable.shape_btn_red_bg));
                            tvUploadHomework.setText(mContext.getString(R.string.upload_homework));
                        }
                    } else {
                        tvUploadHomework.setVisibility(View.GONE);
                    }

                    List<CourseEntity.IvstListEntity> ivstList = courseEntity.getIvstList();
                    boolean hasShowBeforeTest = false;
                    boolean hasShowAfterTest = false;
                    String beforeTestUrl = "";
                    String afterTestUrl = "";
                    // Scans the investigation list for the before-class and after-class test tags
                    // that have a non-empty URL. If several entries carry the same tag, the last
                    // one wins. An empty list leaves both test buttons hidden.
                    if (!ValidationUtil.isEmpty(ivstList)) {
                        for (CourseEntity.IvstListEntity ivstEntity : ivstList) {
                            if ("课前测试".equals(ivstEntity.getTag()) && !StringUtils.isEmpty
                                    (ivstEntity.getUrl())) {
                                hasShowBeforeTest = true;
                                beforeTestUrl = ivstEntity.getUrl();
                            }
                            if ("课后测试".equals(ivstEntity.getTag()) && !StringUtils.isEmpty
                                    (ivstEntity.getUrl())) {
                                hasShowAfterTest = true;
                                afterTestUrl = ivstEntity.getUrl();
                            }
                        }
                    }
                    tvBeforeTest.setVisibility(hasShowBeforeTest ? View.VISIBLE : View.GONE);
                    tvAfterTest.setVisibility(hasShowAfterTest ? View.VISIBLE : View.GONE);
                    tvEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This repeats the prompt condition, so tapping the gray "evaluated"
                            // label does nothing.
                            if ("Y".equals(courseEntity.getIsEvaluate()) &&
                                    courseEntity.isIsContactSign() && !courseEntity
                                    .isIsContactEvaluation()) {
                                Intent intent = new Intent(mContext, EvaluateCourseActivity
                                        .class);
                                intent.putExtra("course_entity", courseEntity);
                                // Forwards the host activity's own "is_grade_activity" extra,
                                // defaulting to false when it is absent.
                                intent.putExtra("is_grade_activity", mContext.getIntent().getBooleanExtra("is_grade_activity", false));
                                if (mFragment != null) {
                                    // Starting through the fragment delivers request code 60 to
                                    // the fragment's onActivityResult rather than only to the
                                    // activity's.
                                    mFragment.startActivityForResult(intent, 60);
                                } else {
                                    mContext.startActivityForResult(intent, 60);
                                }
                            }
                        }
                    });
                    tvUploadHomework.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This is the same test that decided visibility, checked again against
                            // the date at tap time.
                            if ("Y".equals(courseEntity.getHasHomeWork()) && DateUtils
                                    .beginCompareEnd(courseEntity.getClassDate(),
                                            DateUtils.getCurrentDay())) {
                                // Request code 90; the course name and plan id are passed as
                                // parallel key and value arrays.
                                IntentUtil.showIntentWithCode(mContext, UploadHomeworkActivity
                                        .class, 90,
                                        new String[]{"course_name", "course_plan_id"},
                                        new String[]{courseEntity.getCourseName(),
                                                courseEntity.getCoursePlanId()});
                            }
                        }
                    });
                    // The loop reassigns the locals, so final copies are needed for the anonymous
                    // listeners to capture.
                    final String finalBeforeTestUrl = beforeTestUrl;
                    final boolean finalHasShowBeforeTest = hasShowBeforeTest;
                    tvBeforeTest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The test activity only opens when a before-class URL was found
                            // during binding.
                            if (finalHasShowBeforeTest) {
                                IntentUtil.showIntentWithCode(mContext, BeforeTestActivity.class,
                                        100, new String[]{"exam_url"},
                                        new String[]{finalBeforeTestUrl});
                            }
                        }
                    });
                    final boolean finalHasShowAfterTest = hasShowAfterTest;
                    final String finalAfterTestUrl = afterTestUrl;
                    tvAfterTest.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (finalHasShowAfterTest) {
                                // Both test buttons open BeforeTestActivity with request code 100
                                // and differ only in the URL, so the result cannot tell them apart
                                // by request code.
                                IntentUtil.showIntentWithCode(mContext, BeforeTestActivity.class,
                                        100, new String[]{"exam_url"},
                                        new String[]{finalAfterTestUrl});
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
