/*
 * Renders a form of dynamic fields, one row per DynamicFieldItem, by mapping each item's type to a
 * layout index and passing the row to one of two helper binders. Rows bound as edit fields go to
 * DynamicFieldEditAdapter, and most others go to DynamicFieldTextViewAdapter. Each helper receives
 * this adapter, the whole item list and the change listener, so it can act on rows other than its
 * own.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.app.Activity;

import java.util.List;

import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;

public class DynamicFieldAdapter extends MultiLayoutsBaseAdapter<DynamicFieldItem> {

    private Activity mContext;
    private OnItemDataChangeListener mOnItemDataChangeListener;
    private IDynamicAdapter mIApplyDynamicAdapter;

    public DynamicFieldAdapter(Activity context, List list, int[] layoutIds) {
        super(context, list, layoutIds);
        mContext = context;
    }

    @Override
    public int getItemType(int position) {
        DynamicFieldItem fieldItem = getData().get(position);
        // Types absent from DynamicFieldConstant.DYNAMTIC_TYPE fall back to type 0.
        return DynamicFieldConstant.DYNAMTIC_TYPE.get(fieldItem.getType()) == null ? 0 : DynamicFieldConstant.DYNAMTIC_TYPE.get(fieldItem.getType());
    }

    @Override
    public void onBinds(RevBaseHolder holder, DynamicFieldItem data, int position, int layoutId) {
        // Index 1 and any index outside 0 to 8 bind nothing. Indexes 2 and 3 bind as edit fields;
        // 0 and 4 to 8 bind as text rows.
        switch (layoutId) {
            case 0:
                processTextView(holder, data, position);
                break;
            case 1:
                break;
            case 2:
                processEditText(holder, data, position);
                break;
            case 3:
                processEditText(holder, data, position);
                break;
            case 4:
                processTextView(holder, data, position);
                break;
            case 5:
                processTextView(holder, data, position);
                break;
            case 6:
                processTextView(holder, data, position);
                break;
            case 7:
                processTextView(holder, data, position);
                break;
            case 8:
                processTextView(holder, data, position);
                break;
        }
    }

    private void processEditText(RevBaseHolder holder, DynamicFieldItem item, int position) {
        // A new helper is created on every bind and stored in the same field, so the field holds
        // only the most recent one.
        mIApplyDynamicAdapter = new DynamicFieldEditAdapter(mContext);
        mIApplyDynamicAdapter.bindsHolder(this, holder, item, position, getData(), mOnItemDataChangeListener);
    }

    private void processTextView(RevBaseHolder holder, DynamicFieldItem item, int position) {
        mIApplyDynamicAdapter = new DynamicFieldTextViewAdapter(mContext);
        mIApplyDynamicAdapter.bindsHolder(this, holder, item, position, getData(), mOnItemDataChangeListener);
    }

    /**
     * The listener is handed to helpers at bind time, so set it before rows are bound; rows bound
     * earlier keep the old value until they are bound again.
     */
    public void setOnDataChangeListener(OnItemDataChangeListener onDataChangeListener) {
        mOnItemDataChangeListener = onDataChangeListener;
    }

    /**
     * Callbacks the helpers can raise, each naming the affected row by parentPos.
     */
    public interface OnItemDataChangeListener {

        void onChooseDept(int parentPos);

        void onChooseShareUser(int selectType, int parentPos, boolean needExportDept);
    }
}
