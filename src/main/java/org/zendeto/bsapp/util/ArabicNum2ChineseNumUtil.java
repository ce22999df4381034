/*
 * Converts an integer string to Chinese numerals. The value is split into four-digit sections from
 * the lowest up, each written with 十/百/千 and then given its 万 or 亿 unit. 零 is inserted where zeros
 * separate non-zero parts.
 */
package org.zendeto.bsapp.util;

/**
 * 阿拉伯数字转中文数字，如 1 -> 一，12 -> 十二，105 -> 一百零五
 */
public class ArabicNum2ChineseNumUtil {

    private static final char[] DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿", "万亿"};

    /**
     * 非数字的字符串原样返回
     */
    public static String toChinese(String number) {
        if (ValidationUtil.isEmpty(number)) {
            return "";
        }
        long value;
        try {
            // Only whole numbers that fit in a long are converted; decimals and other text come
            // back unchanged.
            value = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (value == 0) {
            return "零";
        }
        boolean negative = value < 0;
        value = Math.abs(value);
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        boolean needZero = false;
        while (value > 0) {
            // Example 100005: the low section 5 gives 五 and sets needZero. The next section, 10,
            // gets 零 in front and becomes 一十万, giving 一十万零五, which the 十 rule below turns into
            // 十万零五.
            int section = (int) (value % 10000);
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            String sectionText = sectionToChinese(section);
            if (section != 0) {
                result.insert(0, sectionText + SECTION_UNITS[sectionIndex]);
            }
            // A section below 1000 that is not the highest one, or an all-zero section above
            // non-zero lower sections, needs a single 零 in front of it.
            needZero = section < 1000 && (section > 0
                    || (result.length() > 0 && result.charAt(0) != DIGITS[0]));
            value /= 10000;
            sectionIndex++;
        }
        String text = result.toString();
        // 10 to 19 are read 十, 十一 ... rather than 一十, 一十一.
        if (text.startsWith("一十")) {
            text = text.substring(1);
        }
        return negative ? "负" + text : text;
    }

    private static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        int unitIndex = 0;
        // Starts true so trailing zeros write nothing; after a non-zero digit, a run of zeros
        // writes one 零. So 105 gives 一百零五 and 10 gives 一十.
        boolean zero = true;
        while (section > 0) {
            int digit = section % 10;
            if (digit == 0) {
                if (!zero) {
                    zero = true;
                    sb.insert(0, DIGITS[0]);
                }
            } else {
                zero = false;
                sb.insert(0, DIGITS[digit] + UNITS[unitIndex]);
            }
            unitIndex++;
            section /= 10;
        }
        return sb.toString();
    }
}
