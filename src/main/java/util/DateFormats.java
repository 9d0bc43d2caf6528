/*
 * Builds a new formatter on each call: four-digit year, unpadded month and day with Chinese
 * suffixes, then 24-hour time.
 */
package util;

import java.time.format.DateTimeFormatter;

public final class DateFormats {

    public static DateTimeFormatter chineseDateFormatter() {
        return DateTimeFormatter.ofPattern(CHINESE_DATE_FORMAT);
    }

    private static final String CHINESE_DATE_FORMAT = "yyyy年M月d日 HH:mm:ss";

}
