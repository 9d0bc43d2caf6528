package legacy;

import java.nio.FloatBuffer;

/**
 * A filter resource that owns its vertex and texture-coordinate buffers; AnalogFilter.release3
 * clears them and drops the references.
 */
public class VertexBufferHolder {
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer texture2Buffer;
}
