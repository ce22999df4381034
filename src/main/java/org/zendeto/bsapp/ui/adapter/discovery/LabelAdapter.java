/*
 * Shows each string label as a checkbox and keeps the checked labels in a shared list, reporting
 * that list to a listener after every toggle.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

public class LabelAdapter extends RevBaseAdapter<String> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked labels in the order they were ticked; bind reads it to restore the check state of
     * recycled rows.
     */
    private List<String> mContents = new ArrayList<>();

    public LabelAdapter(Context context) {
        super(context, null, R.layout.view_label);
    }

    @Override
    public void onBind(RevBaseHolder holder, final String lable, int position) {
        CheckBox tvName = holder.getView(R.id.tv_name);
        tvName.setText(lable);
        // Detaching first stops setChecked from firing the listener left by the previous label,
        // which would add or remove the wrong entry.
        tvName.setOnCheckedChangeListener(null);
        tvName.setChecked(mContents.contains(lable));
        tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mContents.add(lable);
                } else {
                    mContents.remove(lable);
                }
                if (mOnItemClickListener != null) {
                    // The listener gets the adapter's own list, so later toggles change what it
                    // holds.
                    mOnItemClickListener.onItemChange(mContents);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemChange(List<String> contents);
    }
}
