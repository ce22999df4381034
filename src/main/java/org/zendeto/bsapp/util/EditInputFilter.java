/*
 * Limits what can be typed into a numeric field: each edit passes through filter, which allows
 * only digits and one decimal point, at most POINTER_LENGTH decimal places and no value above max.
 * It rebuilds the text as it would look after the edit and parses it as a double, showing a toast
 * and keeping the old text when the value is too large.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字输入框过滤内容，限制小数位数和最大值
 */

public class EditInputFilter implements InputFilter {

	public int max; // 最大值

	Pattern pattern;// 正则表达式

	private static final String POINTER = "."; // 小数点

	public static final int POINTER_LENGTH = 2; // 小数位数长度

	private Context mContext;

	public EditInputFilter(Context context, int max) {
		this.mContext = context;
		this.max = max;
		// Matches any run of digits and dots, including the empty string; the dot is escaped so it
		// is not a wildcard.
		pattern = Pattern.compile("([0-9]|\\" + POINTER + ")*");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String sourceText = source.toString();
		String destText = dest.toString();

		// 验证删除部分
		if (TextUtils.isEmpty(sourceText)) {
			// 当删除后首位是"."补"0"
			if (dstart == 0 && destText.indexOf(POINTER) == 1) {
				// Deleting the "5" from "5.3" would leave ".3", so "0" replaces the deleted range
				// and the field becomes "0.3".
				return "0";
			}

			// An empty source is a deletion; returning "" lets it go ahead unchanged.
			return "";
		}

		Matcher matcher = pattern.matcher(source);

		// 没有小数点的情况
		if (!destText.contains(POINTER)) {
			// 没有小数点的情况下，只能输入小数点和数字
			if (!matcher.matches()) {
				return "";
			}
			// 首位不能为"."
			if (POINTER.equals(sourceText) && dstart == 0) {
				// Typing "." into an empty field gives "0." instead.
				return "0" + POINTER;
			}
		}

		if (destText.contains(POINTER)) {
			// 已经存在小数点的情况下，只能输入数字
			if (!matcher.matches()) {
				return "";
			}
			// 不能重复输入小数点
			if (POINTER.equals(sourceText)) {
				return "";
			}

			// 小数点字符串的起始下标
			int pointerPosition = destText.indexOf(POINTER);

			// 光标位于小数点后且小数位数已满时不允许输入
			if ((destText.trim().length() - pointerPosition) > POINTER_LENGTH
					&& dstart > pointerPosition) {
				// With "1.23" the point is at 1 and 4 - 1 = 3 > 2, so a digit typed after the
				// point is refused; with "1.2", 3 - 1 = 2 still allows one more.
				return "";
			}
		}

		// 判断是否超过最大值，主要是拼凑出数据格式
		String data = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
		double value;
		try {
			value = Double.parseDouble(data);
		} catch (NumberFormatException e) {
			// Pasting "1.2.3" passes the pattern but fails to parse, so it is refused.
			return "";
		}
		if (value > max) {
			ToastUtils.showShortCenterToast(mContext, "不能超过" + max);
			// Returning the replaced slice of dest leaves the field as it was.
			return dest.subSequence(dstart, dend);
		}

		// 返回应该使用的结果串
		return sourceText;
	}
}
