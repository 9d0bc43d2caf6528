/*
 * Copies the bytes behind a content URI into an existing file, and creates files together with
 * their parent directories. copyUriToFile refuses a file that doesn't exist yet, so a copy to a
 * new path needs ensureFileExists first.
 */
package app.media3;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopier {
    /**
     * Returns true only after the whole stream has been written. A null stream from the resolver
     * or any exception gives false, with the exception printed, and both streams are closed in
     * finally.
     */
    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        if (context == null || uri == null || !file.exists()) {
            return false;
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean copied = false;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                copied = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return copied;
    }

    public static void ensureFileExists(File file) {
        try {
            // Parent directories are created first; a path without a parent returns without
            // creating the file.
            if (file.getParent() != null && !new File(file.getParent()).exists()) {
                new File(file.getParent()).mkdirs();
            }
            if (file.getParent() == null || file.exists()) {
                return;
            }
            file.createNewFile();
        } catch (IOException e) {
            // sneakyThrow's RuntimeException return type lets this line be written as a throw,
            // while the IOException itself propagates unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
