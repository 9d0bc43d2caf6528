/*
 * Static helpers that return dash- and slash-separated date formatters, build a
 * FileSystemLoopException that names a file, and seek a MediaPlayer in SEEK_CLOSEST_SYNC mode (2).
 */
package app.compat;

import android.media.MediaPlayer;

import java.nio.file.FileSystemLoopException;
import java.time.format.DateTimeFormatter;

public final class FileLoopHelper {
   public static DateTimeFormatter dashedDateFormat() {
      return DateTimeFormatter.ofPattern("dd-MM-yyyy");
   }

   public static FileSystemLoopException newLoopException(String file) {
      return new FileSystemLoopException(file);
   }

   public static void seekToSecond(MediaPlayer player, long position) {
      player.seekTo(position, 2);
   }

   public static DateTimeFormatter slashedDateFormat() {
      // Year comes first here, unlike the day-first dashed pattern above.
      return DateTimeFormatter.ofPattern("yyyy/MM/dd");
   }
}
