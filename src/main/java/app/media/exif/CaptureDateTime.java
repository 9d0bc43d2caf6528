/*
 * Stores a capture time as separate calendar fields and formats them with a pattern. The
 * no-argument constructor fills the fields from the current clock, while the int constructor
 * leaves them all at zero.
 */
package app.media.exif;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CaptureDateTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public CaptureDateTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, which matches what formatDateTime passes back to
        // Calendar.set.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    @JsonIgnore
    public final String formatDateTime(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        Date time = calendar.getTime();

        // A fixed US locale keeps digits and month names the same whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(time);
    }

    @Override
    public final String toString() {
        return formatDateTime("yyyy.MM.dd  HH:mm:ss");
    }

    /**
     * The argument is ignored, and the fields stay at zero instead of reading the clock.
     */
    public CaptureDateTime(int i) {}
}
