/*
 * Static helpers for a day-month-year hours:minutes:seconds formatter, for bitmap decode options
 * and for a copy error.
 */
package app.compat;

import android.graphics.BitmapFactory;

import java.nio.file.FileSystemException;
import java.time.format.DateTimeFormatter;

public final class FileCopyHelper {
   public static DateTimeFormatter dateTimeFormat() {
      return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
   }

   public static void clearOutConfig(BitmapFactory.Options options) {
      // Resets the outConfig field to null on the options object the caller passes in.
      options.outConfig = null;
   }

   public static FileSystemException newRecursiveCopyException(String file, String other) {
      // The exception names both paths and gives a fixed reason: a directory was being copied into
      // its own subdirectory.
      return new FileSystemException(file, other, "Recursively copying a directory into its subdirectory is prohibited.");
   }
}
