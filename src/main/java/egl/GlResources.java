package egl;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.App;

import gl.util.GlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Shader sources read from raw resources, and the full-screen quad and matrices under the names
 * that the renderers read here; the GL work itself is GlUtil's.
 */
public final class GlResources {

    /** A full-screen quad as a triangle strip, in clip space. */
    private static final float[] QUAD_POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The texture coordinates of that quad, in the same order. */
    private static final float[] QUAD_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static final float[] IDENTITY_MATRIX = identity();
    public static final float[] identityMatrix = identity();
    public static final float[] DEFAULT_MATRIX = identity();
    public static final float[] TEX_MATRIX = identity();
    public static final float[] VERTEX_MATRIX = identity();
    public static final float[] VERTEX_COORDS = identity();
    public static final float[] COPY_MATRIX = identity();
    public static final float[] drawMatrix = identity();
    public static final float[] defaultTransform = identity();
    public static final float[] identityCoords = identity();
    public static final float[] defaultCoords = identity();
    /** Mirrors the picture top to bottom, as a vertex matrix. */
    public static final float[] flipCoords = flipVertical();
    public static final float[] flippedVertexMatrix = flipVertical();
    /** Mirrors texture coordinates top to bottom (y to 1 - y), for reading a frame back. */
    public static final float[] READBACK_MATRIX = flipTexture();

    public static final FloatBuffer QUAD_VERTEX_BUFFER = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer POSITION_COORDS = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer positionBuffer = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer defaultVertexBuffer = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer QUAD_TEXTURE_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_COORDS = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer texCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer defaultTexCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer defaultTextureCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);

    private GlResources() {
    }

    private static float[] identity() {
        return GlUtil.createMatrix();
    }

    private static float[] flipVertical() {
        return GlUtil.copyMatrix(GlUtil.flipYMatrix);
    }

    private static float[] flipTexture() {
        return GlUtil.copyMatrix(GlUtil.TEXTURE_MATRIX);
    }

    // Raw resources

    /** The text of a raw resource of the app (a shader source), read as UTF-8. */
    public static String readRawText(int resId) {
        Resources resources = App.context.getResources();
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("can't read raw resource " + resId, e);
        }
    }

    public static String readRawShader(int resId) {
        return readRawText(resId);
    }

    public static String readRawResource(int resId) {
        return readRawText(resId);
    }

    public static String readShaderSource(int resId) {
        return readRawText(resId);
    }

    public static String readShader(int resId) {
        return readRawText(resId);
    }

    public static String readResourceText(int resId) {
        return readRawText(resId);
    }

    public static String loadString(int resId) {
        return readRawText(resId);
    }

    public static String loadShaderSource(int resId) {
        return readRawText(resId);
    }

    public static String loadShaderResource(int resId) {
        return readRawText(resId);
    }

    public static String getString(int resId) {
        return readRawText(resId);
    }

    public static String getRawString(int resId) {
        return readRawText(resId);
    }

    // Buffers

    /** A direct, native-order float buffer holding the values, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] values) {
        return GlUtil.toFloatBuffer(values);
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    public static FloatBuffer toBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    // Programs

    public static void checkGlError(String op) {
        GlUtil.checkGlError(op);
    }

    /** Compiles and links the two sources; 0 when either step fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    // Textures

    /** A new linear, edge-clamped 2D texture holding the bitmap; recycles the bitmap if asked. */
    public static int createTexture(Bitmap bitmap, boolean recycle) {
        int id = GlUtil.createTexture(bitmap);
        if (recycle) {
            bitmap.recycle();
        }
        return id;
    }

    public static int createTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    public static int loadBitmapTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    /** Replaces the contents of the texture with the bitmap. */
    public static void uploadBitmap(Bitmap bitmap, int textureId) {
        GlUtil.uploadBitmap(bitmap, textureId);
    }

    public static void deleteTexture(int textureId) {
        if (textureId != 0) {
            GlUtil.deleteTexture(textureId);
        }
    }

    /** The pixels of the bound framebuffer, from (0, 0), as an ARGB bitmap. */
    public static Bitmap readPixels(int width, int height) {
        return GlUtil.readBitmap(width, height);
    }
}
