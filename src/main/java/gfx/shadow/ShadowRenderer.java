/*
 * Holds a reusable Path and Paints for drawing shadows, plus three shadow colors. The three colors
 * share a base color and have alpha 68, 20 and 0. The static arrays hold stop positions for
 * three-stop and four-stop gradients. Their matching color arrays start all zero.
 */
package gfx.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final float[] triStops;
    public static final int[] triColors;

    static {
        triStops = new float[] { 0.0f, 0.5f, 1.0f };
        triColors = new int[3];
        quadColors = new int[4];
        // The first two stops are both 0.0, so positions 0 and 1 sit at the same place.
        quadStops = new float[] { 0.0f, 0.0f, 0.5f, 1.0f };
    }
    public static final float[] quadStops;
    public static final int[] quadColors;
    public final Path path;
    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final Paint blurPaint;
    public final Paint blurPaintCopy;
    public int innerColor;
    public int middleColor;
    public int outerColor;

    public ShadowRenderer() {
        this.path = new Path();
        this.clearPaint = new Paint();
        (this.shadowPaint = new Paint()).setColor(this.innerColor = ColorUtils.setAlphaComponent(-16777216, 68));
        this.middleColor = ColorUtils.setAlphaComponent(-16777216, 20);
        this.outerColor = ColorUtils.setAlphaComponent(-16777216, 0);
        // Color 0 has alpha zero, so clearPaint draws nothing visible.
        this.clearPaint.setColor(0);
        (this.blurPaint = new Paint(4)).setStyle(Paint.Style.FILL);
        // The copy takes blurPaint's settings as they are now. Later changes to either Paint do
        // not reach the other.
        this.blurPaintCopy = new Paint(this.blurPaint);
    }
}
