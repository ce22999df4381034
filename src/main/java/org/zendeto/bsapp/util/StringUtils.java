/*
 * Collects stateless static helpers for the app's text handling: display fallbacks that substitute
 * placeholder or resource text for missing values, joiners for industry, company and address
 * fields, number and byte-size formatting, form validation that shows one centered toast for the
 * first empty field, and conversions such as width folding, URL encoding and regex-based URL and
 * tag matching. Display helpers test fields with isEmpty, which treats only null and zero length
 * as missing, and isBlank, which also treats whitespace-only text as missing. Because the two are
 * mixed, a whitespace-only value may count as missing in one check and as present in the next.
 * Apart from two precompiled patterns nothing is kept between calls, and the throwing private
 * constructor leaves only static use.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zendeto.bsapp.R;

/**
 * 功能：字符串功能类
 *
 */
public class StringUtils {
    /**
     * 匹配{@link #isImgUrl(CharSequence)}的正则表达式
     */
    private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    /**
     * 匹配{@link #isVideoUrl(CharSequence)}的正则表达式
     */
    private static final Pattern VIDEO_URL = Pattern.compile(".*?(wmv|rm|rmvb|mpg|mpeg|3gp|mov|mp4|m4v|avi|mkv|flv)",
        Pattern.CASE_INSENSITIVE);

    /**
     * 私有构造函数，防止类被实例化
     */
    private StringUtils() {
        // Throwing here also stops instantiation through reflection, which a private constructor
        // alone would not.
        throw new RuntimeException("StringUtils cannot be initialized!");
    }

    /**
     * 根据图片的比例计算图片的高度
     *
     * @param whStr   格式:宽*高
     * @param reWidth 重新设置的宽
     * @return 新的高度
     */
    public static int calcPhotoHeight(String whStr, int reWidth) {
        // Splits on the first '*': for "800*600" and reWidth 400, width is 800, height 600 and the
        // result is 600 * (400 / 800f) = 300. Text without '*' skips parsing and returns -1, as
        // does any non-numeric part.
        int starPosition = whStr.indexOf("*");
        int height = -1;
        if (starPosition != -1) {
            try {
                int width = Integer.parseInt(whStr.substring(0, starPosition));
                height = Integer.parseInt(whStr.substring(starPosition + 1));
                // Float division by a zero width gives infinity, which the int cast turns into
                // Integer.MAX_VALUE, or into 0 when height is also 0 because 0 times infinity is
                // NaN.
                height = (int) (height * (reWidth * 1.0f / width));
            } catch (NumberFormatException e) {
                LogUtils.e(StringUtils.class, e.toString());
                return -1;
            }
        }
        return height;
    }

    /**
     * Only isEmpty is checked, so whitespace-only text is returned as it is rather than replaced
     * by the placeholder.
     */
    public static String showData(String msg){
        if(isEmpty(msg)){
            return "暂无";
        }
        return msg;
    }

    public static String showRequired(String required){
        if(isEmpty(required)){
            return "必填";
        }
        return required;
    }

    public static String showRequiredChoose(String required){
        if(isEmpty(required)){
            return "必选";
        }
        return required;
    }

    public static String showData2(String msg){
        if(isEmpty(msg)){
            return "";
        }
        return msg;
    }

    /**
     * Keeps only the first character and appends a fixed masked suffix, so "abc" becomes "a **".
     */
    public static String showEncodeName(String msg){
        if(isEmpty(msg)){
            return "暂无";
        }
        return msg.substring(0, 1) + " **";
    }

    public static String showMoney(double bigDecimal){
        // Only an exact 0.0 gets the free label; a tiny nonzero amount such as 0.001 goes to
        // CommonUtil for formatting.
        if(bigDecimal == 0){
            return "免费";
        }
        return CommonUtil.formatDoubleNumber(bigDecimal);
    }

    /**
     * The empty test uses isEmpty for industry but isBlank for the sub-industry, so ("", "  ")
     * yields the placeholder while ("IT", "  ") yields "IT/  "; with both filled, ("IT", "Web")
     * becomes "IT/Web".
     */
    public static String showIndustry(String industry, String sud_industry) {
        String trade = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            return "暂无";
        } else if (isEmpty(industry)) {
            trade = sud_industry;
        } else if (isEmpty(sud_industry)) {
            trade = industry;
        } else {
            trade = industry + "/" + sud_industry;
        }
        return trade;
    }

    /**
     * Uses the same conditions as the four-argument showIndustry3: the company-industry heading is
     * chosen only when the person's own pair is missing and the company pair is not, and the
     * representative heading covers both other cases.
     */
    public static String setIndustryTitle(String industry, String sud_industry, String companyIndustry, String companySubIndustry) {
        String title = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            if (isEmpty(companyIndustry) && isBlank(companySubIndustry)) {
                title = "代表行业";
            } else {
                title = "公司行业";
            }
        } else {
            title = "代表行业";
        }
        return title;
    }

    /**
     * Prefers the person's own pair over the company pair, and within a pair prefers the
     * sub-industry, falling back to the industry only when the sub-industry is empty; own ("", "")
     * with company ("Retail", "Grocery") gives "Grocery".
     */
    public static String showIndustry3(String industry, String sud_industry, String companyIndustry, String companySubIndustry) {
        String trade = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            if (isEmpty(companyIndustry) && isBlank(companySubIndustry)) {
                return "暂无";
            } else if (!isEmpty(companyIndustry) && !isEmpty(companySubIndustry)) {
                trade = companySubIndustry;
            } else if (isEmpty(companySubIndustry)) {
                trade = companyIndustry;
            } else {
                trade = companySubIndustry;
            }
        } else {
            if (isEmpty(industry) || isEmpty(sud_industry)) {
                if (isEmpty(sud_industry)) {
                    trade = industry;
                } else {
                    trade = sud_industry;
                }
            } else {
                trade = sud_industry;
            }
        }
        return trade;
    }

    /**
     * Same selection as the two-argument showIndustry3, but it returns "" instead of the
     * placeholder when both fields are missing.
     */
    public static String showIndustry4(String industry, String sud_industry) {
        String trade = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            return "";
        } else {
            if (isEmpty(industry) || isEmpty(sud_industry)) {
                if (isEmpty(sud_industry)) {
                    trade = industry;
                } else {
                    trade = sud_industry;
                }
            } else {
                trade = sud_industry;
            }
        }
        return trade;
    }

    /**
     * Single-pair form of the fallback above: the sub-industry when it has text, otherwise the
     * industry, otherwise the placeholder.
     */
    public static String showIndustry3(String industry, String sud_industry) {
        String trade = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            return "暂无";
        } else {
            if (isEmpty(industry) || isEmpty(sud_industry)) {
                if (isEmpty(sud_industry)) {
                    trade = industry;
                } else {
                    trade = sud_industry;
                }
            } else {
                trade = sud_industry;
            }
        }
        return trade;
    }

    /**
     * Joins with a slash like showIndustry, differing only in returning "" when both fields are
     * missing.
     */
    public static String showIndustry2(String industry, String sud_industry) {
        String trade = "";
        if (isEmpty(industry) && isBlank(sud_industry)) {
            return "";
        } else if (isEmpty(industry)) {
            trade = sud_industry;
        } else if (isEmpty(sud_industry)) {
            trade = industry;
        } else {
            trade = industry + "/" + sud_industry;
        }
        return trade;
    }

    /**
     * Puts the company first with a middle dot, so ("A", "B") gives "A · B"; either part alone is
     * returned unchanged.
     */
    public static String showCompanyAndPosition(String company, String position) {
        String cp = "";
        if (isEmpty(company) && isBlank(position)) {
            cp = "";
        } else if (isEmpty(company)) {
            cp = position;
        } else if (isEmpty(position)) {
            cp = company;
        } else {
            cp = company + " · " + position;
        }
        return cp;
    }

    /**
     * Reverses the order of showCompanyAndPosition and uses a bar, so ("A", "B") gives "B | A".
     */
    public static String showCompanyAndPosition2(String company, String position) {
        String title = "";
        if (isEmpty(company) && isBlank(position)) {
            title = "";
        } else if (isEmpty(company)) {
            title = position;
        } else if (isEmpty(position)) {
            title = company;
        } else {
            title = position + " | " + company;
        }
        return title;
    }

    /**
     * The fallback reads a string resource, so context must be non-null whenever intro is null or
     * empty.
     */
    public static String showIntro(Context context, String intro) {
        String letter = "";
        if (isEmpty(intro)) {
            letter = context.getString(R.string.no_intro_tip);
        } else {
            letter = intro;
        }
        return letter;
    }

    /**
     * Non-empty text gets a fixed prefix; empty text gets the resource fallback without that
     * prefix.
     */
    public static String showProvideRes(Context context, String res) {
        String letter = "";
        if (isEmpty(res)) {
            letter = context.getString(R.string.no_res_tip);
        } else {
            letter = "提供：" + res;
        }
        return letter;
    }

    public static String showCompany(Context context, String intro) {
        String letter = "";
        if (isEmpty(intro)) {
            letter = context.getString(R.string.no_company_tip);
        } else {
            letter = intro;
        }
        return letter;
    }

    /**
     * Returns "" only when all three parts are missing; otherwise missing parts become empty
     * segments while both slashes stay, so ("A", null, "C") gives "A//C".
     */
    public static String showAddress(String province, String city, String district){
        if (isEmpty(province) && isBlank(city) && isBlank(district)) {
            return "";
        }

        return nullStrToEmpty(province) + "/" + nullStrToEmpty(city) + "/" + nullStrToEmpty(district);
    }

    public static double keep2Decimal(double data){
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499999...,
        // rounds half-up to 2.67 rather than 2.68.
        BigDecimal bd = new BigDecimal(data);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Values below 10000, all negatives included, are formatted unscaled with the yuan suffix;
     * larger ones are scaled to units of ten thousand, so 123456 becomes 12.3456, is rounded
     * half-up to 12.35 and gets the ten-thousand suffix.
     */
    public static String changeWan2Decimal(double data){
        if(data < 10000){
            return CommonUtil.formatDoubleNumber(data) + "元";
        }
        BigDecimal bd = new BigDecimal(data / 10000);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return CommonUtil.formatDoubleNumber(bd.doubleValue()) + "万";
    }

    /**
     * Keeps the first 20 chars and adds "..." only when the text is longer than 20, so the result
     * has at most 23 chars.
     */
    public static String showResMax20(String data){
        if (isEmpty(data)) {
            return "";
        }

        if (data.length() > 20) {
            return data.substring(0, 20) + "...";
        }
        return data;
    }

    /**
     * Same scaling as changeWan2Decimal, but values below 10000 get no currency suffix.
     */
    public static String changeWanDecimal(double data){
        if(data < 10000){
            return CommonUtil.formatDoubleNumber(data);
        }
        BigDecimal bd = new BigDecimal(data / 10000);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return CommonUtil.formatDoubleNumber(bd.doubleValue()) + "万";
    }

    /**
     * Always scales, even small values: 5000 gives "0.5", because String.valueOf(double) drops
     * trailing zeros after the first decimal, and scaled results of 10^7 or more print in
     * scientific notation.
     */
    public static String changeStatWan(double data){
        BigDecimal bd = new BigDecimal(data / 10000);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bd.doubleValue());
    }

    /**
     * Pads to two digits, so 7 gives "07"; every value below 10, negatives included, gets the
     * leading zero, and three-digit values pass unchanged.
     */
    public static String changeTime(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

    /**
     * Null or whitespace-only content becomes ""; anything else gets exactly one trailing slash
     * appended.
     */
    public static String addDiagonal(String content) {
        if (isBlank(content)) {
            content = "";
        } else {
            content += "/";
        }
        return content;
    }

    public static String removeDiagonal(String content) {
        if (ValidationUtil.isEmpty(content)) {
            return "";
        }

        // Returns the text after the last slash: in "a/b/c" that slash is at 3, so end is 4 and
        // "c" is returned. With no slash, lastIndexOf gives -1, end becomes 0 and the whole string
        // comes back; a trailing slash yields "".
        int end = content.lastIndexOf("/");
        end++;
        if (end > 0) {
            return content.substring(end);
        }
        return content;
    }

    /**
     * 剪切新闻源前缀
     *
     * @param source 若这样的“网易新闻-自媒体”，则变为"网易新闻"
     * @return 剪切后的字符串
     */
    public static String clipNewsSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }

        // Cuts at the first hyphen, so a source with several hyphens keeps only its first segment,
        // and a leading hyphen gives "".
        int index = source.indexOf("-");
        if (index != -1) {
            return source.substring(0, index);
        }
        return source;
    }

    /**
     * 把photoSetId中的"|"替换为"/"，并只保留"|"前的4个字符
     *
     * @param photoSetId 若为"D2C5SAX|B7NPV6QeA"，则变成"5SAX/B7NPV6QeA"
     * @return 剪切后的结果，"|"前不足4个字符时返回null
     */
    public static String clipPhotoSetId(String photoSetId) {
        if (TextUtils.isEmpty(photoSetId)) {
            return photoSetId;
        }

        int index = photoSetId.indexOf("|");
        if (index >= 4) {
            // replace keeps the string length, so index still points at the converted slash and
            // substring(index - 4) keeps exactly four chars before it; an index below 4, including
            // -1 when there is no bar, gives null.
            return photoSetId.replace('|', '/').substring(index - 4);
        }

        return null;
    }

    /**
     * 把以/sdcard开头的文件路径转换为当前手机的SDCard路径：<br> 如“/sdcard/test.xml”转换成“/mnt/sdcard/test.xml”
     *
     * @param filePath 路径
     * @return 结果路径
     */
    public static String replaceFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // 尽可能的把默认SDCard目录转换成当前手机的SDCard目录
        if (filePath.startsWith("/sdcard") && SDCardUtils.getRootPath() != null) {
            // replaceFirst reads "/sdcard" as a regular expression and the root path as a
            // replacement string, in which '$' and '\' are special; the colon replacement then
            // turns every ':' anywhere in the result into a separator.
            String str = filePath.replaceFirst("/sdcard", SDCardUtils.getRootPath())
                .replace(":", File.separator);
            return str;
        }
        return filePath;
    }

    /**
     * 判断字符串是否为null或全为空白字符
     *
     * @param str 字符串
     * @return true / false
     */
    public static boolean isBlank(String str) {
        // trim strips every char up to U+0020, so control characters count as blank while
        // non-breaking and ideographic spaces do not.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串是否不为null且长度不为0
     */
    public static boolean isNotEmpty(final String str) {
        return !isEmpty(str);
    }

    /**
     * 判断多个字符串是否都不为null且长度不为0
     */
    public static boolean isNotEmpty(final String... strs) {
        // An empty argument list returns true; a call with a single String binds to the
        // one-argument overload instead.
        boolean isNotEmpty = true;

        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }

        return isNotEmpty;
    }

    /**
     * CharSequence的长度，与{@link String#length()}类似
     */
    public static int length(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * 将null转为长度为0的字符串
     */
    public static String nullStrToEmpty(Object str) {
        return str == null ? "" : (str instanceof String ? (String) str : str.toString());
    }

    /**
     * 验证文本框长度
     *
     * @param text       the text content
     * @param byteCount  最大字数
     * @param viewName   控件名称
     * @param context    Context对象
     * @return 通过返回true
     */
    public static boolean validTextLength(String text, int byteCount, String viewName, Context context) {
        // The limit is compared against String.length(), the count of UTF-16 units; null and empty
        // share the same message.
        if (text == null || text.length() == 0) {
            ToastUtils.showShortCenterToast(context, viewName + "不能为空！");
            return false;
        }
        else if (text.length() > byteCount) {
            ToastUtils.showShortCenterToast(context, viewName + "字数不能超过" + byteCount);
            return false;
        }

        return true;
    }

    /**
     * 验证文本框内容是否为空
     *
     * @param planName 名称
     * @param viewName 控件名称
     * @param context  Context对象
     * @return 为空返回false
     */
    public static boolean validText(String planName, String viewName, Context context) {
        if (isBlank(planName)) {
            ToastUtils.showShortCenterToast(context, viewName + "不能为空！");
            return false;
        }

        return true;
    }

    /**
     * 验证文本框内容是否为空
     *
     * @param controlTexts 控件内容
     * @param viewNames    控件名称
     * @param context      Context对象
     * @return 为空返回false
     */
    public static boolean validText(String[] controlTexts, String[] viewNames, Context context) {
        if (controlTexts == null || viewNames == null) {
            return false;
        }

        // viewNames must be at least as long as controlTexts. Besides blank text, a field still
        // showing the required or required-choose resource text counts as unfilled, and only the
        // first such field is reported.
        for (int i = 0; i < controlTexts.length; i++) {
            if (isBlank(controlTexts[i]) || controlTexts[i].equals(context.getString(R.string.required))
                    || controlTexts[i].equals(context.getString(R.string.required_choose))) {
                ToastUtils.showShortCenterToast(context, viewNames[i] + "不能为空！");
                return false;
            }
        }

        return true;
    }

    /**
     * 验证弹框内必填项数据
     *
     * @param context Context对象
     * @param textNamesObject 必填项名称，可为字符串资源id或任意对象
     * @param texts 需验证的控件
     * @return 有必填项为空返回false
     */
    public static boolean validText(final Context context, Object[] textNamesObject, TextView... texts) {
        // A null names array becomes an empty one, so no labels are resolved and the String[]
        // overload uses its generic message for any blank field.
        String[] textNames = null;
        if (textNamesObject == null) {
            textNames = new String[0];
        } else {
            textNames = new String[textNamesObject.length];
        }

        final String[] finalTextNames = textNames;

        Observable
                .range(0, finalTextNames.length)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        // Integers are treated as string resource ids and looked up; anything else
                        // is labelled by its toString. The range subscription runs synchronously
                        // on the calling thread, so every slot is filled before the call below.
                        Object obj = textNamesObject[o];
                        if (obj instanceof Integer) {
                            finalTextNames[o] = context.getResources().getString((Integer) obj);
                        } else {
                            finalTextNames[o] = obj.toString();
                        }
                    }
                });

        // textNames is declared String[], so this binds to the more specific String[] overload
        // instead of calling this method again.
        return validText(context, textNames, texts);
    }

    /**
     * <br>说明：验证所有必填项数据是否为空
     * @param context Context对象
     * @param labels 弹框必填项提示数据
     * @param texts 需验证的控件
     * @return 有必填项为空返回false
     */
    public static boolean validText(Context context, String[] labels, TextView... texts) {
        // A null TextView array passes. Fields are checked in order, and the first blank one stops
        // the loop after one toast, which uses its label when labels has an entry at that index.
        if (texts == null) {
            return true;
        }
        if(labels == null) {
            labels = new String[]{};
        }
        for (int i = 0; i < texts.length; i++) {
            TextView tv = texts[i];
            if (isBlank(tv.getText().toString())) {
                if (i < labels.length) {
                    ToastUtils.showShortCenterToast(context, labels[i] + "不能为空！");
                } else {
                    ToastUtils.showShortCenterToast(context, "必填项不能为空！");
                }

                return false;
            }
        }
        return true;
    }


    /**
     * 验证需求资源信息内容是否为空
     *
     * @param controlTexts 控件显示内容
     * @param viewNames    控件名称
     * @param context      Context对象
     * @return 为空返回false
     */
    public static boolean validRublishRes(String[] controlTexts, String[] viewNames, Context context) {
        if (controlTexts == null || viewNames == null) {
            return false;
        }

        // Same rule as validText over arrays, except that the need-placeholder resource text is
        // also rejected.
        for (int i = 0; i < controlTexts.length; i++) {
            if (isBlank(controlTexts[i]) || (controlTexts[i]).equals(context.getString(R.string.i_need))
                    || controlTexts[i].equals(context.getString(R.string.required))
                    || controlTexts[i].equals(context.getString(R.string.required_choose))) {
                ToastUtils.showShortCenterToast(context, viewNames[i] + "不能为空！");
                return false;
            }
        }

        return true;
    }

    /**
     * 返回格式化后的字节数
     */
    public static String getPrintSize(long size) {
        // Integer division truncates at each step. An input of 1572864 bytes becomes 1536 in kb
        // and 1 in MB, so the MB branch computes 1536 * 100 / 1024 = 150 and prints "1.50MB"; the
        // remainder is zero-padded, so 105 prints as "1.05".
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }

        long kb = size;
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }

        if (size < 1024) {
            size = kb * 100 / 1024;
            return String.valueOf((size / 100)) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "MB";
        } else {
            // Past 1024 MB the hundredths come from the MB count instead, so 1610612736 bytes
            // gives 1536 MB, then 150, then "1.50GB".
            size = size * 100 / 1024;
            return String.valueOf((size / 100)) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
        }
    }

    /**
     * Returns false without any toast when the text is null, blank or still equal to one of the
     * two placeholder resources.
     */
    public static boolean validTextNoEmpty(String viewName, Context context) {
        if (viewName == null || viewName == null) {
            return false;
        }

        if (isBlank(viewName)
                || (viewName).equals(context.getString(R.string.required))
                || (viewName).equals(context.getString(R.string.required_choose))) {
            return false;
        }
        return true;
    }

    /**
     * 首字母大写
     *
     * @param s 字符串
     * @return 首字母大写之后的字符串
     */
    public static String capitalizeFirstLetter(String s) {
        if (isEmpty(s)) {
            return s;
        }
        char c = s.charAt(0);
        // Non-letters and letters already in upper case return the original instance.
        if (!Character.isLetter(c) || Character.isUpperCase(c)) {
            return s;
        }
        return new StringBuilder(s.length()).append(Character.toUpperCase(c)).append(s.substring(1)).toString();
    }

    /**
     * 编码成utf-8
     *
     * @param string 字符串
     * @return utf-8编码后的字符串
     */
    public static String utf8Encode(String string) {
        // getBytes uses the platform default charset; under UTF-8 the byte count differs from the
        // length only when a non-ASCII char is present, so pure ASCII text, spaces and '&'
        // included, is returned without encoding.
        if (!isEmpty(string) && string.getBytes().length != string.length()) {
            try {
                return URLEncoder.encode(string, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return string;
    }

    /**
     * 尝试编码成utf-8
     */
    public static String utf8Encode(String string, String defaultReturn) {
        // Same test as above; an encoding failure returns defaultReturn instead of throwing.
        if (!isEmpty(string) && string.getBytes().length != string.length()) {
            try {
                return URLEncoder.encode(string, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return defaultReturn;
            }
        }
        return string;
    }

    /**
     * 获取html中href内部的html文本
     *
     * @param href html href标签
     * @return href内部的html文本
     */
    public static String getHrefInnerHtml(String href) {
        if (isEmpty(href)) {
            return "";
        }

        // 正则表达式定义
        String hrefReg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        // matches() must cover the whole input and '.' excludes line breaks, so multi-line input
        // returns unchanged; the greedy leading .* backtracks only as far as needed, so with
        // several anchors the text of the last one is returned.
        Pattern hrefPattern = Pattern.compile(hrefReg, Pattern.CASE_INSENSITIVE);
        Matcher hrefMatcher = hrefPattern.matcher(href);
        if (hrefMatcher.matches()) {
            // 获取href里面的HTML文本
            return hrefMatcher.group(1);
        }
        return href;
    }

    /**
     * 去除html转义字符
     *
     * @param html html
     * @return 去除html转义字符串
     */
    public static String htmlEscapeCharsToString(String html) {
        // &amp; is replaced after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and not "<".
        return !isEmpty(html) ? html.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&").replaceAll("&quot;", "\"") : html;
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String fullWidthToHalfWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // U+FF01..U+FF5E mirror ASCII 0x21..0x7E at an offset of 0xFEE0, which is 65248,
                // so fullwidth 'Ａ' (U+FF21) becomes 'A' (U+0041); the ideographic space U+3000
                // lies outside that block and is mapped separately above.
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串
     */
    public static String halfWidthToFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] >= '!' && c[i] <= '~') {
                // Inverse of fullWidthToHalfWidth: '!' through '~' shift up by 65248, and the
                // ASCII space becomes U+3000.
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 根据指定格式生成字符串，使用ENGLISH语言环境
     *
     * @param format 字符串
     * @param args   格式参数
     * @return 格式化后的字符串
     * @see String#format(String, Object...)
     */
    public static String formatString(String format, Object... args) {
        // Fixing the locale keeps '.' as the decimal separator and ASCII digits whatever the
        // device language.
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * 字节单位转换
     *
     * @param value 字节单位数字
     * @return 转换后的单位大小
     */
    public static String convertSpeed(long value) {
        // Thresholds are binary multiples, and above 100 units the decimal is dropped, so 150 KiB
        // prints "150 K" while 1.5 KiB prints "1.5 K"; String.format here uses the default locale,
        // so the separator may be a comma.
        if (value >= 1024 * 1024 * 1024) {
            return String.format("%.1f G", value / (float) (1024 * 1024 * 1024));
        } else if (value >= 1024 * 1024) {
            float v = value / (float) (1024 * 1024);
            return String.format(v > 100 ? "%.0f M" : "%.1f M", v);
        } else if (value >= 1024) {
            float v = value / (float) 1024;
            return String.format(v > 100 ? "%.0f K" : "%.1f K", v);
        } else {
            return String.format("%d B", value);
        }
    }

    /**
     * 字节单位转换(不含B单位)
     *
     * @param value 字节单位数字
     * @return 转换后的单位大小
     */
    public static String convertStorageNoB(long value) {
        // Same thresholds and rounding as convertSpeed, with the unit letters attached without a
        // space.
        if (value >= 1024 * 1024 * 1024) {
            return String.format("%.1fGB", value / (float) (1024 * 1024 * 1024));
        } else if (value >= 1024 * 1024) {
            float v = value / (float) (1024 * 1024);
            return String.format(v > 100 ? "%.0fMB" : "%.1fMB", v);
        } else if (value >= 1024) {
            float v = value / (float) 1024;
            return String.format(v > 100 ? "%.0fKB" : "%.1fKB", v);
        } else {
            return String.format("%dB", value);
        }
    }

    /**
     * 获取带后缀的文件名称
     *
     * @param string 文件路径
     * @return 带后缀的文件名称
     */
    public static String clipFileName(String string) {
        // A path without any slash, even a bare file name, returns null; a trailing slash returns
        // "".
        int index = string.lastIndexOf("/");
        if (index != -1) {
            return string.substring(index + 1);
        }
        return null;
    }

    /**
     * 判断字符串是否是一个图片的Url，判断基准：<br>
     * 以gif、jpeg、png等图片后缀结尾的字符串返回true
     */
    public static boolean isImgUrl(CharSequence url) {
        if (isEmpty(url)) {
            return false;
        }
        // matches() requires the whole string to end in one of the extensions, with no dot
        // required before it; unlike VIDEO_URL this pattern is case-sensitive, so "a.PNG" fails.
        return IMG_URL.matcher(url).matches();
    }

    /**
     * 判断字符串是否是一个视频的Url，判断基准：<br>
     * 以wmv、rm、rmvb、avi等视频后缀结尾的字符串返回true
     */
    public static boolean isVideoUrl(CharSequence url) {
        if (isEmpty(url)) {
            return false;
        }
        return VIDEO_URL.matcher(url).matches();
    }

    /**
     * string是否包含substring
     */
    public static boolean contains(String string, String substring) {
        // Empty string returns false, even for an empty substring.
        if (isEmpty(string)) {
            return false;
        }
        return string.contains(substring);
    }

    public static long exportNumber(String material) {
        // Strips every non-digit and parses the rest, so "a12-b3" gives 123 with the sign dropped.
        // Input without digits makes BigInteger throw NumberFormatException, and longValue keeps
        // only the low 64 bits of a number too large for long.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(material);
        String number = m.replaceAll("");
        BigInteger b = new BigInteger(number);
        return b.longValue();
    }

    /**
     * 生成32位UUID(无横杠)
     *
     * @return 32位UUID(无横杠)
     */
    public static String get32UUID() {
        // The 36-char random UUID string minus its four hyphens leaves 32 hex chars.
        String s = UUID.randomUUID().toString();
        return s.replaceAll("-", "");
    }

    /**
     * <br>说明：电话号码脱敏，电话号码通常都是11位 前三后四 故替换中间 4-7  位 即可
     */
    public static String maskPhone(String phones) {
        String xinghao="";
                // Builds four asterisks and keeps chars 0 to 2 and 7 onward, so "12345678901"
                // becomes "123****8901"; input shorter than 7 chars throws
                // StringIndexOutOfBoundsException.
                for(int i=0;i<4;i++){
                    xinghao += "*";
                }
                //目标字符串
        return phones.substring(0, 3) + xinghao + phones.substring(7);
    }

    /**
     * <br>说明：字符串是否是空，不是空，返回原字符串，是空，返回字符串 defaultStr
     * @param str 原字符串
     * @param defaultStr 当str 为空时的替换字符串
     */
    public static String replaceEmptyStr(String str, String defaultStr) {
        if (StringUtils.isEmpty(str)) {
            return defaultStr;
        }
        return str;
    }

    /**
     * <br>说明：list里是字符串时，转换为使用“,” 分隔的字符串
     */
    public static String list2StringWith(List list) {
        return list2StringWith(list, ",");
    }

    /**
     * <br>说明：list里是字符串时，转换为使用“separator” 分隔的字符串
     * @param separator 分隔的字符
     */
    public static String list2StringWith(List list, String separator) {
        String ret = "";
        if (ValidationUtil.isEmpty(list)) {
            return ret;
        }
        for (Object str : list) {
            // Every element gets a leading separator, and then the first occurrence is stripped:
            // ["a", "b"] builds ",a,b" and becomes "a,b".
            ret += separator + str.toString();
        }
        // replaceFirst reads separator as a regular expression, so the leading copy is removed
        // only when that expression matches the separator's own literal text.
        ret = ret.replaceFirst(separator, "");
        return ret;
    }

}
