/*
 * Shows one card per GradeEntity with its name, code, leader and product, and wires the card's
 * buttons. The info button opens CompleteInfoActivity for a result through the fragment. The
 * classmate button opens MyClassmateActivity, and chat starts a team session on the entity's tid.
 * Course and exercise both go through toPage. The fragment is used only for the result launch;
 * every other screen starts from its context.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.dicovery.activity.CompleteInfoActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseListActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyClassmateActivity;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class GradeAdapter extends RevBaseAdapter<GradeEntity> {

    private Context mContext;
    private Fragment mFragment;

    public GradeAdapter(Fragment fragment) {
        // The list starts as null. The fragment's context is read here, so the adapter must be
        // built while the fragment is attached, or getContext returns null.
        super(fragment.getContext(), null, R.layout.item_grade);
        mContext = fragment.getContext();
        mFragment = fragment;
    }

    @Override
    public void onBind(RevBaseHolder holder, final GradeEntity gradeEntity, int position) {

        TextView tvGrade = holder.getView(R.id.tv_grade);
        TextView tvGradeCode = holder.getView(R.id.tv_grade_code);
        TextView tvTeacher = holder.getView(R.id.tv_teacher);
        TextView tvProduct = holder.getView(R.id.tv_product);
        TextView tvClassmate = holder.getView(R.id.tv_classmate);
        TextView tvInfo = holder.getView(R.id.tv_info);

        ImageView ivChat = holder.getView(R.id.iv_chat);
        TextView tvCourse = holder.getView(R.id.tv_course);
        TextView tvExercise = holder.getView(R.id.tv_exercise);
        // Visibility is set in both directions on every bind. When ValidationUtil.isEmpty reports
        // the tid empty, the chat button is hidden, so its listener only fires for entities with a
        // tid.
        ivChat.setVisibility(ValidationUtil.isEmpty(gradeEntity.getTid()) ? View.GONE : View.VISIBLE);

        tvGrade.setText(gradeEntity.getName());
        tvGradeCode.setText("班级编号：" + StringUtils.showData(gradeEntity.getCode()));
        tvTeacher.setText("班  主  任：" + StringUtils.showData(gradeEntity.getLeader()));
        tvProduct.setText("产品名称：" + StringUtils.showData(gradeEntity.getProductName()));
        // Only the exact string Y counts as filled and gets shape_cornor_2 with check_inforamtion.
        // A null, N or any other value gets the red background and perfect_information.
        tvInfo.setBackground("Y".equals(gradeEntity.getHasFillInf()) ? mContext.getResources().getDrawable(R.drawable.shape_cornor_2) : mContext.getResources().getDrawable(R.drawable.shape_btn_red_bg));
        tvInfo.setText("Y".equals(gradeEntity.getHasFillInf()) ? mContext.getString(R.string.check_inforamtion) : mContext.getString(R.string.perfect_information));

        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and values pair by index: has_complete_info takes getHasFillInf and
                // grade_id takes getClassId. Request code 120 identifies this launch when the
                // result returns to the fragment.
                IntentUtil.showIntentWithCode(mFragment, CompleteInfoActivity.class, 120,
                        new String[]{"has_complete_info", "grade_id"}, new String[]{gradeEntity.getHasFillInf(), gradeEntity.getClassId()});
            }
        });

        tvClassmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, MyClassmateActivity.class, new String[]{"grade_id"}, new String[]{gradeEntity.getClassId()});
            }
        });

        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImUtil.startTeamSession(mContext, gradeEntity.getTid());
            }
        });

        // Course and exercise differ only in the flag they pass to toPage: false here, true for
        // exercise.
        tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPage(gradeEntity, false);
            }
        });

        tvExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPage(gradeEntity, true);
            }
        });
    }

    /**
     * 跳转到指定界面
     */
    private void toPage(GradeEntity gradeEntity, boolean isGradeActivity) {
        // Starts CourseListActivity from the context rather than the fragment, so no result comes
        // back. grade_id is taken from getClassId, and is_grade_activity is passed through as
        // given.
        Intent intent = new Intent(mContext, CourseListActivity.class);
        intent.putExtra("grade_id", gradeEntity.getClassId());
        intent.putExtra("is_grade_activity", isGradeActivity);
        mContext.startActivity(intent);
    }
}
