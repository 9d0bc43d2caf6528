/*
 * Filename filter for File.list or listFiles that accepts names beginning with a fixed prefix.
 * Matching is case-sensitive and ignores the directory.
 */
package apk;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;
    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override public final boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
