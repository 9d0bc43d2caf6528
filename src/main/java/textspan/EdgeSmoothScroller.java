/*
 * LinearSmoothScroller with the same midpoint targeting as CenterSmoothScroller. Because
 * centerMode is false, its speed is 0.001/densityDpi ms per pixel, which is nearly instant.
 */
package textspan;

import util.LogFormatHelper;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class EdgeSmoothScroller extends LinearSmoothScroller {

    public final boolean centerMode = false;

    public EdgeSmoothScroller(Context targetContext) {
        super(targetContext);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return LogFormatHelper.scaleOffset(boxEnd, boxStart, 2, boxStart) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

        // For example, at densityDpi 440 this gives about 0.0000023 ms per pixel.
        return centerMode ? super.calculateSpeedPerPixel(displayMetrics) * 5 : 0.001f / displayMetrics.densityDpi;
    }
}
