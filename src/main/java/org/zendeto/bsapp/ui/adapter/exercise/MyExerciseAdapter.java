/*
 * Binds the user's activities into rows showing cover, type, name, date range, sponsor and an
 * evaluate button. The button appears only for checked-in activities. Its label, background and
 * click depend on whether an evaluation id exists and on the ERP flag set through setFromErp. A
 * row click opens the activity detail, and the button click opens the evaluation screen through
 * the owning fragment so the result returns there.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.MyExerciseEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseEvaluateActivity;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyExerciseAdapter extends RevBaseAdapter<MyExerciseEntity> {

    private boolean mFromErp;
    private Context mContext;
    private Fragment mFragment;

    /**
     * The context is taken from the fragment here, so the fragment should already have one when
     * the adapter is built.
     */
    public MyExerciseAdapter(Fragment fragment, List data) {
        super(fragment.getContext(), data, R.layout.item_my_exercise);
        mContext = fragment.getContext();
        mFragment = fragment;
    }

    public void setFromErp(boolean fromErp) {
        mFromErp = fromErp;
        // Redraws all rows because the labels and both click handlers read this flag.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RevBaseHolder holder, final MyExerciseEntity exerciseEntity, int position) {
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvSponsor = holder.getView(R.id.tv_sponsor);
        TextView tvEvaluate = holder.getView(R.id.tv_evaluate);

        PICImageLoader.displayImage(mContext,
                exerciseEntity.getCoverUrl(),
                ivCover);
        tvType.setText(exerciseEntity.getActivityType());
        tvName.setText(exerciseEntity.getActivityName());
        // Start and end are each formatted without year and time and joined by a tilde.
        tvDate.setText("时    间：" + DateUtils.strWithoutTimeAndYear(exerciseEntity.getActivityStar())
                + "~" + DateUtils.strWithoutTimeAndYear(exerciseEntity.getActivityEnd()));
        tvSponsor.setText("主办方：" + StringUtils.showData(exerciseEntity.getSponsor()));
        // Only a check-in value of exactly "Y" shows the button; null or any other value hides it.
        if ("Y".equals(exerciseEntity.getHasCheckIn())) {
            tvEvaluate.setVisibility(View.VISIBLE);
            if (mFromErp) {
                // The ERP case uses a different string for the evaluated label; the unevaluated
                // label is the same in both cases.
                tvEvaluate.setText(ValidationUtil.isEmpty(exerciseEntity.getEvaluationId())
                        ? mContext.getString(R.string.unevaluate) : mContext.getString(R.string.evaluated2));
            } else {
                tvEvaluate.setText(ValidationUtil.isEmpty(exerciseEntity.getEvaluationId())
                        ? mContext.getString(R.string.unevaluate) : mContext.getString(R.string.evaluated));
            }
        } else {
            tvEvaluate.setVisibility(View.GONE);
        }
        // Set on every bind, even when the button is hidden, so a reused row never keeps another
        // item's background.
        tvEvaluate.setBackground(ValidationUtil.isEmpty(exerciseEntity.getEvaluationId())
                ? mContext.getResources().getDrawable(R.drawable.shape_btn_unevaluate_bg)
                : mContext.getResources().getDrawable(R.drawable.shape_btn_evaluated_bg));

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExerciseDetailActivity.class);
                intent.putExtra("exercise_id", exerciseEntity.getActivityId());
                intent.putExtra("exercise_from_erp", mFromErp);
                mContext.startActivity(intent);
            }
        });
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From ERP an already evaluated activity cannot be evaluated again, so the click
                // is ignored; outside ERP the evaluation screen opens again.
                if (mFromErp && !ValidationUtil.isEmpty(exerciseEntity.getEvaluationId())) {
                    return;
                }
                Intent intent = new Intent(mContext, ExerciseEvaluateActivity.class);
                intent.putExtra("exercise_entity", exerciseEntity);
                intent.putExtra("exercise_from_erp", mFromErp);
                // Started from the fragment, so the result is delivered to that fragment under
                // request code 50.
                mFragment.startActivityForResult(intent, 50);
            }
        });
    }
}
