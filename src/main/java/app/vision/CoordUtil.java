/*
 * Rewrites interleaved x,y pairs in place. scale multiplies each pair by x and y, and normalize
 * maps 0..1 coordinates to -1..1 with y flipped.
 */
package app.vision;

public final class CoordUtil {
    public static void scale(final float[] data, float x, float y) {
        for (int h = 0, efficientSize = data.length - 1; h < efficientSize; h += 2) {
            data[h] *= x;
            data[h + 1] *= y;
        }
    }

    public static void normalize(final float[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            final int index = i * 2;
            // Example: (0.25, 0.25) becomes (-0.5, 0.5).
            data[index] = data[index] * 2 - 1;
            data[index + 1] = (1 - data[index + 1]) * 2 - 1;
        }
    }
}
