package app.gl2;

import android.graphics.Bitmap;

import gl.util.GlUtil;

import java.nio.FloatBuffer;

/**
 * The full-screen quad buffers under the names that the filters read here; building programs and
 * textures is GlUtil's.
 */
public final class GlBuffers {
    /** Full-screen quad as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] defaultCoords = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates in the same vertex order as defaultCoords. */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static final float[] identityMatrix = GlUtil.createMatrix();
    public static final float[] IDENTITY_MATRIX = identityMatrix;

    /**
     * Quad positions in GlProgram's vertex order (top left, top right, bottom left, bottom right)
     * that show the texture turned 90 degrees clockwise, or counter-clockwise.
     */
    public static final float[] TEXTURE_COORDS_CW = {1f, 1f, 1f, -1f, -1f, 1f, -1f, -1f};
    public static final float[] TEXTURE_COORDS_CCW = {-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};

    public static final FloatBuffer vertexBuffer = createFloatBuffer(defaultCoords);
    public static final FloatBuffer VERTEX_BUFFER = vertexBuffer;
    public static final FloatBuffer positionBuffer = vertexBuffer;
    public static final FloatBuffer vertexCoords = vertexBuffer;
    public static final FloatBuffer texCoordBuffer = createFloatBuffer(TEXTURE_COORDS);
    public static final FloatBuffer TEXTURE_BUFFER = texCoordBuffer;
    public static final FloatBuffer textureCoordBuffer = texCoordBuffer;
    public static final FloatBuffer textureCoords = texCoordBuffer;
    /** The pair a two-input pass reads: its texture coordinates, then its positions. */
    public static final FloatBuffer textureCoordsA = texCoordBuffer;
    public static final FloatBuffer textureCoordsB = vertexBuffer;

    private GlBuffers() {
    }

    public static FloatBuffer createFloatBuffer(float[] array) {
        return GlUtil.toFloatBuffer(array);
    }

    public static void checkGlError(String op) {
        GlUtil.checkGlError(op);
    }

    /** Returns the compiled shader, or 0 when compilation fails. */
    public static int loadShader(int type, String source) {
        return GlUtil.loadShader(type, source);
    }

    /** Returns the linked program, or 0 when a shader or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    /** Uploads the bitmap to a new linear, edge-clamped 2D texture and returns its id. */
    public static int createTexture(Bitmap bitmap) {
        return GlUtil.createTexture(bitmap);
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static void deleteTexture(int texture) {
        GlUtil.deleteTexture(texture);
    }
}
