/*
 * Lists contacts with a checkbox per row and collects the checked ones in a list shared across all
 * rows. After each toggle, a registered listener learns whether at least MIN_CHECK_ITEMS contacts
 * are checked. Loading new data clears the selection and reports false. A section letter can be
 * mapped to the first row whose text starts with it.
 */
package org.zendeto.bsapp.ui.adapter.study;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseContactsEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 课程学习通讯录adapter
 */

public class CourseContractsAdapter extends RevBaseAdapter_2<CourseContactsEntity, RevBaseViewHolder_2> {

    public static final int MIN_CHECK_ITEMS = 3; // 最小选中学员数
    /**
     * Owned by the adapter and returned directly, so callers see live changes. It is emptied on
     * every setData.
     */
    private List<CourseContactsEntity> checkedItems = new ArrayList<>();
    /**
     * Optional; every call site checks it for null.
     */
    private CourseCheckListener mCourseCheckListener;

    public interface CourseCheckListener {
        void onCheckedExceedMin(boolean isExceed);
    }

    public CourseContractsAdapter(Context context) {
        super(context, new ArrayList<CourseContactsEntity>(), R.layout.item_course_contracts);
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View itemView) {
        return new RevBaseViewHolder_2(itemView);
    }

    public void setCourseCheckListener(CourseCheckListener courseCheckListener) {
        this.mCourseCheckListener = courseCheckListener;
    }

    public List<CourseContactsEntity> getCheckedItems() {
        return checkedItems;
    }

    /**
     * Reset happens after the base stores the new rows. The listener then hears false, because
     * nothing is checked yet.
     */
    @Override
    public void setData(List<CourseContactsEntity> mData) {
        super.setData(mData);
        checkedItems.clear();
        if (mCourseCheckListener != null) {
            mCourseCheckListener.onCheckedExceedMin(false);
        }
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, CourseContactsEntity entity, int position) {
        if (StringUtils.isNotEmpty(entity.getLinkmanName())) {
            // The avatar text is the last character of the name. Rows with an empty name clear both
            // texts.
            holder.setText(R.id.tv_last_name, entity.getLinkmanName().charAt(entity.getLinkmanName().length() - 1) + "")
                    .setText(R.id.tv_name, entity.getLinkmanName());
        } else {
            holder.setText(R.id.tv_last_name, "")
                    .setText(R.id.tv_name, "");
        }
        CheckBox checkBox = holder.getView(R.id.cb_check);
        // The listener is replaced before setChecked below. That way, if the state change fires,
        // it updates this row's entity rather than one left over from the recycled view.
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> {
            entity.setLocal_checked(checked);
            if (checked) {
                // The contains guard keeps an entity from being added twice when setChecked
                // replays an already-checked state.
                if (!checkedItems.contains(entity)) {
                    checkedItems.add(entity);
                }
            } else {
                checkedItems.remove(entity);
            }
            if (mCourseCheckListener != null) {
                // With MIN_CHECK_ITEMS at 3, the third checked contact flips this to true, and
                // unchecking back to 2 flips it to false.
                mCourseCheckListener.onCheckedExceedMin(checkedItems.size() >= MIN_CHECK_ITEMS);
            }
        });
        checkBox.setChecked(entity.isLocal_checked());
    }

    public int getPositionForSection(char section) {
        // This is a linear scan that returns the first match. For section 'B' with rows whose
        // strings start "a…", "b…", "B…", it returns 1.
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = getData().get(i).toString().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 signals that no row starts with the section letter.
        return -1;
    }
}
