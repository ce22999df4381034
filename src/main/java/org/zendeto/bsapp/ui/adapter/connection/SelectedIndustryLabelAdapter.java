/*
 * Shows the chosen industries as labels. Tapping a label removes it from the data list, refreshes
 * the list and reports the removed text to an optional listener.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

/**
 * 选择行业的标签适配器
 */
public class SelectedIndustryLabelAdapter extends RevBaseAdapter<String> {

    private Context mContext;

    private OnCancleClickListener mOnCancleListener;

    public SelectedIndustryLabelAdapter(Context context) {
        // Starts with an empty ArrayList rather than null, so labels can be removed from it.
        super(context,new ArrayList(),R.layout.item_select_industry_label);
    }

    @Override
    public void onBind(RevBaseHolder holder, final String industry, final int position) {

        TextView tvLabel = holder.getView(R.id.tv_label);
        ConstraintLayout clParent = holder.getView(R.id.cl_parent);

        tvLabel.setText(industry);

        clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除标签
                getData().remove(position);
                notifyDataSetChanged();

                // Called after removal, with the label's text, only if a listener was set.
                if (null != mOnCancleListener) {
                    mOnCancleListener.onCancleClick(industry);
                }
            }
        });
    }

    /**
     * 定义删除回调接口
     */
    public interface OnCancleClickListener {
        void onCancleClick(String industry);
    }

    public void setOnCancleListener(OnCancleClickListener mOnCancleListener) {
        this.mOnCancleListener = mOnCancleListener;
    }
}
