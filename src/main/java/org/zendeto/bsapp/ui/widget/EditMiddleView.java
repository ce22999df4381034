/*
 * Compound input row that inflates a layout holding a title label and an emoji-filtering edit
 * field, binds both through ButterKnife, and sets the hint, title and length limit from the
 * EditTextView styleable attributes. Callers then set or read the trimmed text, switch editability
 * and focus, and register a text listener. The internal TextWatcher passes each change to that
 * listener together with this view.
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

public class EditMiddleView extends RelativeLayout {
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.et_content)
	NoEmojiEditText mEtContent;
	private OnTextChangeListener mOnTextChangeListener;
	/**
	 * Reads mOnTextChangeListener at each change, so a listener replaced later takes effect; it
	 * does nothing while the field is null.
	 */
	private TextWatcher mHobbyWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mOnTextChangeListener != null) {
				mOnTextChangeListener.onTextChange(s.toString(), EditMiddleView.this);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	public EditMiddleView(Context context) {
		super(context, null);
	}

	public EditMiddleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ButterKnife.bind(this, View.inflate(context, R.layout.view_middle_edit, this));
		// Index 0 is read as the hint, 4 as the title and 1 as the length limit, which defaults to
		// 1000 when the attribute is absent. The array is recycled before the values are applied
		// because they are already held in locals.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
		String hint = typedArray.getString(0);
		String title = typedArray.getString(4);
		int length = typedArray.getInteger(1, 1000);
		typedArray.recycle();
		mTvTitle.setText(title);
		mEtContent.setHint(hint);
		mEtContent.setLength(length);
	}

	public void setTextContent(String content) {
		mEtContent.setText(content);
	}

	/**
	 * Trims leading and trailing whitespace, so a field holding "  abc " yields "abc" and one
	 * holding only spaces yields an empty string.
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

	public void setEditHint(String content) {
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

	public void setOnFocuListener(View.OnFocusChangeListener listener) {
		mEtContent.setOnFocusChangeListener(listener);
	}

	public interface OnEditFocusChangeListener {
		void onEditFocusChange(View view, boolean hasFocus);
	}
}
