/*
 * Builds Android InputFilters that accept a typed or pasted chunk only when the whole chunk
 * matches a regex. Any other chunk is dropped, and a short centred toast shows the tip.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤
 */
public class FilterUtil {

    /**
     * 新输入的文字必须整体匹配regex，否则丢弃并提示tip（用于过滤表情和特殊符号）
     */
    public static InputFilter getInputFilter(final Context context, final String tip, String regex) {
        // The regex is compiled once, when the filter is built, not on each keystroke, and an
        // invalid regex throws here.
        final Pattern pattern = Pattern.compile(regex);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (start == end) {
                    // Deletions pass through.
                    return null;
                }
                // matches() requires the entire inserted range to fit. Pasting "ab#" against
                // "[a-z]*" rejects all three characters, not only the "#".
                if (pattern.matcher(source.subSequence(start, end)).matches()) {
                    return null;
                }
                ToastUtils.showShortCenterToast(context, tip);
                // An empty result replaces the insert with nothing, while null keeps the source as
                // typed.
                return "";
            }
        };
    }
}
