/*
 * Binds the editable text rows of a custom form and writes typed text back into the shared field
 * list. A touch-up records the row's tag as the selected position. Gaining focus attaches one
 * shared TextWatcher and losing focus detaches it, so only the focused box feeds it. The watcher
 * stores each change into the entity at the selected position of the list last passed to
 * bindsHolder. Binding also applies the required hint, the read-only focus settings and the stored
 * value, converted by CommonUtil.getTextByHtml.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;

public class ExerciseDynamicEditAdapter implements IExerciseDynamicAdapter, View.OnTouchListener, View.OnFocusChangeListener {

    private Context mContext;
    private List<CustomizingCommonFieldEntity> mAllList;

    // 多行输入当前位置
    private int selectedEditTextPosition = -1;

    public ExerciseDynamicEditAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void bindsHolder(RevBaseHolder holder, CustomizingCommonFieldEntity entity, int position, List<CustomizingCommonFieldEntity> all) {

        // Kept for the watcher, which indexes this list by selectedEditTextPosition.
        mAllList = all;
        NoEmojiEditText noEmojiEditText = holder.getView(R.id.et_content);
        TextView title = holder.getView(R.id.tv_title);
        noEmojiEditText.setOnFocusChangeListener(this);
        noEmojiEditText.setOnTouchListener(this);
        // The tag carries the row position that onTouch reads back on touch-up.
        noEmojiEditText.setTag(position);
        // Only the row touched last is made editable through CommonUtil.setEditable. A recycled
        // box in any other row drops its focus, which also detaches the watcher through
        // onFocusChange if it had focus.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            CommonUtil.setEditable(noEmojiEditText);
        } else {
            noEmojiEditText.clearFocus();
        }
        noEmojiEditText.setSelection(noEmojiEditText.length());
        if ("Y".equals(entity.getIsRequired())) {
            noEmojiEditText.setHint(mContext.getResources().getString(R.string.required));
        } else {
            noEmojiEditText.setHint("");
        }
        // A read-only box cannot take focus, so it never attaches the watcher, and its hint stays
        // blank even when the field is required.
        if ("Y".equals(entity.getReadOnly())) {
            noEmojiEditText.setFocusable(false);
            noEmojiEditText.setFocusableInTouchMode(false);
            noEmojiEditText.setCursorVisible(false);
            noEmojiEditText.setHint("");
        } else {
            noEmojiEditText.setFocusable(true);
            noEmojiEditText.setFocusableInTouchMode(true);
            noEmojiEditText.setCursorVisible(true);
        }
        noEmojiEditText.setText(CommonUtil.getTextByHtml(entity.getUserValue()));
        title.setText(entity.getAttributeLabel());
    }

    private TextWatcher mReasonWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The change is written to the entity at selectedEditTextPosition, not to the entity
            // at the box's own tag.
            int post = selectedEditTextPosition;
            String str = s.toString();
            LogUtils.e(ExerciseDynamicEditAdapter.class, "onTextChanged:post:" + post + ",s=" + str);
            if (selectedEditTextPosition != -1) {
                CustomizingCommonFieldEntity applyCommonNeed = mAllList.get(selectedEditTextPosition);
                applyCommonNeed.setUserValue(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cast needs the Integer tag set in bindsHolder. Returning false lets the touch
            // still reach the box, so normal focus and cursor handling go on.
            selectedEditTextPosition = (int) ((EditText) v).getTag();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        EditText editText = ((EditText) v);
        // The same watcher object is added on focus gain and removed on focus loss, which keeps
        // unfocused boxes from writing into the list.
        if (hasFocus) {
            editText.addTextChangedListener(mReasonWatch);
        } else {
            editText.removeTextChangedListener(mReasonWatch);
        }
    }
}
