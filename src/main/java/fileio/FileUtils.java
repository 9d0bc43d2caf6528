package fileio;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads whole text files and streams as UTF-8. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The stream's remaining bytes as UTF-8 text; the stream is left open. */
    public static String readStream(InputStream stream) throws IOException {
        return new String(FileBytesReader.readAll(stream), StandardCharsets.UTF_8);
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
