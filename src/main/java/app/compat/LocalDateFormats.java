/*
 * Static helpers that return compact and dotted date formatters, build a path under the parent
 * directory, seek a MediaPlayer in SEEK_NEXT_SYNC mode (1) and set a SeekBar's minimum.
 */
package app.compat;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;

public final class LocalDateFormats {
   public static DateTimeFormatter compactDateFormat() {
      return DateTimeFormatter.ofPattern("yyyyMMdd");
   }

   public static DateTimeFormatter dottedDateFormat() {
      return DateTimeFormatter.ofPattern("dd.MM.yyyy");
   }

   public static Path parentPathOf(String[] parts) {
      // The path starts at .., so {"a","b"} gives ../a/b on a system that uses / as the separator.
      return Paths.get("..", parts);
   }

   public static void seekToFirst(MediaPlayer player, long position) {
      player.seekTo(position, 1);
   }

   public static void setMinimumOne(SeekBar bar) {
      // After this call the bar's lowest selectable progress is 1, not 0.
      bar.setMin(1);
   }
}
