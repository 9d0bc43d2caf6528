package app.quad;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex positions and texture coordinates of the full-screen quad, drawn as a triangle strip.
 */
public final class QuadBuffers {
    public static final FloatBuffer POSITION = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer TEXTURE_COORD = buffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    private QuadBuffers() {
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
