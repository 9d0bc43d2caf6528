package app.common;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
