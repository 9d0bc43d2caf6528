/*
 * Tests the date helpers on DateUtils2's companion against the current clock, using "yyyy.MM.dd"
 * strings built relative to now.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** Expiry and countdown rules that the coupon and VIP screens read. */
public class DateUtils2Test {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Formats now plus an offset as a day string in that pattern, so -DAY gives yesterday and 0
     * gives today.
     */
    private static String day(long offsetMillis) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void aDateExpiresOnlyAfterItsWholeDay() {
        // Yesterday is expired and today is not, whatever the time of day: expiry starts only once
        // the named day is over.
        assertTrue(DateUtils2.Companion.isExpiredDate(day(-DAY)));
        assertFalse(DateUtils2.Companion.isExpiredDate(day(0)));
        assertFalse(DateUtils2.Companion.isExpiredDate(day(DAY)));
    }

    @Test
    public void unreadableDateCountsAsTodayAndSoNotExpired() {
        // A string that does not parse is treated as today, so it reads as not expired rather than
        // failing.
        assertFalse(DateUtils2.Companion.isExpiredDate("not a date"));
    }

    @Test
    public void daysUntilCountsCalendarDays() {
        assertEquals(1, DateUtils2.Companion.daysUntilDate(new Date(System.currentTimeMillis() + DAY)));
        // A day in the past gives -1, so the count is signed.
        assertEquals(-1, DateUtils2.Companion.daysUntilDate(new Date(System.currentTimeMillis() - DAY)));
    }

    @Test
    public void countdownPartsAreRemaindersOfTheSpan() {
        // For a span of 26 h 5 min 7 s, daysBetween gives 1 whole day, and the hour, minute and
        // second helpers give what is left within the next larger unit: 2 h, 5 min and 7 s.
        long span = 26L * 60 * 60 * 1000 + 5L * 60 * 1000 + 7000; // 1 day 2 h 5 min 7 s
        assertEquals(1, DateUtils2.Companion.daysBetween(0, span));
        assertEquals(2, DateUtils2.Companion.hoursBetween(0, span));
        assertEquals(5, DateUtils2.Companion.minutesBetween(0, span));
        assertEquals(7, DateUtils2.Companion.secondsBetween(0, span));
    }
}
