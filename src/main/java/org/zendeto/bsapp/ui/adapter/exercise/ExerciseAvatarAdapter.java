/*
 * Shows a list of avatar URLs as circular images and reports taps by position to an optional
 * listener. The constructor passes no list to the base adapter.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.view.View;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class ExerciseAvatarAdapter extends RevBaseAdapter<String> {

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public ExerciseAvatarAdapter(Context context) {
        super(context, null, R.layout.item_avatar2);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final String headUrl, final int position) {

        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        PICImageLoader.displayImageAvatar(mContext, headUrl, avatar);
        // The position is captured when the row is bound, and a tap does nothing while no listener
        // is set.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Handlers read this field when clicked, so replacing the listener also affects rows that were
     * bound earlier.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
