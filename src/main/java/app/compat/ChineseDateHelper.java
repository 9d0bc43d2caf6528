/*
 * Static wrappers that return a date formatter built from a fixed year, month and day pattern with
 * literal characters between the fields, and seek a MediaPlayer in SEEK_CLOSEST mode (3). The
 * third method does nothing.
 */
package app.compat;

import android.media.MediaPlayer;

import java.time.format.DateTimeFormatter;

public final class ChineseDateHelper {
   public static DateTimeFormatter chineseDateFormat() {
      return DateTimeFormatter.ofPattern("yyyy\u5e74M\u6708d\u65e5");
   }

   public static void noOp() {
   }

   public static void seekToThird(MediaPlayer player, long position) {
      player.seekTo(position, 3);
   }
}
