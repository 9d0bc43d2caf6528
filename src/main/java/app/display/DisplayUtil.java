/*
 * Reads the display height in pixels from the system-wide resources' display metrics.
 */
package app.display;

import android.content.res.Resources;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
