/*
 * Binds each ExerciseEntity to an item_exercise row: it loads the cover, fills type, name,
 * address, sponsor and a start~end date range, and shows a fee area only for entries whose
 * from-group flag is "N". Tapping a row opens ExerciseDetailActivity with the entry's activity id
 * and the adapter's from-ERP flag. The flag is read when the tap happens, so setFromErp also
 * changes what rows bound earlier will pass.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.ExerciseEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.StringUtils;

public class ExerciseAdapter extends RevBaseAdapter<ExerciseEntity> {

    private Context mContext;
    /**
     * Sent as the "exercise_from_erp" extra by every row's click handler, which reads the field at
     * click time rather than at bind time.
     */
    private boolean mFromErp;

    public ExerciseAdapter(Context context, List<ExerciseEntity> data) {
        super(context, data, R.layout.item_exercise);
        this.mContext = context;
    }

    /**
     * The refresh rebinds visible rows, though the flag only reaches them through the click
     * handlers.
     */
    public void setFromErp(boolean fromErp) {
        mFromErp = fromErp;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RevBaseHolder holder, final ExerciseEntity exerciseEntity, int position) {
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCity = holder.getView(R.id.tv_city);
        TextView tvSponsor = holder.getView(R.id.tv_sponsor);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvFee = holder.getView(R.id.tv_fee);
        LinearLayout llFee = holder.getView(R.id.ll_fee);
        PICImageLoader.displayImage(mContext, exerciseEntity.getCoverUrl(), ivCover);
        tvType.setText(exerciseEntity.getActivityType());
        tvName.setText(exerciseEntity.getActivityName());
        // Address and sponsor each pass through CommonUtil.exchangeText before being appended to a
        // fixed label prefix.
        tvCity.setText("\u5730    \u70b9\uff1a" + CommonUtil.exchangeText(exerciseEntity.getAddress()));
        tvSponsor.setText("\u4e3b\u529e\u65b9\uff1a" + CommonUtil.exchangeText(exerciseEntity.getSponsor()));
        // Start and end are each formatted by DateUtils.strWithoutTimeAndYear and joined with "~".
        tvDate.setText("\u65f6    \u95f4\uff1a" + DateUtils.strWithoutTimeAndYear(exerciseEntity.getActivityStar()) +
                "~" + DateUtils.strWithoutTimeAndYear(exerciseEntity.getActivityEnd()));
        // Only an exact "N" shows the fee area; any other value, null included, hides it with
        // INVISIBLE, which keeps the area's space in the layout.
        if ("N".equals(exerciseEntity.getIsFromGroup())) {
            llFee.setVisibility(View.VISIBLE);
            // A fee of exactly 0 shows a fixed text; any other amount goes through
            // StringUtils.showMoney and gets a unit suffix.
            if (exerciseEntity.getActivityFee() == 0) {
                tvFee.setText("\u514d\u8d39");
            } else {
                tvFee.setText(StringUtils.showMoney(exerciseEntity.getActivityFee()) + "\u5143");
            }
        } else {
            llFee.setVisibility(View.INVISIBLE);
        }
        // Holders are reused, so every bind replaces the listener with one that captures the
        // entity currently bound to this row.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExerciseDetailActivity.class);
                intent.putExtra("exercise_id", exerciseEntity.getActivityId());
                intent.putExtra("exercise_from_erp", mFromErp);
                mContext.startActivity(intent);
            }
        });
    }
}
