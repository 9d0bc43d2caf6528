package dispatch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Float views of direct byte buffers, for GL vertex data. */
public final class BufferUtil {

    private BufferUtil() {
    }

    /** The buffer as floats in the platform's native byte order, which GL expects. */
    public static FloatBuffer asFloatBuffer(ByteBuffer buffer) {
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static FloatBuffer toFloatBuffer(ByteBuffer buffer) {
        return asFloatBuffer(buffer);
    }
}
