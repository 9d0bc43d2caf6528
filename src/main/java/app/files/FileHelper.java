package app.files;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks on plain paths.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** True when path names an existing file; an empty path is never there. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
