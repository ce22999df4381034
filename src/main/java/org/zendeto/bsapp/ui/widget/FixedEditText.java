/*
 * Edit text that keeps a fixed prefix (fixText) at the start of its content, drawn in its own
 * color and size, and stops the caret or a delete key from reaching into it. The setters store the
 * prefix and color and build spanned hint or text. onSelectionChanged pushes the caret past the
 * prefix, dispatchKeyEvent asks isDelete whether a delete may pass, and onFocusChange restores the
 * prefix when focus arrives on text no longer than it. A setter has to run before these listeners
 * rely on fixText.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.StringUtils;

public class FixedEditText extends AppCompatEditText implements View.OnFocusChangeListener{
	@ColorInt
	private int fixColor;
	private String fixText;

	public FixedEditText(Context context) {
		super(context);
		init();
	}

	public FixedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Only this constructor sets a default color; with the one-argument constructor fixColor
		// stays 0 until a setter runs, so onFocusChange falls back to plain setText.
		fixColor =context.getResources().getColor(R.color.white);
	}

	/**
	 * 初始化
	 */
	public void init(){
		//不使用全屏输入界面
		setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		//焦点改变
		setOnFocusChangeListener(this);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		int length = 0;
		if (fixText!=null){
			length = fixText.length();

		}
		// Example: prefix "+86" (length 3), tap at index 1: selStart becomes 3, the selection
		// moves to 3..3 and selEnd is forced to 3, so any selection starting inside the prefix
		// collapses to a caret right after it.
		if (selStart < length){
			if (selStart < fixText.length()){
				selStart = fixText.length();
			}
			if (getText().toString().length() != 0) {
				// setSelection is skipped when the text is shorter than the new start, which
				// leaves only selEnd adjusted.
				if (getText().toString().length() >= selStart)
					setSelection(selStart, selStart);
			}
			selEnd = selStart;
		}
		super.onSelectionChanged(selStart, selEnd);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
			// A DEL press goes through only when isDelete allows it; otherwise returning true
			// consumes it so prefix characters survive. Other keys and DEL releases pass
			// unchanged.
			if (isDelete()) {
				return super.dispatchKeyEvent(event);
			}
			//終止事件傳遞
			return !isDelete();
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * 当焦点改变时
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus&&getText().toString().length() <= fixText.length()){
			//改变颜色
			if (fixColor !=0 ){
				setEdtTxtColor(fixText);
			}else{
				setText(fixText);
			}

		}
	}

	private void setEdtTxtColor(String mtext){
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcb = new ForegroundColorSpan(fixColor);

		//append() 这个方法的作用是在尾部面追加
		ssb.append(mtext);
		ssb.setSpan(fcb, 0, mtext.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(
						getResources().getDimensionPixelOffset(R.dimen.textsize_18)), 0,
				mtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ssb);
		setSelection(mtext.length());
	}

	/**
	 * 设置固定文本
	 */
	public void setEdtHint(String text,@ColorRes int color,String hint){
		fixText =text;
		fixColor =getResources().getColor(color);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcb = new ForegroundColorSpan(fixColor);

		//append() 这个方法的作用是在尾部面追加
		ssb.append(text);
		// INCLUSIVE_EXCLUSIVE lets text inserted at the prefix start take its color, not text
		// typed after it; the hint is appended after both spans so it keeps default styling.
		ssb.setSpan(fcb, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(
						getResources().getDimensionPixelOffset(R.dimen.textsize_18)), 0,
				text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(hint);
		setHint(ssb);
	}

	/**
	 * 设置固定文本
	 */
	public void setEdText(String text,@ColorRes int color,String hint){
		fixText =text;
		fixColor =getResources().getColor(color);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcb = new ForegroundColorSpan(fixColor);

		//append() 这个方法的作用是在尾部面追加
		hint = text +hint;
		ssb.append(hint);
		ssb.setSpan(fcb, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(
						getResources().getDimensionPixelOffset(R.dimen.textsize_18)), 0,
				text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setHint(ssb);
		setText(ssb);
	}

	public void setContent(String content){
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcb = new ForegroundColorSpan(fixColor);

		String text=fixText+content;

		ssb.append(text);
		ssb.setSpan(fcb, 0, fixText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(
						getResources().getDimensionPixelOffset(R.dimen.textsize_18)), 0,
				fixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setHint(ssb);
		setText(ssb);
	}

	public String getContent(){
		String content ="";
		if(!StringUtils.isEmpty(fixText)){
			// Example: prefix "+86" and text "+86123" give "123"; an empty prefix, or text no
			// longer than it, gives an empty string.
			if (getText().toString().trim().length() > fixText.length()) {
				content = getText().toString().trim().substring(fixText.length());
			}
		}

		return content;
	}

	public boolean isEdtContentEmpty(){
		if (getText().toString().trim().length() <= fixText.length()) {
			return true;
		}
		return false;
	}

	public String getContentText(String use){
		// Returns the trimmed text after the first match of use found from index 1, e.g. "Name:
		// Bob" with ":" gives "Bob"; with no match indexOf yields -1, so the whole trimmed text
		// comes back.
		return getText().toString().trim().substring(getText().toString().trim().indexOf(use, 1)+1).trim();
	}

	/**
	 * 判断是否执行删除操作
	 * 删除操作条件为限制字符串后有字符时
	 * @return 操作标识
	 */
	private boolean isDelete() {
		int length = 0;
		if (fixText != null) {
			length = fixText.length();
		}
		// With a caret, deleting is allowed only past the prefix end, since the character before
		// it would belong to the prefix; with a range, a start at or after the end suffices.
		// Prefix length 3: caret at 3 refused, caret at 4 allowed, range 3..5 allowed.
		if (getSelectionStart() == getSelectionEnd()) {
			if (getSelectionStart() > length) {
				return true;
			}
		} else {
			if (getSelectionStart() >= length) {
				return true;
			}
		}
		return false;
	}



}
