/*
 * Backs the study-notes screen of a group chat: it resolves the group to a class or another
 * entity, suggests today's course, lets the user pick a course, and saves the notes. getIdByTeamId
 * must finish first, since it stores entityId and entityType in fields that chooseCourse and
 * addThoughts read later; until then both are null, so the course picker does not open and saving
 * sends null entity fields. For a class, today's course is fetched and pushed to the view, and a
 * successful save returns the course and text to the calling Activity.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.api.IMApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.activity.ChooseCourseActivity;
import org.zendeto.bsapp.ui.module.message.view.IThoughtView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.message.ThoughtsVO;

/**
 * 学习心得
 */
public class ThoughtPresenter extends BasePresenter {

    private IThoughtView mIBaseView;
    private final IMApi mImApi;
    private final DiscoveryApi mDiscoveryApi;
    private final MessageApi mMessageApi;

    /**
     * Set only by getIdByTeamId from the first entry it receives; read by chooseCourse and
     * addThoughts.
     */
    private String entityId;
    private String entityType;

    public ThoughtPresenter(IThoughtView iBaseView) {
        super(iBaseView);
        this.mIBaseView = iBaseView;
        this.mImApi = RetrofitHelper.create(IMApi.class);
        this.mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
        this.mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    /**
     * 根据群组id获取班级主键或分汇主键
     */
    public void getIdByTeamId(String teamId, final TextView tvTitle, final RelativeLayout rlCourse) {
        // Only the first returned entry is used; an empty result leaves entityId, entityType and
        // the course row as they were.
        request(mImApi.getIdByTeamId(getToken(), teamId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<TeamTypeEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    TeamTypeEntity teamTypeEntity = data.get(0);
                    entityId = teamTypeEntity.getEntityId();
                    entityType = teamTypeEntity.getEntityType();
                    // Only a class entity shows the course row and looks up today's course, and
                    // only when its id is non-empty; any other type hides the row.
                    if ("CLASS".equals(teamTypeEntity.getEntityType())) {
                        rlCourse.setVisibility(View.VISIBLE);
                        if (!ValidationUtil.isEmpty(teamTypeEntity.getEntityId())) {
                            getCourseByGrade(teamTypeEntity.getEntityId(), tvTitle);
                        }
                    } else {
                        rlCourse.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(ThoughtPresenter.class, "根据群组id获取班级主键或者是分汇主键：" + error);
            }
        });
    }

    /**
     * 选择课程
     */
    public void chooseCourse(Activity activity) {
        // The picker opens only for a class with a known id, passing that id as grade_id; request
        // code 140 is what the Activity must match when the choice comes back.
        if (!ValidationUtil.isEmpty(entityId) && "CLASS".equals(entityType)) {
            String[] paramsKey = {"grade_id"};
            String[] paramsValue = {entityId};
            IntentUtil.showIntentWithCode(activity, ChooseCourseActivity.class, 140,
                    paramsKey, paramsValue);
        }
    }

    /**
     * 获取课程列表
     */
    public void getCourseByGrade(String id, final TextView tvTitle) {
        // Fetches page 1 with a size of 40, so a course for today beyond the first 40 results is
        // not found.
        request(mDiscoveryApi.getCourseByGrade(getToken(), id, null, "N", 1, 40), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseEntity> data = resultEntity.getData();
                String title = tvTitle.getText().toString().trim();
                // A title already present, such as one the user picked, is not overwritten;
                // otherwise the first course whose class date equals today fills the title and is
                // reported to the view.
                if (!ValidationUtil.isEmpty(data) && ValidationUtil.isEmpty(title)) {
                    for (CourseEntity entity : data) {
                        if (DateUtils.equal(DateUtils.getCurrentDay(), entity.getClassDate())) {
                            tvTitle.setText(entity.getCourseName());
                            mIBaseView.update(entity.getCoursePlanId(), entity.getCourseName());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(ThoughtPresenter.class, "获取课程列表:error" + error);
            }
        });
    }

    /**
     * 保存学习心得
     */
    public void addThoughts(final String id, final Activity context, final String thoughts, final String coursePlanId, final String courseName) {
        // A course is required only when the entity is a class; notes for any other entity type
        // may be saved without one.
        if (ValidationUtil.isEmpty(coursePlanId) && "CLASS".equals(entityType)) {
            ToastUtils.showShortCenterToast(context, "请选择课程！");
            return;
        }
        if (ValidationUtil.isEmpty(thoughts)) {
            ToastUtils.showShortCenterToast(context, "请填写学习心得！");
            return;
        }
        ThoughtsVO thoughtsVO = new ThoughtsVO();
        thoughtsVO.setNotes(thoughts);
        thoughtsVO.setCoursePlanId(coursePlanId);
        thoughtsVO.setEntityType(entityType);
        thoughtsVO.setEntityId(entityId);

        // On success the course id, course name and notes go back in the result Intent and the
        // Activity closes; on failure the error is only logged and the screen stays open.
        request(mMessageApi.addStudyNotes(getToken(), thoughtsVO), new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                Intent intent = new Intent();
                intent.putExtra("course_plan_id", coursePlanId);
                intent.putExtra("course_name", courseName);
                intent.putExtra("study_thought", thoughts);
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }

            @Override
            public void onError(String error) {
                LogUtils.e(ThoughtPresenter.class, "获取课程列表:error" + error);
            }
        });
    }
}
