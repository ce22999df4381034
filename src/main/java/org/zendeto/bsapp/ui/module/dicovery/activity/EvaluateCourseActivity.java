/*
 * Lets the user rate one course or class activity. The screen has a star row per evaluation type,
 * two sets of selectable satisfied and unsatisfied labels, free text, and anonymous or named
 * submission. The course comes from the intent, or, when absent and not in activity mode, from the
 * presenter's list of courses awaiting evaluation. setDetails fills the info rows and triggers
 * three presenter requests, whose answers return through setEvaluateType and setEvaluateLabel.
 * Submitting checks the stars and labels, packs them into a CreateEvaluateVO and hands it to the
 * presenter; createEvaluateSuccessful then returns the course id and closes.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.adapter.discovery.EvaluateStarAdapter;
import org.zendeto.bsapp.ui.adapter.discovery.LabelAdapter;
import org.zendeto.bsapp.ui.adapter.item.CourseEvaluateItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.EvaluateCoursePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IEvaluateCourseView;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.dicovery.CreateEvaluateVO;

public class EvaluateCourseActivity extends BaseToolbarActivity<EvaluateCoursePresenter> implements IEvaluateCourseView {

    @BindView(R.id.rv_labels)
    RecyclerView mRvLabels;
    @BindView(R.id.lv_star)
    ListViewScroll mLvStar;

    @BindView(R.id.nsv_content)
    NestedScrollView mNsvContent;

    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;

    @BindView(R.id.rv_unsatisfactory_labels)
    RecyclerView mRvUnsatisfactoryLabels;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_lecture)
    TextView mTvLecture;
    @BindView(R.id.tv_grade_code)
    TextView mTvGradeCode;

    @BindView(R.id.tv_evaluate_title)
    TextView mTvEvaluateTitle;
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    private LabelAdapter mLabelAdapter;
    private EvaluateStarAdapter mEvaluateStarAdapter;

    /**
     * Replaced wholesale by the label adapter's callback. It starts empty, so createEvaluate
     * refuses to submit until a label change has been reported.
     */
    private List<String> satisfactoryLabelContent = new ArrayList<>(); // 满意标签
    private List<String> unsatisfactoryLabelContent = new ArrayList<>(); // 不满意标签
    /**
     * Copied from the pressed button in createEvaluate and sent as Y or N.
     */
    private boolean isAnonymous; // 是否匿名

    private CourseEntity mCourseEntity;
    private LabelAdapter mUnsatisfactoryLabelAdapter;
    /**
     * Read from the isShortTerm extra and passed unchanged to the presenter's createEvaluate.
     */
    private boolean mIsShortTerm = false;
    /**
     * Activity mode, from the is_grade_activity extra. It switches the title and captions, and it
     * skips fetching pending courses when no course is passed.
     */
    private boolean mIsGradeActivity;

    @Override
    protected void initToolbar() {
        super.initToolbar();

        Intent intent = getIntent();
        mIsGradeActivity = intent.getBooleanExtra("is_grade_activity", false);
        // With a course in the intent it is shown at once; otherwise the presenter loads pending
        // courses and answers through setEvaluateCourses. In activity mode without a course,
        // neither happens. setDetails touches the bound views and mPresenter, so both must be
        // ready when this runs.
        if (intent.hasExtra("course_entity")) {
            mCourseEntity = (CourseEntity) intent.getSerializableExtra("course_entity");
            setDetails(mCourseEntity);
        } else if (!mIsGradeActivity) {
            mPresenter.getEvaluateCourses();
        }
        mIsShortTerm = intent.getBooleanExtra("isShortTerm", false);
        setTitle(getString(mIsGradeActivity ? R.string.grade_activity_evaluate : R.string.course_evaluate));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected EvaluateCoursePresenter createPresenter() {
        return new EvaluateCoursePresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_evaluate_course;
    }

    @Override
    protected void initViews() {
        // Reads mIsGradeActivity, which is set from the intent in initToolbar.
        mTvEvaluateTitle.setText(mIsGradeActivity ? "活动评分" : "课程评分");
        mTvInfo.setText(mIsGradeActivity ? "活动信息" : "课程信息");

        mEvaluateStarAdapter = new EvaluateStarAdapter(this);
        mLvStar.setAdapter(mEvaluateStarAdapter);

        mRvLabels.setHasFixedSize(true);
        mLabelAdapter = new LabelAdapter(this);
        mRvLabels.setAdapter(mLabelAdapter);
        // Each selection change hands over the adapter's current label list, which replaces the
        // list used when submitting.
        mLabelAdapter.setOnItemClickListener(new LabelAdapter.OnItemClickListener() {
            @Override
            public void onItemChange(List<String> labelContent) {
                String content = mEtContent.getText().toString().trim();
                satisfactoryLabelContent = labelContent;
            }
        });

        mRvUnsatisfactoryLabels.setHasFixedSize(true);
        mUnsatisfactoryLabelAdapter = new LabelAdapter(this);
        mRvUnsatisfactoryLabels.setAdapter(mUnsatisfactoryLabelAdapter);
        mUnsatisfactoryLabelAdapter.setOnItemClickListener(new LabelAdapter.OnItemClickListener() {
            @Override
            public void onItemChange(List<String> labelContent) {
                unsatisfactoryLabelContent = labelContent;
            }
        });
    }

    /**
     * A null course switches to the empty state. Otherwise the info rows are filled, and the
     * evaluation types and both label sets are requested, with the boolean choosing the set.
     */
    public void setDetails(CourseEntity course) {
        mCourseEntity = course;
        if (mCourseEntity != null) {
            mNsvContent.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);

            mTvDate.setText(DateUtils.strWithoutTime(mCourseEntity.getClassDate()));
            mTvCourse.setText((mIsGradeActivity ? "活动名称：" : "课程名称：") + mCourseEntity.getCourseName());
            mTvGrade.setText("班级名称：" + StringUtils.showData(mCourseEntity.getGradeName()));
            mTvGradeCode.setText("班级编号：" + StringUtils.showData(mCourseEntity.getGradeCode()));
            mTvLecture.setText("讲        师：" + StringUtils.showData(mCourseEntity.getClassLecturer()));
            mPresenter.getEvaluateType();
            mPresenter.getEvaluateLabel(true);
            mPresenter.getEvaluateLabel(false);
        } else {
            mNsvContent.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 设置可评价类型
     */
    @Override
    public void setEvaluateType(LinkedHashMap<String, String> typeMaps) {
        // When ValidationUtil reports the map empty, the star adapter is left as it was.
        if (ValidationUtil.isEmpty(typeMaps)) {
            return;
        }

        ArrayList<CourseEvaluateItem> starList = new ArrayList<>();
        Set<Map.Entry<String, String>> stars = typeMaps.entrySet();
        // LinkedHashMap iterates in insertion order, so rows appear in the order the map was
        // filled. The key is submitted later as the item name; the value is only displayed.
        for (Map.Entry<String, String> star : stars) {
            CourseEvaluateItem courseEvaluateItem = new CourseEvaluateItem();
            courseEvaluateItem.setEvaluateField(star.getKey());
            courseEvaluateItem.setEvaluateFieldName(star.getValue());
            starList.add(courseEvaluateItem);
        }

        mEvaluateStarAdapter.setData(starList);
    }

    /**
     * 设置满意或不满意标签
     */
    @Override
    public void setEvaluateLabel(List<String> labels, boolean isSatisfactory) {
        final Paint paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textsize_14));
        final int mPaddingSize = getResources().getDimensionPixelOffset(R.dimen.margin_padding_35);
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        // The grid has one span per screen pixel, so a label's span size is its own pixel width
        // and labels wrap like running text. On a 1080 px screen, a label measuring 120 px with 70
        // px padding takes 190 spans, so five fit per row. A label wider than the screen is capped
        // at 1080, a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, width);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = (int) paint.measureText(labels.get(position)) + mPaddingSize;
                return spanSize > width ? width : spanSize;
            }
        });
        // Each call builds its own layout manager because the span lookup reads that call's label
        // list.
        if (isSatisfactory) {
            mRvLabels.setLayoutManager(gridLayoutManager);
            mLabelAdapter.setData(labels);
        } else {
            mRvUnsatisfactoryLabels.setLayoutManager(gridLayoutManager);
            mUnsatisfactoryLabelAdapter.setData(labels);
        }
    }

    @Override
    public void createEvaluateSuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.evaluate_successful));
        Intent intent = new Intent();
        // The caller receives course_id only when a course was shown; RESULT_OK is set either way.
        if (mCourseEntity != null) {
            intent.putExtra("course_id", mCourseEntity.getCourseId());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置即将评价课程列表
     */
    @Override
    public void setEvaluateCourses(List<CourseEntity> evaluateCourses) {
        if (ValidationUtil.isEmpty(evaluateCourses)) {
            setDetails(null);
        } else {
            // Only the first pending course is evaluated on this screen.
            setDetails(evaluateCourses.get(0));
        }
    }

    @OnClick({R.id.btn_anonymous, R.id.btn_real})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_anonymous:
                createEvaluate(true);
                break;
            case R.id.btn_real:
                createEvaluate(false);
                break;
            default:
                break;
        }
    }

    /**
     * 创建评价
     */
    private void createEvaluate(boolean isAnonymous) {

        // With no course loaded there is nothing to attach the rating to, so both buttons do
        // nothing.
        if (mCourseEntity == null) {
            return;
        }
        this.isAnonymous = isAnonymous;

        CreateEvaluateVO createEvaluateVO = new CreateEvaluateVO();
        createEvaluateVO.setClassDate(mCourseEntity.getClassDate());
        createEvaluateVO.setRelationId(mCourseEntity.getClassId());
        createEvaluateVO.setIsAnonymous(this.isAnonymous ? "Y" : "N");

        List<CourseEvaluateItem> data = mEvaluateStarAdapter.getData();
        List<CreateEvaluateVO.EvaluateTypeVO> evaluateTypeVOs = new ArrayList<>();
        // Stops at the first type still at 0 points and names it in the toast, so nothing is sent
        // until every star row is rated.
        for (CourseEvaluateItem item : data) {
            if (item.getPoint() == 0) {
                ToastUtils.showShortCenterToast(this, "请对" + item.getEvaluateFieldName() + "进行评分！");
                return;
            }
            CreateEvaluateVO.EvaluateTypeVO evaluateTypeVO = new CreateEvaluateVO.EvaluateTypeVO();
            evaluateTypeVO.setItemName(item.getEvaluateField());
            evaluateTypeVO.setItemPoint(item.getPoint());
            evaluateTypeVOs.add(evaluateTypeVO);
        }
        createEvaluateVO.setMap(evaluateTypeVOs);


        String evluateContent = mEtContent.getText().toString().trim();
        // The label check comes after the star check, so a missing rating is reported first. Typed
        // text alone does not satisfy it.
        if (satisfactoryLabelContent.isEmpty() && unsatisfactoryLabelContent.isEmpty()) {
            ToastUtils.showShortCenterToast(this, "至少选择一个满意或不满意的标签！");
            return;
        }

        // Remarks are the typed text followed by the labels inside 【】. With text 好, satisfied
        // labels A and B, unsatisfied label C, and the separator check passing, the result is
        // 好【A、B、C】.
        StringBuilder remarksBuilder = new StringBuilder(evluateContent);
        remarksBuilder.append("【");
        String satisfactoryLabels = convertLabelContent2String(satisfactoryLabelContent);
        String unsatisfactoryLabels = convertLabelContent2String(unsatisfactoryLabelContent);
        remarksBuilder.append(satisfactoryLabels);
        if (StringUtils.isNotEmpty(satisfactoryLabels, unsatisfactoryLabels)) {
            remarksBuilder.append("、");
        }
        remarksBuilder.append(unsatisfactoryLabels)
                .append("】");
        createEvaluateVO.setEvaluationRemarks(remarksBuilder.toString());

        // Success comes back through createEvaluateSuccessful.
        mPresenter.createEvaluate(createEvaluateVO, mIsShortTerm);
    }

    /**
     * Joins labels with 、, so [A, B, C] becomes A、B、C; an empty list gives an empty string.
     */
    private String convertLabelContent2String(final List<String> labelContent) {
        if (!labelContent.isEmpty()) {
            final StringBuilder stringBuilder = new StringBuilder();
            // Observable.range with no scheduler emits during subscribe on this thread, so the
            // builder is complete before it is returned.
            Observable.range(0, labelContent.size()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer index) throws Exception {
                    if (index > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(labelContent.get(index));
                }
            });
            return stringBuilder.toString();
        }
        return "";
    }
}
