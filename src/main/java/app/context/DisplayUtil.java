/*
 * Converts dp to pixels and reads the screen width from CommonUtils.baseContext, with fallbacks
 * for when that context is null.
 */
package app.context;

import android.content.Context;

import app.dispatch6.CommonUtils;

public final class DisplayUtil {
    public static int cachedValue;

    public static int dpToPx(float f) {
        Context context = CommonUtils.baseContext;
        // Without a context the input is returned truncated and unscaled: 2.5f gives 2. At density
        // 3 it gives 7, from 7.5.
        return context == null ? (int) f : (int) (f * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        if (CommonUtils.baseContext == null) {
            return 0;
        }
        return CommonUtils.baseContext.getResources().getDisplayMetrics().widthPixels;
    }
}
