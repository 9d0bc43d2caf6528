package util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;

public final class FileHelper {

    /**
     * Writes a byte array to a file.
     *
     * @param path the file to write to
     * @param data the content to write to the file
     * @param options the options specifying how the file is opened
     * @throws IOException in case of an I/O error
     * @throws UnsupportedOperationException if an unsupported option is specified
     * @see Files#write(Path, byte[], OpenOption...)
     */
    public static void writeBytes(Path path, byte[] data, OpenOption[] options) throws IOException {
        // With an empty options array, Files.write creates the file or truncates an existing one.
        Files.write(path, data, options);
    }

    /**
     * Hour, minute and second are unpadded and use a 24-hour clock.
     */
    public static DateTimeFormatter timeFormatter() {
        return DateTimeFormatter.ofPattern(TIME_FORMAT);
    }

    /* the format of time */
    private static final String TIME_FORMAT = "yyyy年M月d日 H时m分s秒";

}
