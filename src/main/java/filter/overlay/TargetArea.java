/*
 * Computes a square pixel region around points 208 through 239 of a landmark array given as
 * normalized x,y pairs. The region is padded by a tenth of its larger side and grown to a multiple
 * of 128, and it is stored in bounds as left, top, width, height. texture is not set here.
 */
package filter.overlay;

import geometry2.GeometryUtils;

import app.gl6.GlTexture;
import app.prefs.MiscHelper;

public final class TargetArea {
    public final float[] bounds;
    public final float[] coords;
    public final int height;
    public GlTexture texture;
    public final int width;

    public TargetArea(int width, int height, float[] points) {
        int length = points == null ? 0 : points.length;
        this.coords = points;
        this.width = width;
        this.height = height;
        // Bounding box of points 208..239, stored as interleaved x/y pairs
        int index = 208;
        float maxX = -Float.MAX_VALUE;
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        while (true) {
            if (index > 239) {
                break;
            }
            // Each point takes two floats, so point 208 reads points[416] and points[417]. The
            // array therefore needs at least 480 entries, and a null array throws here.
            int offset = index * 2;
            float x = points[offset];
            float y = points[offset + 1];
            minX = Math.min(minX, x * width);
            maxX = Math.max(maxX, x * width);
            minY = Math.min(minY, this.height * y);
            maxY = Math.max(maxY, y * this.height);
            index++;
        }
        float boxWidth = maxX - minX;
        float boxHeight = maxY - minY;
        // The same padding is added on every edge. A 100x60 box gets 10 pixels each way and
        // becomes 120x80.
        float padding = Math.max(boxWidth, boxHeight) * 0.1f;
        float doublePadding = padding * 2.0f;
        float[] rect = {minX - padding, minY - padding, boxWidth + doublePadding, boxHeight + doublePadding};
        float left = rect[0];
        float top = rect[1];
        float rectWidth = rect[2];
        float rectHeight = rect[3];
        // Square side rounded from the larger dimension in units of 128
        float side = (float) Math.ceil(Math.max(rectWidth / 128.0f, rectHeight / 128.0f)) * 128.0f;
        rect[0] = MiscHelper.normalizeValue(rectWidth, side, 2.0f, left);
        rect[1] = MiscHelper.normalizeValue(rectHeight, side, 2.0f, top);
        // Width and height share the same side. For example, a 120x80 padded box gives
        // ceil(max(0.9375, 0.625)) = 1, so the square is 128x128, while a box 130 wide gives 256.
        rect[2] = side;
        rect[3] = side;
        GeometryUtils.roundAll(rect);
        this.bounds = rect;
    }
}
