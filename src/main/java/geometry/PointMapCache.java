package geometry;

import android.graphics.Matrix;

/** Scratch buffers for mapping a point between views, made on first use; main thread only. */
public final class PointMapCache {
    public static float[] floatArray;
    public static Matrix transformMatrix;

    private PointMapCache() {
    }
}
