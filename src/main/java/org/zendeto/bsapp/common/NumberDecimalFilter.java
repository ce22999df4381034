package org.zendeto.bsapp.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数位数不超过setDigits设置的位数
 */
public class NumberDecimalFilter implements InputFilter {

    private static final String POINTER = ".";

    /**
     * 小数位数，默认2位
     */
    private int mDigits = 2;

    public NumberDecimalFilter setDigits(int digits) {
        mDigits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder input = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Only digits and the decimal point are accepted; anything else is dropped.
            if ((c >= '0' && c <= '9') || c == '.') {
                input.append(c);
            }
        }
        // The text as it would read after this edit.
        String result = dest.subSequence(0, dstart) + input.toString()
                + dest.subSequence(dend, dest.length());
        int pointer = result.indexOf(POINTER);
        if (pointer >= 0) {
            // 只允许一个小数点
            if (result.indexOf(POINTER, pointer + 1) >= 0) {
                return "";
            }
            // 小数位数超过限制
            if (result.length() - pointer - 1 > mDigits) {
                return "";
            }
            // 首位是小数点时补0
            if (pointer == 0 && dstart == 0 && input.toString().startsWith(POINTER)) {
                return "0" + input;
            }
        }
        if (input.length() == end - start) {
            // Nothing was dropped, so the source is kept as it is.
            return null;
        }
        return input.toString();
    }
}
