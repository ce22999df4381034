/*
 * Labelled input row that inflates a title label and an emoji-filtering edit field into this
 * layout, binds them, and applies the hint, title, length limit and an optional text size from the
 * EditTextView styleable. Afterwards callers set or read the trimmed text, switch editability and
 * focus, and attach a listener. The internal TextWatcher calls that listener on every change,
 * passing this view as the source.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.CommonUtil;

public class EditTextView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    private OnTextChangeListener mOnTextChangeListener;
    private TextWatcher mHobbyWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mOnTextChangeListener != null) {
                mOnTextChangeListener.onTextChange(s.toString(), EditTextView.this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Chains to the two-argument constructor with null attributes, so the layout is still inflated
     * and bound, and the attribute reads fall back to their defaults.
     */
    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, View.inflate(context, R.layout.view_edittext, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
        String hint = typedArray.getString(0);
        String title = typedArray.getString(4);
        int length = typedArray.getInteger(1, 1000);
        // A text size of 0 at index 3 means the attribute is unset. Only a positive dimension,
        // already converted to pixels by getDimension, is written to both paints, so the title and
        // the field keep the same size.
        float textSize = typedArray.getDimension(3, 0);
        mTvTitle.setText(title);
        mEtContent.setHint(hint);
        mEtContent.setLength(length);
        if (textSize > 0) {
            mTvTitle.getPaint().setTextSize(textSize);
            mEtContent.getPaint().setTextSize(textSize);
        }
        // Recycling comes last because every attribute read happens above it; no attribute may be
        // read from the array after this call.
        typedArray.recycle();
    }

    public void setTextContent(String content) {
        mEtContent.setText(content);
    }

    /**
     * Returns the text with surrounding whitespace trimmed, so " 12 " gives "12".
     */
    public String getTextContent() {
        return mEtContent.getText().toString().trim();
    }

    public void setEditable(boolean editable) {
        if (editable) {
            CommonUtil.setEditable(mEtContent);
        } else {
            mEtContent.setTextColor(getContext().getResources().getColor(R.color.text_color_999));
            mEtContent.setFocusable(editable);
            mEtContent.setCursorVisible(editable);
        }
    }

    public void setInputType(int inputType) {
        mEtContent.setInputType(inputType);
    }

    public void setfoucus(boolean isfocus) {
        mEtContent.setFocusable(isfocus);
        mEtContent.setFocusableInTouchMode(isfocus);
        if (isfocus) {
            mEtContent.requestFocus();
        }
    }

    public void setEditHint(String content){
        mEtContent.setHint(content);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mEtContent.setTag(mHobbyWatcher);
        mEtContent.addTextChangedListener(mHobbyWatcher);
        this.mOnTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String content, View view);
    }

    public void setOnFocuListener(OnFocusChangeListener listener) {
        mEtContent.setOnFocusChangeListener(listener);
    }

    public interface OnEditFocusChangeListener {
        void onEditFocusChange(View view, boolean hasFocus);
    }
}
