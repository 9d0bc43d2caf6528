package util.timed;

import android.os.Build;

import androidx.media3.common.util.Util;

/**
 * The platform version and the time and search helpers that the media code shares; the work is
 * media3's Util.
 */
public final class AndroidVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int sdkVersion = SDK_INT;

    private AndroidVersion() {
    }

    /** value * multiplier / divisor without overflow, e.g. (441000, 1000000, 44100) gives 10000000. */
    public static long scaleLong(long value, long multiplier, long divisor) {
        return Util.scaleLargeTimestamp(value, multiplier, divisor);
    }

    public static long clampLong(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    /**
     * Index of the first element greater than (or, inclusive, equal to) value; the array length when
     * there is none.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    /**
     * Index of the last element smaller than (or, inclusive, equal to) value; 0 when there is none.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
