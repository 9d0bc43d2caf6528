/*
 * Does the same dp conversion as DisplayUtil and also reads screen sizes, but uses
 * CommonUtils.appContext. Every method returns zero when that context is null. Values are read
 * fresh from the display on each call, not cached.
 */
package app.context;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import app.dispatch6.CommonUtils;

public final class ScreenUtil {
    public static int cachedValue;

    public static int dpToPx(float f) {
        Context context = CommonUtils.appContext;
        // Truncates toward zero: 10.5dp at density 2.75 is 28.875, which gives 28.
        return context == null ? 0 : (int) (context.getResources().getDisplayMetrics().density * f);
    }

    public static int dp2px(float f) {
        return dpToPx(f);
    }

    public static int dpToPxInt(int dp) {
        // The int widens to float, so the result matches dpToPx for the same number.
        return dpToPx(dp);
    }

    public static float dpToFloatPx(float f) {
        Context context = CommonUtils.appContext;
        // Keeps the fraction, so 10.5dp at density 2.75 gives 28.875f.
        return context == null ? 0.0f : f * context.getResources().getDisplayMetrics().density;
    }

    public static int getRealScreenHeight() {
        if (CommonUtils.appContext == null) {
            return 0;
        }
        // getRealSize reports the full display size. That can be larger than the display-metrics
        // height that getScreenHeight returns.
        Point point = new Point();
        ((WindowManager) CommonUtils.appContext.getSystemService("window")).getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getScreenHeight() {
        Context context = CommonUtils.appContext;
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        Context context = CommonUtils.appContext;
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
