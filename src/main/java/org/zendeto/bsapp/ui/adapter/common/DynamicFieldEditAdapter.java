/*
 * Binds rows that hold an editable text box for typed field types, and copies what the user types
 * back into the field items. A touch release stores the row's tag, its adapter position, in
 * selectedEditTextPosition. Gaining focus attaches the one shared TextWatcher, and losing focus
 * detaches it. The watcher writes each change into the item at the stored position as both show
 * and submit data, so the touch must be recorded before typing for edits to land. mAllList and the
 * listener are replaced on every bind and hold the values from the latest call.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.EditInputFilter;

public class DynamicFieldEditAdapter implements IDynamicAdapter, View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Position of the last touched row; -1 means none yet, and the watcher then ignores edits.
     */
    private int selectedEditTextPosition = -1;

    private List<DynamicFieldItem> mAllList;
    private DynamicFieldAdapter.OnItemDataChangeListener mOnItemDataChangeListener;
    private Context mContext;

    public DynamicFieldEditAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void bindsHolder(DynamicFieldAdapter applyDynamicAdapter, RevBaseHolder holder, DynamicFieldItem applyItem, int position, List<DynamicFieldItem> allList, DynamicFieldAdapter.OnItemDataChangeListener onItemDataChangeListener) {
        this.mAllList = allList;
        mOnItemDataChangeListener = onItemDataChangeListener;
        NoEmojiEditText editText = holder.getView(R.id.et_content);
        TextView tvName = holder.getView(R.id.tv_title);
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        editText.setOnTouchListener(this);
        // onTouch reads the position back from this tag, so it is set on every bind because views
        // are recycled across positions.
        editText.setTag(position);
        // A row bound at the touched position keeps its editing state; -1 never matches a real
        // position.
        if (selectedEditTextPosition != -1 && (position == selectedEditTextPosition)) {
            CommonUtil.setEditable(editText);
        } else {
            // Clearing focus removes the shared watcher (see onFocusChange) before setText below.
            // Otherwise a recycled row's new text would be written into the touched item. The
            // focus listener is replaced only afterwards, so the one that added the watcher removes it.
            editText.clearFocus();
        }
        editText.setOnFocusChangeListener(this);
        editText.setSelection(editText.length());
        editText.setHint(applyItem.getEditHint());

        // 设置hint
        if (applyItem.isRequired()) {
            // A required field's hint replaces the item's own edit hint.
            editText.setHint(mContext.getResources().getString(R.string.required));
        }
        // Read-only fields lose focusability, so they never gain focus and never attach the
        // watcher; their hint is blanked as well.
        if (!applyItem.isEditable()) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setCursorVisible(false);
            editText.setHint("");
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
        }
        // 设置内容
        editText.setText(CommonUtil.getTextByHtml(applyItem.getShowData()));
        // 设置标题
        tvName.setText(applyItem.getTitle());
        // 设置不显示
        rlContainer.getLayoutParams().height = applyItem.isNotShow() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        rlContainer.setVisibility(applyItem.isNotShow() ? View.GONE : View.VISIBLE);
        // 设置输入内容限制
        switch (applyItem.getType()) {
            // NUMBER and MONEY both use EditInputFilter with the item's max length; only MONEY
            // adds the decimal flag so a point can be typed.
            case DynamicFieldConstant.NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new EditInputFilter(mContext, applyItem.getMaxLength())});
                break;
            case DynamicFieldConstant.PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setLength(5000);
                break;
            case DynamicFieldConstant.EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setLength(100);
                break;
            case DynamicFieldConstant.MONEY:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new EditInputFilter(mContext, applyItem.getMaxLength())});
                break;
            case DynamicFieldConstant.INPUT:
            // INPUT and TEXTAREA share multi-line text input; a max length of 0 or less skips
            // setLength entirely.
            case DynamicFieldConstant.TEXTAREA:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                if (applyItem.getMaxLength() > 0) {
                    editText.setLength(applyItem.getMaxLength());
                }
                break;
            // Types not listed above fall back to plain text with setLength(5000).
            default:
                editText.setLength(5000);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 当编辑框获取焦点时，新增字符监听事件，失去焦点时移除
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        // Adding on focus and removing on blur keeps the shared watcher on the focused box alone.
        if (hasFocus) {
            editText.addTextChangedListener(mReasonWatch);
        } else {
            editText.removeTextChangedListener(mReasonWatch);
        }
    }

    /**
     * 文本输入监听事件
     */
    private TextWatcher mReasonWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The item is chosen by the last touched position, not by the view that sent the
            // change; with -1 the change is dropped. Show and submit data both get the raw typed
            // text.
            if (selectedEditTextPosition != -1) {
                DynamicFieldItem applyItem = mAllList.get(selectedEditTextPosition);
                applyItem.setShowData(s.toString());
                applyItem.setSubmitData(s.toString());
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
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The position is stored on release. Returning false leaves the event unconsumed, so the
        // EditText still takes focus and places the cursor.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int) ((EditText) view).getTag();
        }
        return false;
    }
}
