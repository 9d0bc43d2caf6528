package buffers;

import java.nio.FloatBuffer;

/**
 * Direct float buffers in native order, positioned at 0, as GL reads them.
 */
public final class BufferUtils {
    private BufferUtils() {
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        return gl.util.GlUtil.createFloatBuffer(values);
    }
}
