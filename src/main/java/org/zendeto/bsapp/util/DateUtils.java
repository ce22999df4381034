/*
 * Parses the app's date strings against a fixed list of patterns and turns them into display text,
 * comparisons and derived dates. patternIndex picks the first pattern that reads the trimmed text,
 * parse builds the Date with it, and hasTime tells whether that pattern carried a time. The
 * comparison methods use hasTime to fall back to whole days through startOfDay. Unparseable input
 * gives 0, false, "" or the text unchanged, depending on the method. Formatters are created per
 * call, so no SimpleDateFormat instance is shared, and calendar math uses the device's default
 * time zone.
 */
package org.zendeto.bsapp.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。
 * 接口返回的日期为"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-dd"格式的字符串；本地产生的日期（getCurrentDay、formatDate）
 * 为"yyyy-MM-dd"。比较时只要有一方没有时间部分，就按天比较。
 */
public class DateUtils {

    public static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * 依次尝试的解析格式，带时间的在前
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd"
    };

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDay() {
        return date2String(System.currentTimeMillis(), FORMAT_DATE);
    }

    /**
     * 日期选择器的年月日（月份从1开始）转为 yyyy-MM-dd
     */
    public static String formatDate(int year, int month, int day) {
        // Each field is zero-padded, so month 3 and day 7 become "03" and "07". The month must
        // already be 1-based, since no offset is added.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    public static String date2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 时间戳（毫秒），无法解析时返回0
     */
    public static long time2Long(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 所在日期零点的时间戳，同一天的时间得到相同的值；无法解析时返回0
     */
    public static long convert2long(String date) {
        Date d = parse(date);
        return d == null ? 0 : startOfDay(d).getTimeInMillis();
    }

    /**
     * 去掉当天时间部分后的时间戳，同一天的记录得到相同的值（用作按日期分组的头部id）；无法解析时返回0
     */
    public static long convert2longNoDay(String date) {
        return convert2long(date);
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、昨天 HH:mm，今年内 MM-dd HH:mm，更早 yyyy-MM-dd。无法解析时原样返回。
     */
    public static String changeFormatTime(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        long now = System.currentTimeMillis();
        long diff = now - d.getTime();
        if (diff < MINUTE) {
            // Also covers times slightly in the future, from a server clock ahead of the phone.
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // A time 90 minutes ago that is still today gives diff/HOUR = 1, so "1小时前"; hours are
        // truncated, not rounded. A time before today's midnight but within the 24 hours before it
        // shows as yesterday.
        Calendar today = startOfDay(new Date(now));
        if (d.getTime() >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        if (d.getTime() >= today.getTimeInMillis() - DAY) {
            return "昨天 " + date2String(d.getTime(), "HH:mm");
        }
        // Older times in the same calendar year keep month, day and time; earlier years show only
        // the date.
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return date2String(d.getTime(), "MM-dd HH:mm");
        }
        return date2String(d.getTime(), FORMAT_DATE);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDayFormat(String date) {
        return format(date, FORMAT_DATE);
    }

    /**
     * 分组头部显示的日期 MM月dd日
     */
    public static String getMonthFormat(String date) {
        return format(date, "MM月dd日");
    }

    /**
     * yyyy年MM月
     */
    public static String changeYYmm(String date) {
        return format(date, "yyyy年MM月");
    }

    /**
     * 只取时间 HH:mm
     */
    public static String dateStr2HHmm(String date) {
        return format(date, "HH:mm");
    }

    /**
     * 去掉时间 yyyy-MM-dd
     */
    public static String strWithoutTime(String date) {
        return format(date, FORMAT_DATE);
    }

    /**
     * 去掉年份和时间 MM-dd
     */
    public static String strWithoutTimeAndYear(String date) {
        return format(date, "MM-dd");
    }

    /**
     * 去掉秒 yyyy-MM-dd HH:mm
     */
    public static String strWithoutSecond(String date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 年份 yyyy
     */
    public static String getYear(String date) {
        return format(date, "yyyy");
    }

    /**
     * 月日 MM-dd
     */
    public static String getTime(String date) {
        return format(date, "MM-dd");
    }

    /**
     * date加上days天，按date原来的格式返回；无法解析时返回""
     */
    public static String getEndDate(String date, int days) {
        // The pattern index is kept so the result uses the input's own layout: a date-only string
        // stays date-only and a string with seconds keeps its seconds.
        int index = patternIndex(date);
        if (index < 0) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        // parse cannot return null here because patternIndex already matched the same text.
        c.setTime(parse(date));
        c.add(Calendar.DAY_OF_MONTH, days);
        // The ISO 'T' separator is replaced by a space, so an input with T comes back in the
        // space-separated form.
        return date2String(c.getTimeInMillis(), PARSE_PATTERNS[index].replace("'T'", " "));
    }

    /**
     * now是否在[start, end]之内（含两端）。任一方没有时间部分时按天比较；无法解析时返回false
     */
    public static boolean belongDateRange(String now, String start, String end) {
        Date n = parse(now);
        Date s = parse(start);
        Date e = parse(end);
        if (n == null || s == null || e == null) {
            return false;
        }
        // If any of the three lacks a time, all are cut to midnight. So a date-only now counts as
        // inside a range that starts at 18:00 the same day, even though its midnight is earlier
        // than that start.
        if (!hasTime(now) || !hasTime(start) || !hasTime(end)) {
            long day = startOfDay(n).getTimeInMillis();
            return day >= startOfDay(s).getTimeInMillis() && day <= startOfDay(e).getTimeInMillis();
        }
        return n.getTime() >= s.getTime() && n.getTime() <= e.getTime();
    }

    /**
     * begin是否早于end（不含相等）。任一方没有时间部分时按天比较；无法解析时返回false
     */
    public static boolean beginCompareEnd(String begin, String end) {
        Date b = parse(begin);
        Date e = parse(end);
        if (b == null || e == null) {
            return false;
        }
        if (!hasTime(begin) || !hasTime(end)) {
            // Equal days give false, so when either side has no time, a start and end on the same
            // date do not count as "before".
            return startOfDay(b).getTimeInMillis() < startOfDay(e).getTimeInMillis();
        }
        return b.getTime() < e.getTime();
    }

    /**
     * 是否是同一天
     */
    public static boolean equal(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        return startOfDay(d1).getTimeInMillis() == startOfDay(d2).getTimeInMillis();
    }

    /**
     * 从start到end相隔的天数（end在后为正）；无法解析时返回0
     */
    public static int getCompareDays(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null) {
            return 0;
        }
        // From 23:00 one day to 01:00 the next gives 1, since both are cut to midnight first.
        long diff = startOfDay(e).getTimeInMillis() - startOfDay(s).getTimeInMillis();
        // Rounded, so a day that is 23 or 25 hours long across a clock change still counts as one.
        return (int) Math.round(diff / (double) DAY);
    }

    /**
     * date是否在今天起3个月之内（含当天）
     */
    public static boolean belong3Month(String date) {
        Date d = parse(date);
        if (d == null) {
            return false;
        }
        // The limit is today's midnight plus three calendar months, and only this upper bound is
        // checked.
        Calendar limit = startOfDay(new Date());
        limit.add(Calendar.MONTH, 3);
        return startOfDay(d).getTimeInMillis() <= limit.getTimeInMillis();
    }

    /**
     * 本周是今年的第几周
     */
    public static int getWeekOfYear() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 秒数转为 HH:mm:ss
     */
    public static String secToTime(int seconds) {
        // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, "01:02:05"; hours above 99 print
        // with more digits.
        if (seconds <= 0) {
            return "00:00:00";
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 有效期标签（如"一周"、"1个月"、"三个月"、"半年"、"15天"）转为从今天算起的到期日期 yyyy-MM-dd。
     * 无法识别的标签原样返回。
     */
    public static String getExpiredDate(String tag) {
        if (ValidationUtil.isEmpty(tag)) {
            return "";
        }
        // A tag that already is a date (picked from the calendar) stays as it is.
        if (parse(tag) != null) {
            return tag;
        }
        Calendar c = startOfDay(new Date());
        // This is checked before parseCount because "半" is not a numeral: parseCount would return
        // 1 and the 年 branch would add a whole year.
        if (tag.contains("半年")) {
            c.add(Calendar.MONTH, 6);
            return date2String(c.getTimeInMillis(), FORMAT_DATE);
        }
        int count = parseCount(tag);
        // A count of zero, as from "0天", or digits too large for an int (which parse to 0) leaves
        // the tag unchanged.
        if (count <= 0) {
            return tag;
        }
        // Units are tested in the order year, month, week, day. "三个月" gives count 3 and adds three
        // months; "一周" adds 7 days.
        if (tag.contains("年")) {
            c.add(Calendar.YEAR, count);
        } else if (tag.contains("月")) {
            c.add(Calendar.MONTH, count);
        } else if (tag.contains("周") || tag.contains("星期")) {
            c.add(Calendar.DAY_OF_MONTH, count * 7);
        } else if (tag.contains("天") || tag.contains("日")) {
            c.add(Calendar.DAY_OF_MONTH, count);
        } else {
            return tag;
        }
        return date2String(c.getTimeInMillis(), FORMAT_DATE);
    }

    /**
     * 标签中的数量：阿拉伯数字或"一"到"十二"的中文数字，没有数字时（如"一周"以外的"周"）按1算
     */
    private static int parseCount(String tag) {
        StringBuilder digits = new StringBuilder();
        // Only the first run of digits counts, so "15天" gives 15.
        for (char ch : tag.toCharArray()) {
            if (ch >= '0' && ch <= '9') {
                digits.append(ch);
            } else if (digits.length() > 0) {
                break;
            }
        }
        if (digits.length() > 0) {
            try {
                return Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        // The two arrays are matched by index and must stay the same length; "两" is a second
        // spelling of 2.
        String chinese = "一二两三四五六七八九";
        int[] values = {1, 2, 2, 3, 4, 5, 6, 7, 8, 9};
        int result = 0;
        boolean found = false;
        for (int i = 0; i < tag.length(); i++) {
            char ch = tag.charAt(i);
            int idx = chinese.indexOf(ch);
            if (idx >= 0) {
                result = result + values[idx];
                found = true;
            } else if (ch == '十') {
                // "十" alone is 10, "十二" is 12, "二十" is 20.
                result = (result == 0 ? 1 : result) * 10;
                found = true;
            } else if (found) {
                break;
            }
        }
        // A tag with no numeral at all, such as "周", counts as 1.
        return found ? result : 1;
    }

    private static String format(String date, String pattern) {
        Date d = parse(date);
        if (d == null) {
            // Unparseable text is returned as given, so callers show the raw string instead of an
            // empty field.
            return date == null ? "" : date;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    private static boolean hasTime(String date) {
        int index = patternIndex(date);
        // A pattern counts as timed when it contains HH, so the patterns without seconds count
        // too.
        return index >= 0 && PARSE_PATTERNS[index].contains("HH");
    }

    private static int patternIndex(String date) {
        if (date == null) {
            return -1;
        }
        String text = date.trim();
        // Patterns are tried in list order and the first match wins. Timed ones come first because
        // a date-only pattern would also accept the date part of a timed string (the space after
        // it is not a digit), and hasTime would then report no time.
        for (int i = 0; i < PARSE_PATTERNS.length; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat(PARSE_PATTERNS[i], Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = sdf.parse(text, pos);
            // The date part must be followed by nothing or by more time text (for example
            // milliseconds), never by other characters of the date itself.
            if (d != null && (pos.getIndex() == text.length() || !Character.isDigit(text.charAt(pos.getIndex())))) {
                return i;
            }
        }
        return -1;
    }

    private static Date parse(String date) {
        int index = patternIndex(date);
        if (index < 0) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(PARSE_PATTERNS[index], Locale.CHINA);
            sdf.setLenient(false);
            return sdf.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date keeps its default time zone day and has hour, minute, second and millisecond
     * zeroed, so all times on the same day map to one value.
     */
    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
