package app.util;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * dp to pixel conversion and screen size, from the display metrics of the system resources.
 */
public final class DensityUtils {
    private static final AtomicInteger nextSessionId = new AtomicInteger(1);

    private DensityUtils() {
    }

    /** Rounds to the nearest pixel: 3.5 dp at density 2 gives 7. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx((float) dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** A new id on each call, unique for the life of the process. */
    public static int generateSessionId() {
        return nextSessionId.getAndIncrement();
    }
}
