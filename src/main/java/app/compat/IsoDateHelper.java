/*
 * Returns a formatter for date-times that have a literal T between the date and a time precise to
 * the second.
 */
package app.compat;

import java.time.format.DateTimeFormatter;

public final class IsoDateHelper {
   public static DateTimeFormatter isoDateTimeFormat() {
      return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
   }
}
