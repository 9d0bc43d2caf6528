package util;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Converts dp to pixels with the screen's density.
 */
public final class DensityUtils {
    private static final AtomicInteger nextSessionId = new AtomicInteger(1);

    private DensityUtils() {
    }

    /** dp in pixels, rounded, e.g. 10 dp at density 3 gives 30. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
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

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /** The system status bar's height in pixels, or 0 when the platform names none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A new id on each call, unique for the life of the process. */
    public static int generateSessionId() {
        return nextSessionId.getAndIncrement();
    }
}
