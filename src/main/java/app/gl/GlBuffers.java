package app.gl;

import java.nio.FloatBuffer;

/**
 * The full-screen quad's position and texture-coordinate buffers and the identity matrix.
 */
public final class GlBuffers {
    public static final float[] IDENTITY_MATRIX = app.gl2.GlBuffers.identityMatrix;
    public static final FloatBuffer VERTEX_BUFFER = app.gl2.GlBuffers.vertexBuffer;
    public static final FloatBuffer TEXTURE_BUFFER = app.gl2.GlBuffers.texCoordBuffer;

    private GlBuffers() {
    }
}
