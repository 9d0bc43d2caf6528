/*
 * Precomputed value lists for a date and time picker: years 1948 to 2030, month indexes 0 to 11, a
 * day list for each month, hours 0 to 23, and minutes and seconds 0 to 59. Everything is built
 * once in the constructor and only read afterwards. DateOptionsHolder gives one shared instance,
 * created the first time the holder class is used.
 */
package ui.dateselector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class DateOptions {
    public final ArrayList<Integer> years = new ArrayList<>();
    public final ArrayList<Integer> months = new ArrayList<>();
    public final HashMap daysByMonth = new HashMap();
    public final ArrayList<Integer> hours = new ArrayList<>();
    public final ArrayList<Integer> minutes = new ArrayList<>();
    public final ArrayList<Integer> seconds = new ArrayList<>();

    public static final class DateOptionsHolder {
        public static final DateOptions INSTANCE = new DateOptions();
    }

    public DateOptions() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // Both ends are included, so there are 83 years.
        for (int i = 1948; i <= 2030; i++) {
            this.years.add(i);
        }
        for (int i2 = 0; i2 <= 11; i2++) {
            this.months.add(i2);
            HashMap hashMap = this.daysByMonth;
            // Each month key is new on its one pass, so a fresh list is always created here.
            List list = (List) hashMap.get(i2);
            if (list == null) {
                list = new ArrayList();
                hashMap.put(i2, list);
            }
            // The month index is set on the calendar, which keeps the current date's other fields.
            // The range read next therefore depends on when this object is built.
            calendar.set(2, i2);
            int actualMinimum = calendar.getActualMinimum(5);
            int actualMaximum = calendar.getActualMaximum(5);
            // Adds every integer from the actual minimum to the actual maximum, both included.
            for (int i3 = actualMinimum; i3 <= actualMaximum; i3++) {
                list.add(i3);
            }
        }
        for (int i4 = 0; i4 < 24; i4++) {
            this.hours.add(i4);
        }
        for (int i5 = 0; i5 < 60; i5++) {
            this.minutes.add(i5);
        }
        for (int i6 = 0; i6 < 60; i6++) {
            this.seconds.add(i6);
        }
    }

    public final List<Integer> getDays(int i) {
        // An unknown key such as 12 or -1 gets a new empty list instead of null. A known month
        // returns the stored list itself, so changes made by a caller affect every later reader.
        List list = (List) this.daysByMonth.get(i);
        return list == null ? new ArrayList() : list;
    }
}
