/*
 * Static table of integers between 0 and 105, with a few values repeated (78, 79). It is read by
 * code outside this file, and its order matters.
 */
package app.geometry3;

public final class CurveLookupTable {
    public static final int[] table = {
            0, 3, 6, 9,  12, 14, 16, 18, 20,  23, 26, 29, 32, 52, 53,
            72, 54, 55, 56, 73, 57, 104, 33, 34, 35, 36, 67, 66, 65,
            64, 58, 59, 75, 60, 61, 62, 76, 63, 105, 68, 39, 40, 41,
            42, 71, 70, 69, 78, 78, 80, 82, 48, 50, 83, 81, 79, 79,
            46, 84, 85, 87, 89, 90, 91, 93, 95, 97, 98, 99, 101, 102, 103
    };
}
