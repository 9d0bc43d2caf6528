/*
 * Writes a colour mode straight into the given Configuration, and builds a new formatter on each
 * call for a zero-padded slash-separated date with 24-hour time.
 */
package util;

import android.content.res.Configuration;

import java.time.format.DateTimeFormatter;

public final class DisplayUtil {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static DateTimeFormatter dateFormatter() {
        return DateTimeFormatter.ofPattern(DATE_FORMAT);
    }

    /* the format of date */
    private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";


}
