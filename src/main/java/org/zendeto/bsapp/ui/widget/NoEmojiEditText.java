/*
 * An AppCompatEditText whose input passes through a pattern filter from FilterUtil and a length
 * limit.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.FilterUtil;

public class NoEmojiEditText extends AppCompatEditText {

    /**
     * Kept so setLength can build the same filter again.
     */
    private Context mContext;

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoEmojiEditText);
        // Without that attribute the limit is 1000 characters.
        int maxLength = typedArray.getInteger(0, 1000);
        typedArray.recycle();
        // 限制过滤表情和自定义的字符串
        setFilters(new InputFilter[]{FilterUtil.getInputFilter(context, "禁止输入表情", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+"),new InputFilter.LengthFilter(maxLength) });
    }

    /**
     * Replaces the whole filter array, so the pattern filter is rebuilt alongside the new length
     * and filters added elsewhere are dropped.
     */
    public void setLength(int maxLength){
        setFilters(new InputFilter[]{FilterUtil.getInputFilter(mContext, "禁止输入表情", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+"),new InputFilter.LengthFilter(maxLength) });
    }
}
