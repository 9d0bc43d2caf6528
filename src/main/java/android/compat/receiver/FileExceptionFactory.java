/*
 * Static factory that wraps the given file path in a new FileSystemException without throwing it.
 */
package android.compat.receiver;

import java.nio.file.FileSystemException;

public final class FileExceptionFactory {

    public static FileSystemException createFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static void noOp() {}
}
