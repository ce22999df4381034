/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j, so that names can be sorted
 * alphabetically. Characters in the common CJK range are replaced by their first listed reading.
 * Every other character is lowercased and kept in place.
 */
package org.zendeto.bsapp.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * 全拼，小写、不带声调，如"北京"为"beijing"；多音字取第一个读音；不是汉字的字符转为小写保留
     */
    public static String getPingYin(String input) {
        if (input == null) {
            return "";
        }
        // The output format is rebuilt on each call. WITH_V writes ü as "v", so 绿 comes out as
        // "lv".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder result = new StringBuilder();
        // Only leading and trailing whitespace is trimmed, so inner spaces stay: "北 京" gives "bei
        // jing".
        for (char c : input.trim().toCharArray()) {
            String[] pinyins = null;
            // The pattern covers only U+4E00 to U+9FA5. Ideographs outside that range skip
            // pinyin4j and are appended lowercased.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    LogUtils.e(PinyinUtils.class, "pinyin format error:" + e.getMessage());
                }
            }
            // A null or empty reading array, whether from no match or a format error, falls back
            // to appending the character itself, lowercased.
            if (pinyins != null && pinyins.length > 0) {
                result.append(pinyins[0]);
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }
}
