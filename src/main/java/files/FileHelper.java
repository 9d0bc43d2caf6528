/*
 * Joins two strings with no separator added, and checks whether a path exists, treating null as
 * absent.
 */
package files;

import java.io.File;

/**
 * Path helpers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
