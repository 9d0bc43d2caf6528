/*
 * Static wrappers that return a day/month/year formatter, build a Path from string parts, and seek
 * a MediaPlayer in SEEK_PREVIOUS_SYNC mode (0).
 */
package app.compat;

import android.media.MediaPlayer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;

public final class DateAndPathHelper {
   public static DateTimeFormatter dateFormat() {
      return DateTimeFormatter.ofPattern("dd/MM/yyyy");
   }

   public static Path pathOf(String[] parts) {
      // The empty first element adds nothing, so {"a","b"} gives a/b on a system that uses / as
      // the separator.
      return Paths.get("", parts);
   }

   public static void seekToStart(MediaPlayer player, long position) {
      player.seekTo(position, 0);
   }
}
