/*
 * Lists courses for the user to pick one, showing each course's name plus a year and a date
 * derived from its class date through DateUtils. Tapping a row sends the course plan id and course
 * name back to the calling activity with RESULT_OK and closes the hosting activity.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.util.DateUtils;

public class ChooseCourseAdapter extends RevBaseAdapter<CourseEntity> {

    /**
     * Kept as an Activity because the click handler calls setResult and finish on it.
     */
    private Activity mContext;

    public ChooseCourseAdapter(Activity context) {
        super(context, null, R.layout.item_choose_course);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final CourseEntity courseEntity, int position) {
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvYear = holder.getView(R.id.tv_year);
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        tvCourseName.setText(courseEntity.getCourseName());
        tvYear.setText(DateUtils.getYear(courseEntity.getClassDate()));
        tvDate.setText(DateUtils.getTime(courseEntity.getClassDate()));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 返回上一个页面
                Intent intent = new Intent();
                // The caller must read the result with these same keys.
                intent.putExtra("course_plan_id", courseEntity.getCoursePlanId());
                intent.putExtra("course_name", courseEntity.getCourseName());
                // The result is set before finish so that it reaches the activity that started
                // this one.
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            }
        });
    }
}
