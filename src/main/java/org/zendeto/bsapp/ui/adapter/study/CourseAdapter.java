/*
 * Binds course rows: cover, title and a price label, with a tapped row opening the course detail
 * screen. The price label says "开始学习" for the user's own courses, "免费" when the pay amount is zero
 * or less, and otherwise shows the discounted price with the full price struck through, or the
 * plain price when there is no discount. The view type passed to the first constructor is returned
 * for every position, so all rows of one adapter share one layout type.
 */
package org.zendeto.bsapp.ui.adapter.study;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.study.activity.CourseDetailActivity;
import org.zendeto.bsapp.util.IntentUtil;

/**
 * 所有课程列表
 */

public class CourseAdapter extends RevBaseAdapter_2<CourseInfoEntity, RevBaseViewHolder_2> {

    /**
     * Reported by getItemViewType for every row; left at 0 by the two-argument constructor.
     */
    private int viewType = 0;
    /**
     * When true, the price logic is skipped and every row shows the start-learning label.
     */
    private boolean isMyCourse = false;
    public static final int VIEW_TYPE_HORIZONTAL = 1;
    public static final int VIEW_TYPE_BLACK = 2;
    public static final int VIEW_TYPE_MULTIPLE_SEARCH = 3;

    public CourseAdapter(Context context, int viewType, boolean isMyCourse) {
        // Four layout ids are supplied. The row's type always comes from the viewType field.
        super(context, null, new int[]{R.layout.item_all_course, R.layout.item_all_course_2,
                R.layout.item_all_course_black, R.layout.item_all_course_black});
        this.viewType = viewType;
        this.isMyCourse = isMyCourse;
    }

    /**
     * 是否显示价格
     */
    public CourseAdapter(Context context, boolean isMyCourse) {
        // Passes a single layout, so the adapter uses one layout and viewType stays 0.
        super(context, null, R.layout.item_all_course);
        this.isMyCourse = isMyCourse;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View itemView) {
        return new RevBaseViewHolder_2(itemView);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, CourseInfoEntity entity, int position) {
        // setImg returns the holder, so the title can be chained on it.
        holder.setImg(R.id.iv_cover, entity.getCourseCoverUrl()).setText(R.id.tv_title, entity.getCourseName());
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        if (isMyCourse) {
            tvPrice.setText("开始学习");
            tvOldPrice.setVisibility(View.GONE);
        } else {
            // A zero or negative amount counts as free, and no old price is shown.
            if (entity.getCoursePayAmount() <= 0) {
                tvPrice.setText("免费");
                tvOldPrice.setVisibility(View.GONE);
            } else {
                if (entity.getDiscountPercent() != null) {
                    // The 100.0 divisor keeps the result fractional. For example, an amount of 200
                    // with a discount of 80 gives 200*80/100.0 = 160.0, shown as "￥160.0", while
                    // the old-price view shows "￥200".
                    tvPrice.setText("￥" + (entity.getCoursePayAmount() * entity.getDiscountPercent() / 100.0));
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("￥" + entity.getCoursePayAmount());
                } else {
                    tvPrice.setText("￥" + entity.getCoursePayAmount());
                    tvOldPrice.setVisibility(View.GONE);
                }
            }

            TextView tvOldPrice1 = holder.getView(R.id.tv_old_price);
            // OR-ing the flag keeps the paint's other flags, and repeated binds leave it
            // unchanged.
            tvOldPrice1.getPaint().setFlags(tvOldPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   // 中划线
        }
        // The listener captures this row's entity and passes its course id under the key
        // "course_id".
        holder.itemView.setOnClickListener(v -> {
            IntentUtil.showIntent(context, CourseDetailActivity.class,
                    new String[] {"course_id"},
                    new String[] {entity.getCourseId()});
        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
