/*
 * Shows a row of circular avatars from a list of strings. Every entry except the last is an image
 * URL loaded into the circle; the last entry is shown as text in the sum label. The small flag
 * picks one of two dimension resources, applied to both the avatar and the label. Tapping an
 * item's container reports its position to an optional OnItemClickListener.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class AvatarAdapter extends RevBaseAdapter<String> {

    /**
     * True selects avater_size_smaller and false selects avater_size_small; the value is fixed at
     * construction.
     */
    private boolean mSmall;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AvatarAdapter(Context context, List<String> data, boolean small) {
        super(context, data, R.layout.item_avatar);
        mContext = context;
        mSmall = small;
    }

    @Override
    public void onBind(RevBaseHolder holder, String avatar, final int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        ConstraintLayout clContainer = holder.getView(R.id.cl_container);
        TextView tvSum = holder.getView(R.id.tv_sum);
        // Both branches below write width and height into these existing params. That way a
        // recycled view always gets this adapter's size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)civAvatar.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsSum = (ConstraintLayout.LayoutParams)tvSum.getLayoutParams();

        if (mSmall) {
            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_smaller);
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_smaller);
            layoutParamsSum.width = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_smaller);
            layoutParamsSum.height = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_smaller);
        } else {
            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_small);
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_small);
            layoutParamsSum.width = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_small);
            layoutParamsSum.height = mContext.getResources().getDimensionPixelOffset(R.dimen.avater_size_small);
        }

        // The last position is the summary slot. For example, with 4 entries, positions 0 to 2
        // load images and position 3 shows its string as text. With one entry, that entry is shown
        // as text and no image is loaded.
        if (getData().size() - 1 == position) {
            tvSum.setText(avatar);
            tvSum.setVisibility(View.VISIBLE);
        } else {
            tvSum.setVisibility(View.GONE);
            PICImageLoader.displayImageAvatar(mContext, avatar, civAvatar);
        }

        // Reports the position captured when this row was bound, not a value looked up at click
        // time.
        clContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
