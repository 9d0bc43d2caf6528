/*
 * Tells whether a path names an existing file or directory.
 */
package storage;

import java.io.File;

/**
 * File checks.
 */
public final class FileChecker {
    private FileChecker() {
    }

    public static boolean exists(String path) {
        // A null path answers false instead of throwing.
        return path != null && new File(path).exists();
    }
}
