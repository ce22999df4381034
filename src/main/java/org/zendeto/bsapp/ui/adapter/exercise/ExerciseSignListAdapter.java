/*
 * Shows a head row with a sign-up count, followed by one row per SignedListEntity. It keeps its
 * own list instead of the base adapter's and overrides binding, counting, setData and addData, so
 * row n (n ≥ 1) binds element n-1; onBind is left empty. The count comes from the constructor and
 * is never derived from the list.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.SignedListEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseSignListAdapter extends RevBaseAdapter<SignedListEntity> {

    private static final int HEAD = 0;

    private static final int CONTENT = 1;

    private Context mContext;

    /**
     * Never null: the constructor creates it, and setData swaps a null argument for an empty list.
     */
    private List<SignedListEntity> mData;

    /**
     * Fixed at construction; the head shows this number, not mData.size().
     */
    private int mSignCount;

    public ExerciseSignListAdapter(Context context, int signCount) {
        super(context, null, new int[]{R.layout.item_exercise_sign_head, R.layout.item_exercise_sign_list});
        this.mContext = context;
        mSignCount = signCount;
        mData = new ArrayList<>();
    }

    @Override
    public void onBind(RevBaseHolder holder, SignedListEntity bean, int position) {

    }

    @Override
    public void onBindViewHolder(RevBaseHolder holder, int position) {

        int type = getItemViewType(position);
        switch (type) {
            case HEAD:
                TextView tvCount = holder.getView(R.id.tv_count);
                tvCount.setText("\u5df2\u62a5\u540d\uff1a" + mSignCount + "\u4eba");
                break;
            case CONTENT:
                // Offset by one for the head. Example: with three entities, positions 1 to 3 show
                // elements 0 to 2.
                processSignList(holder, mData.get(position - 1));
                break;
            default:
                break;
        }
    }

    private void processSignList(RevBaseHolder holder, SignedListEntity signedListEntity) {

        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDate = holder.getView(R.id.tv_date);
        PICImageLoader.displayImageAvatar(mContext, signedListEntity.getHeadUrl(), civAvatar);
        tvDate.setText(signedListEntity.getSignDate());
        // The contact name is passed through StringUtils.showEncodeName before it is displayed.
        tvName.setText(StringUtils.showEncodeName(signedListEntity.getContactName()));
    }

    @Override
    public int getItemViewType(int position) {

        if (position == HEAD) {
            return HEAD;
        }
        return CONTENT;
    }

    @Override
    public int getItemCount() {
        // Adds one item for the head, so an empty list still shows the head row.
        return mData.size() + 1;
    }

    @Override
    public void setData(List<SignedListEntity> data) {
        // Stores the caller's list itself, so a later addData appends to that same list.
        if (mData != null) {
            this.mData = data != null ? data : new ArrayList<SignedListEntity>();
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List<SignedListEntity> data) {
        // Input that ValidationUtil.isEmpty reports as empty changes nothing and triggers no
        // refresh.
        if (mData != null && !ValidationUtil.isEmpty(data)) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }
}
