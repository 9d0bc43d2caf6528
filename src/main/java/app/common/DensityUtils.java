package app.common;

import android.content.res.Resources;

/** Screen size in pixels, from the system display metrics. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }
}
