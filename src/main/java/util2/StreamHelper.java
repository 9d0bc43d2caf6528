package util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a stream into a file. */
public final class StreamHelper {

    private StreamHelper() {
    }

    /** Copies the rest of in into target, replacing what was there; in stays open. */
    public static void copyStream(File target, InputStream in) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
