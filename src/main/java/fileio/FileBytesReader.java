/*
 * Reads in 8 KB chunks into a growing buffer until end of stream, so the whole content must fit in
 * memory.
 */
package fileio;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole file or stream into memory. */
public final class FileBytesReader {

    private FileBytesReader() {
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] readFileByBytes(String path) throws IOException {
        // try-with-resources closes the file even when reading throws, while readAll leaves the
        // stream it is given open.
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        }
    }
}
