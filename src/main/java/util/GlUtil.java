package util;

/**
 * GL helpers of the lens nodes: matrices, clamping to the image and error logs.
 */
public final class GlUtil {
    public static final float[] IDENTITY_MATRIX = gl.GlUtil.IDENTITY_MATRIX;

    private GlUtil() {
    }

    /** x kept within 0..width. */
    public static float clampX(float x, int width) {
        return Math.max(0f, Math.min(width, x));
    }

    /** y kept within 0..height. */
    public static float clampY(float y, int height) {
        return Math.max(0f, Math.min(height, y));
    }

    public static void log(String label) {
        gl.GlUtil.checkGlError(label);
    }

    public static void logMarker(String label) {
        gl.GlUtil.checkGlError(label);
    }
}
