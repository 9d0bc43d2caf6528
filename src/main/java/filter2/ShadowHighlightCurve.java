package filter2;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The tone curve of the shadows and highlights adjustment: 256 points from black to white. Each
 * amount runs 0..1 with 0.5 as no change; above it the shadows (or highlights) are lifted, below it
 * they are pressed down. updateCurve rebuilds the points and sets changed; the caller stores the
 * amounts in shadow and highlight.
 */
public final class ShadowHighlightCurve {
    public float shadow = 0.5f;
    public float highlight = 0.5f;
    public final ArrayList<PointF> points = new ArrayList<>(256);
    public boolean changed = true;

    public ShadowHighlightCurve() {
        updateCurve(shadow, highlight);
    }

    public final void updateCurve(float shadow, float highlight) {
        // -1..1 from the 0..1 amounts.
        final float shadowAmount = (shadow - 0.5f) * 2.0f;
        final float highlightAmount = (highlight - 0.5f) * 2.0f;
        points.clear();
        for (int index = 0; index < 256; index++) {
            final float x = index / 255.0f;
            // The shadow weight peaks at x = 1/3 and the highlight weight at x = 2/3 (both at
            // 4/27), so each moves its end of the range by up to about 0.2 and leaves black and
            // white in place.
            final float shadowWeight = x * (1.0f - x) * (1.0f - x) * 1.35f;
            final float highlightWeight = x * x * (1.0f - x) * 1.35f;
            final float y = x + shadowAmount * shadowWeight + highlightAmount * highlightWeight;
            points.add(new PointF(x, Math.min(Math.max(y, 0.0f), 1.0f)));
        }
        changed = true;
    }
}
