package filesystem;

import java.io.File;

/** Checks on paths. */
public final class FileChecks {

    private FileChecks() {
    }

    /** True when the path names an existing regular file. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }
}
