/*
 * Builds the sign-up form list. Position 0 shows the activity cover and name from the detail
 * entity. Every other row takes its layout type from ExerciseConstant.DYNAMTIC_TYPE by attribute
 * type, or 1 when the type is unmapped. Type 2 rows go to a new ExerciseDynamicEditAdapter and
 * types 1 and 3 to a new ExerciseDynamicTextViewAdapter. Each delegate gets the whole data list,
 * so edits land in the shared entities.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.app.Activity;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.exercise.util.ExerciseConstant;
import org.zendeto.bsapp.ui.widget.CornerImageView;

public class ExerciseSignDynamicAdapter extends MultiLayoutsBaseAdapter<CustomizingCommonFieldEntity> {

    /**
     * Serves both as the head position and as the head's view type.
     */
    private static final int HEAD = 0;

    private Activity mContext;

    private ExerciseDetailEntity mExerciseDetailEntity;

    /**
     * Holds only the delegate created by the most recent bind.
     */
    private IExerciseDynamicAdapter mIApplyDynamicAdapter;

    public ExerciseSignDynamicAdapter(Activity context, ExerciseDetailEntity exerciseDetailEntity, int[] layoutIds) {
        super(context, null, layoutIds);
        mContext = context;
        mExerciseDetailEntity = exerciseDetailEntity;
    }

    @Override
    public int getItemType(int position) {
        // Position 0 is always the head, whatever the data holds there.
        if (position == HEAD) {
            return HEAD;
        } else {
            CustomizingCommonFieldEntity customizingCommonFieldEntity = getData().get(position);
            // An attribute type missing from the map falls back to 1, the text-row layout.
            if (ExerciseConstant.DYNAMTIC_TYPE.get(customizingCommonFieldEntity.getAttributeType()) == null) {
                return 1;
            }
            return ExerciseConstant.DYNAMTIC_TYPE.get(customizingCommonFieldEntity.getAttributeType());
        }
    }

    @Override
    public void onBinds(RevBaseHolder holder, CustomizingCommonFieldEntity bean, int position, int type) {

        switch (type) {
            case HEAD:
                CornerImageView ivCover = holder.getView(R.id.iv_cover);
                TextView tvTitle = holder.getView(R.id.tv_title);
                // With no detail entity, the head views keep whatever a recycled holder last
                // showed.
                if (mExerciseDetailEntity == null) {
                    return;
                }
                PICImageLoader.displayImage(mContext, mExerciseDetailEntity.getCoverUrl(), ivCover);
                tvTitle.setText(mExerciseDetailEntity.getActivityName());
                break;
            case 1:
            case 3:
                processTextView(holder, bean, position);
                break;
            case 2:
                processEditText(holder, bean, position);
                break;
            // Any other type binds nothing.
            default:
                break;
        }
    }

    private void processEditText(RevBaseHolder holder, CustomizingCommonFieldEntity bean, int position) {

        // Every bind makes a new delegate, and the box's touch and focus listeners now point at
        // it, so its selected position starts again at -1.
        mIApplyDynamicAdapter = new ExerciseDynamicEditAdapter(mContext);
        mIApplyDynamicAdapter.bindsHolder(holder, bean, position, getData());
    }

    private void processTextView(RevBaseHolder holder, CustomizingCommonFieldEntity bean, int position) {

        mIApplyDynamicAdapter = new ExerciseDynamicTextViewAdapter(mContext);
        mIApplyDynamicAdapter.bindsHolder(holder, bean, position, getData());
    }
}
