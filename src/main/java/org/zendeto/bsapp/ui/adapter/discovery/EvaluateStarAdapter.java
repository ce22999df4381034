/*
 * Lists course-evaluation fields, each with a title, an editable star bar and a score label. The
 * adapter creates an EvaluateStarHolder when one is requested. Each refresh shows the item's
 * stored point and installs a listener that writes any new rating back into that
 * CourseEvaluateItem. As a result, the adapter's items hold the scores the user has chosen.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.CourseEvaluateItem;
import org.zendeto.bsapp.ui.widget.RatingBar;
import org.zendeto.bsapp.util.CommonUtil;

public class EvaluateStarAdapter extends ListBaseAdapter<CourseEvaluateItem> {
    private Context mContext;

    public EvaluateStarAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ListBaseHolder getSpecialHolder() {
        return new EvaluateStarHolder(mContext);
    }

    static class EvaluateStarHolder extends ListBaseHolder<CourseEvaluateItem> {

        @BindView(R.id.tv_evaluate_title)
        TextView mTvEvaluateTitle;
        @BindView(R.id.rb_star)
        RatingBar mRbStar;
        @BindView(R.id.tv_point)
        TextView mTvPoint;

        public EvaluateStarHolder(Context context) {
            super(context);
        }

        @Override
        protected View initHolderView(Context context) {
            View inflate = View.inflate(context, R.layout.item_evaluate_star, null);
            ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        protected void refreshView(int position, CourseEvaluateItem courseEvaluateItem) {
            mTvEvaluateTitle.setText(courseEvaluateItem.getEvaluateFieldName());
            // The stars and the score text show the item's own point; an unrated item shows the hint.
            mRbStar.setStar(courseEvaluateItem.getPoint());
            // A point of 0 gives empty text. Any other point goes through
            // CommonUtil.formatDoubleNumber and gets the 分 suffix.
            mTvPoint.setText(courseEvaluateItem.getPoint() == 0 ? "" : CommonUtil.formatDoubleNumber(courseEvaluateItem.getPoint()) + "分");
            // The listener is replaced on every refresh and captures this refresh's item. A holder
            // refreshed for another item therefore writes ratings to the item it now shows.
            mRbStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // The rating is stored in the item because later refreshes read the point back
                    // from it; without this, a redrawn row would lose the user's choice.
                    courseEvaluateItem.setPoint(ratingCount);
                    mTvPoint.setText(CommonUtil.formatDoubleNumber(ratingCount) + "分");
                }
            });
        }
    }
}
