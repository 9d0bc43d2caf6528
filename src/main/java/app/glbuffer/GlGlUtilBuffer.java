package app.glbuffer;

/**
 * The identity vertex matrix, for drawing a texture unchanged.
 */
public final class GlGlUtilBuffer {
    public static final float[] vertexMatrix = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};

    private GlGlUtilBuffer() {
    }
}
