/*
 * Orders version groups by the digits in their names, greatest first by character order, and puts
 * names without usable digits last.
 */
package recorder;

import app.model2.FileGroup;

import java.util.Comparator;

public final class VersionComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String json1 = ((FileGroup) o1).name;
        int value1 = -1;
        try {
            // Non-digit characters are stripped and the rest is parsed, so "v1.2.3" gives 123 and
            // "007" gives 7. A name with no digits, with too many digits for an int, or that is
            // null keeps -1.
            value1 = Integer.parseInt(json1.replaceAll("[^\\d]", ""));
        } catch (Exception e) {
            //ignore
        }
        String json2 = ((FileGroup) o2).name;
        int value2 = -1;
        try {
            value2 = Integer.parseInt(json2.replaceAll("[^\\d]", ""));
        } catch (Exception e) {
            //ignore
        }
        if (value1 < 0) {
            return value2 < 0 ? 0 : 1; //将不规范的放在最后
        } else if (value2 < 0) {
            return -1; //将不规范的放在最后
        } else {
            // Digits are compared as text, not by numeric size. For 9 against 123, '1' is compared
            // with '9' first, so 9 sorts before 123.
            char[] charArray1 = String.valueOf(value1).toCharArray();
            char[] charArray2 = String.valueOf(value2).toCharArray();
            final int minLength = Math.min(charArray1.length, charArray2.length);
            for (int i = 0; i < minLength; i++) {
                if (charArray2[i] - charArray1[i] != 0) {
                    return charArray2[i] - charArray1[i]; //倒序排列
                }
            }
            // When one digit string is a prefix of the other, as with 12 and 123, this returns 1
            // and the longer one sorts first.
            return charArray2.length - charArray1.length; //倒序
        }
    }
}
