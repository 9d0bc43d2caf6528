/*
 * LinearSmoothScroller that aims the target view's midpoint at a point computed by
 * LogFormatHelper.scaleOffset from the box bounds. Because centerMode is true, it takes five times
 * the base milliseconds per pixel, which makes it slower.
 */
package textspan;

import util.LogFormatHelper;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {

    public final boolean centerMode = true;

    public CenterSmoothScroller(Context targetContext) {
        super(targetContext);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The result is the target point minus the view midpoint; for example, a view spanning
        // 100..300 has midpoint 200.
        return LogFormatHelper.scaleOffset(boxEnd, boxStart, 2, boxStart) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

        return centerMode ? super.calculateSpeedPerPixel(displayMetrics) * 5 : 0.001f / displayMetrics.densityDpi;
    }
}
