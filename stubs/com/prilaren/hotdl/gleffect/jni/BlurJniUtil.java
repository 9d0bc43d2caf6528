// Stand-in for the Java side of the GL-effect screen's native blur (a JNI library that no registry
// serves and that does not load on the JVM): a plain box blur of the bitmap in place, one
// horizontal and one vertical pass over the given radius.
package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

public final class BlurJniUtil {
    private BlurJniUtil() {
    }

    /** Blurs a mutable bitmap in place; a radius below 1 leaves it unchanged. */
    public static void blur2(Bitmap bitmap, int radius) {
        if (bitmap == null || radius < 1 || !bitmap.isMutable()) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        boxPass(pixels, pass, width, height, radius, 1, width);
        boxPass(pass, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Averages each line of src over [i - radius, i + radius] (clamped to the line) into dst, with
     * a running sum. A line has length pixels step apart; lines start lineStep apart.
     */
    private static void boxPass(int[] src, int[] dst, int length, int lines, int radius,
                                int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            int from = 0;
            int to = -1;
            for (int i = 0; i < length; i++) {
                int newTo = Math.min(length - 1, i + radius);
                while (to < newTo) {
                    int c = src[base + (++to) * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int newFrom = Math.max(0, i - radius);
                while (from < newFrom) {
                    int c = src[base + (from++) * step];
                    a -= c >>> 24;
                    r -= (c >> 16) & 0xff;
                    g -= (c >> 8) & 0xff;
                    b -= c & 0xff;
                }
                int n = to - from + 1;
                dst[base + i * step] = (int) (((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n));
            }
        }
    }
}
