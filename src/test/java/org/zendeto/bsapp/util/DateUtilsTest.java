package org.zendeto.bsapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The date rules as their callers use them: the start ad's time range (SplashActivity.getShowAD), the
 * "within seven days" groups of the share and visitor records, the date picker checks of publishing a
 * resource, the birthday and the homework button, the ad frequency and the day headers, and the
 * relative times of the lists.
 */
public class DateUtilsTest {

    /** SplashActivity.getShowAD: an ad shows from its start to its end, both included. */
    @Test
    public void startAdRangeIncludesBothEnds() {
        String start = "2024-05-01 08:00:00";
        String end = "2024-05-31 20:00:00";
        assertTrue(DateUtils.belongDateRange("2024-05-01 08:00:00", start, end));
        assertTrue(DateUtils.belongDateRange("2024-05-31 20:00:00", start, end));
        assertFalse(DateUtils.belongDateRange("2024-05-01 07:59:59", start, end));
        assertFalse(DateUtils.belongDateRange("2024-05-31 20:00:01", start, end));
        // An end given as a day covers that whole day.
        assertTrue(DateUtils.belongDateRange("2024-05-31 23:59:59", start, "2024-05-31"));
        assertFalse(DateUtils.belongDateRange("2024-06-01 00:00:00", start, "2024-05-31"));
        // An ad without an end date is never in range.
        assertFalse(DateUtils.belongDateRange("2024-05-10 10:00:00", start, null));
    }

    /** The share and visitor record adapters: today is "recent" up to getEndDate(createDate, 7). */
    @Test
    public void recordsAreRecentForSevenDays() {
        String created = "2024-12-28 08:00:00";
        String end = DateUtils.getEndDate(created, 7);
        assertEquals("2025-01-04 08:00:00", end);
        assertTrue(DateUtils.belongDateRange("2024-12-28", created, end));
        assertTrue(DateUtils.belongDateRange("2025-01-04", created, end));
        assertFalse(DateUtils.belongDateRange("2025-01-05", created, end));
    }

    /**
     * PublishResoureActivity: a picked expiry day must be after today and at most three months away; the
     * expiry tags (R.array.expired_date) give dates from today. ExerciseResourceCollectActivity rejects a
     * birthday after today; CourseAdapter shows the homework button from the day after the class.
     */
    @Test
    public void pickedDatesAndExpiryTags() {
        String today = DateUtils.getCurrentDay();
        assertFalse(DateUtils.beginCompareEnd(today, today));
        assertTrue(DateUtils.beginCompareEnd(today, day(Calendar.DAY_OF_MONTH, 1)));

        assertEquals(day(Calendar.DAY_OF_MONTH, 7), DateUtils.getExpiredDate("一周"));
        assertEquals(day(Calendar.MONTH, 1), DateUtils.getExpiredDate("1个月"));
        assertEquals(day(Calendar.MONTH, 3), DateUtils.getExpiredDate("3个月"));
        assertTrue(DateUtils.belong3Month(DateUtils.getExpiredDate("3个月")));
        Calendar tooLate = Calendar.getInstance();
        tooLate.add(Calendar.MONTH, 3);
        tooLate.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(DateUtils.belong3Month(DateUtils.date2String(tooLate.getTimeInMillis(), "yyyy-MM-dd")));
        // A day picked in the calendar stays as it is.
        assertEquals("2024-07-01", DateUtils.getExpiredDate("2024-07-01"));

        assertFalse(DateUtils.beginCompareEnd("2024-05-01 14:00:00", "2024-05-01"));
        assertTrue(DateUtils.beginCompareEnd("2024-05-01 14:00:00", "2024-05-02"));
    }

    /**
     * AdManager counts whole days between "yyyy-MM-dd" days (0 = shown today); the message and point
     * lists give all records of one day the same header id; ThoughtPresenter matches today's class.
     */
    @Test
    public void daysCountAsWholeDays() {
        assertEquals(0, DateUtils.getCompareDays("2024-05-04", "2024-05-04"));
        assertEquals(3, DateUtils.getCompareDays("2024-05-01", "2024-05-04"));
        assertEquals(DateUtils.convert2long("2024-05-01 00:00:00"), DateUtils.convert2long("2024-05-01 23:59:59"));
        assertNotEquals(DateUtils.convert2long("2024-05-01 23:59:59"), DateUtils.convert2long("2024-05-02 00:00:00"));
        assertTrue(DateUtils.equal("2024-05-01", "2024-05-01 18:30:00"));
        assertFalse(DateUtils.equal("2024-05-01", "2024-05-02 00:00:00"));
    }

    /** The lists show times relative to now. */
    @Test
    public void relativeTimes() {
        long now = System.currentTimeMillis();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        assertEquals("刚刚", DateUtils.changeFormatTime(DateUtils.date2String(now - 10_000L, pattern)));
        assertEquals("5分钟前", DateUtils.changeFormatTime(DateUtils.date2String(now - 5 * 60_000L - 1000L, pattern)));
        Calendar yesterdayNoon = Calendar.getInstance();
        yesterdayNoon.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayNoon.set(Calendar.HOUR_OF_DAY, 12);
        yesterdayNoon.set(Calendar.MINUTE, 0);
        assertEquals("昨天 12:00", DateUtils.changeFormatTime(DateUtils.date2String(yesterdayNoon.getTimeInMillis(), pattern)));
        assertEquals("2020-03-04", DateUtils.changeFormatTime("2020-03-04 05:06:07"));
    }

    /** Today moved by the given amount, as "yyyy-MM-dd". */
    private static String day(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return DateUtils.date2String(c.getTimeInMillis(), "yyyy-MM-dd");
    }
}
