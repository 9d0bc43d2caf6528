/*
 * Static helpers: a month-first timestamp formatter with 24-hour time, and a switch letting a
 * notification channel bypass Do Not Disturb.
 */
package util.notification;

import android.app.NotificationChannel;

import java.time.format.DateTimeFormatter;

public final class NotificationUtils {
  public static DateTimeFormatter formatTimestamp() {
    return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
  }

  public static void enableBypassDnd(NotificationChannel channel) {
    channel.setBypassDnd(true);
  }
}
