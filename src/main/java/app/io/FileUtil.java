package app.io;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Reads the size of the image at path without decoding it, as {width, height}. Throws
     * IOException when the file is missing or is no image.
     */
    public static int[] probeFile(int flags, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + path);
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
