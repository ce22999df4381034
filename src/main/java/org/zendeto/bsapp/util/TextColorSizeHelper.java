/*
 * Builds a SpannableStringBuilder in which each SpanInfo's substring gets, at every place it
 * occurs, a colour and underline drawn through a ClickableSpan, plus an optional size in dp and
 * bold. The wrapped click handler fires only when the TextView dispatches span clicks, for example
 * through LinkMovementMethod.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

/**
 * 给一段文字中的若干子串设置颜色、字号、粗体、下划线和点击事件
 */
public class TextColorSizeHelper {

    /**
     * The fields are package-private and are read only by getTextSpan; values come in through the
     * constructor.
     */
    public static class SpanInfo {
        String subString;
        int textSize;
        int color;
        ClickableSpan clickableSpan;
        boolean isBold;
        boolean isUnderline;

        /**
         * @param subString 要设置样式的子串，在全文中的每一处都会设置
         * @param textSize 字号（dp），-1表示不变
         * @param color 文字颜色
         * @param clickableSpan 点击事件，可为null
         * @param isBold 是否粗体
         * @param isUnderline 是否有下划线
         */
        public SpanInfo(String subString, int textSize, int color, ClickableSpan clickableSpan,
                        boolean isBold, boolean isUnderline) {
            this.subString = subString;
            this.textSize = textSize;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.isBold = isBold;
            this.isUnderline = isUnderline;
        }
    }

    /**
     * Null text gives an empty builder, and a null list gives the text without styling.
     */
    public static SpannableStringBuilder getTextSpan(Context context, String text, List<SpanInfo> infos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || infos == null) {
            return builder;
        }
        for (final SpanInfo info : infos) {
            if (ValidationUtil.isEmpty(info.subString)) {
                continue;
            }
            // The search is case-sensitive and does not overlap. In "aaa", the substring "aa"
            // matches only at 0, because the next search starts at the end index, 2.
            int start = text.indexOf(info.subString);
            while (start >= 0) {
                int end = start + info.subString.length();
                // The colour and underline are drawn by this span, so the ClickableSpan's default
                // link colour and underline do not override them.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (info.clickableSpan != null) {
                            info.clickableSpan.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(info.color);
                        ds.setUnderlineText(info.isUnderline);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Any value of 0 or below leaves the size unchanged. The true flag makes
                // AbsoluteSizeSpan read the size as dp.
                if (info.textSize > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(info.textSize, true), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (info.isBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = text.indexOf(info.subString, end);
            }
        }
        return builder;
    }
}
