package gl.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.weltetec.depthEditor.app.App;

import gl.debug.GlDebug;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;

public final class GlUtil {

    /**
     * glGetError reports one flag per call, so the loop drains every pending error.
     */
    public static void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("OpenGLUtil", op + ": glError " + error);
        }
    }

    // Create program & specify two shader objects to this program
    public static int createProgram(String vertexSh, String fragmentSh) {
        int[] status = new int[1];
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,
                vertexSh);
        checkGlError("loadShader");
        if (vertexShader == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentSh);
        checkGlError("loadShader");
        if (fragmentShader == 0) {
            Log.d("Load Program", "Fragment Shader Failed");
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);

        GLES20.glLinkProgram(program);
        checkGlError("glLinkProgram");
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] <= 0) {
            Log.d("Load Program", "Linking Failed");
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }

        // After a successful link the shaders are no longer needed separately. GL frees them
        // together with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        return program;
    }

    /**
     * Returns 0 when compilation fails; the info log is written to the log.
     */
    public static int compileShader(int type, String shaderCode) {
        int[] status = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * If resId is -1, a new texture is created with linear mipmap filtering and repeat wrap.
     * Otherwise the existing texture resId is overwritten in place, so the bitmap must fit its
     * size. With recycle set, the bitmap is unusable after the call.
     */
    public static int loadTexture(int resId, Bitmap bitmap, boolean recycle) {
        int[] textures = new int[1];
        if (resId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, resId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = resId;
        }
        GlDebug.checkError("111");
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    /** A new 4x4 identity matrix. */
    public static float[] createMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    // The helpers below serve the renderers and filters that call GlUtil beyond the members above:
    // the full-screen quad, matrices, buffers, textures, read-back and error logs.

    private static final String TAG = "GlUtil";

    public static final float[] IDENTITY_MATRIX = createMatrix();
    public static final float[] DEFAULT_MATRIX = IDENTITY_MATRIX;
    public static final float[] defaultTexMatrix = IDENTITY_MATRIX;
    public static final float[] renderMatrix = IDENTITY_MATRIX;
    public static final float[] identityMatrix = createMatrix();
    public static final float[] defaultMatrix = createMatrix();
    public static final float[] textureMatrix = createMatrix();
    public static final float[] DEFAULT_VERTEX_MATRIX = createMatrix();

    /** Texture coordinates flipped top to bottom (t becomes 1 - t), for images stored top row first. */
    public static final float[] TEXTURE_MATRIX = flipVertical();
    public static final float[] FLIP_VERTICAL_MATRIX = TEXTURE_MATRIX;
    public static final float[] FLIP_MATRIX = TEXTURE_MATRIX;
    public static final float[] OUTPUT_MATRIX = TEXTURE_MATRIX;
    /** Texture coordinates mirrored left to right: s becomes 1 - s. */
    public static final float[] MIRROR_MATRIX = mirror();
    public static final float[] FLIPPED_MATRIX = MIRROR_MATRIX;
    public static final float[] ROTATE_90_MATRIX = rotationMatrix(90);
    public static final float[] ROTATE_180_MATRIX = rotationMatrix(180);
    public static final float[] ROTATE_270_MATRIX = rotationMatrix(270);
    /** Mirrors y about the centre (no shift), so an image drawn with it comes out upside down. */
    public static final float[] flipYMatrix = flipYAboutCentre();

    /** Full-screen quad as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] vertices2D = VERTEX_COORDS;
    /** The same quad with z = 0. */
    public static final float[] vertices3D = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    /** Texture coordinates in the quad's vertex order. */
    public static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] textureCoords = TEXTURE_COORDS;
    public static final float[] flippedTextureCoords = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public static final FloatBuffer VERTEX_BUFFER = toFloatBuffer(VERTEX_COORDS);
    public static final FloatBuffer vertexBuffer = VERTEX_BUFFER;
    public static final FloatBuffer positionBuffer = VERTEX_BUFFER;
    public static final FloatBuffer QUAD_VERTICES = VERTEX_BUFFER;
    public static final FloatBuffer vertexBuffer3D = toFloatBuffer(vertices3D);
    public static final FloatBuffer TEXTURE_COORD_BUFFER = toFloatBuffer(TEXTURE_COORDS);
    public static final FloatBuffer textureCoordBuffer = TEXTURE_COORD_BUFFER;
    public static final FloatBuffer texCoordBuffer = TEXTURE_COORD_BUFFER;
    public static final FloatBuffer QUAD_TEX_COORDS = TEXTURE_COORD_BUFFER;

    private static float[] flipVertical() {
        float[] m = createMatrix();
        Matrix.translateM(m, 0, 0f, 1f, 0f);
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    private static float[] mirror() {
        float[] m = createMatrix();
        Matrix.translateM(m, 0, 1f, 0f, 0f);
        Matrix.scaleM(m, 0, -1f, 1f, 1f);
        return m;
    }

    private static float[] flipYAboutCentre() {
        float[] m = createMatrix();
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    public static float[] newMatrix() {
        return createMatrix();
    }

    public static float[] copyMatrix(float[] matrix) {
        return matrix.clone();
    }

    /** Texture matrix that turns the image by the given degrees about the texture's centre. */
    public static float[] rotationMatrix(int degrees) {
        float[] m = createMatrix();
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        return m;
    }

    public static float[] getRotationMatrix(int degrees) {
        return rotationMatrix(degrees);
    }

    /** A direct buffer in native byte order holding a copy of the array, positioned at 0. */
    public static FloatBuffer toFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static FloatBuffer createFloatBuffer(float[] data) {
        return toFloatBuffer(data);
    }

    public static IntBuffer toIndexBuffer(int[] indices) {
        IntBuffer buffer = ByteBuffer.allocateDirect(indices.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        buffer.put(indices).position(0);
        return buffer;
    }

    /** x from 0..extent to the -1..1 of GL, e.g. (25, 100) gives -0.5. */
    public static float normalizeX(float x, float extent) {
        return x / extent * 2f - 1f;
    }

    /** y from 0..extent, top down, to the -1..1 of GL, bottom up, e.g. (25, 100) gives 0.5. */
    public static float normalizeY(float y, float extent) {
        return 1f - y / extent * 2f;
    }

    /** x kept within 0..width. */
    public static float clampX(float x, int width) {
        return Math.max(0f, Math.min(width, x));
    }

    /** y kept within 0..height. */
    public static float clampY(float y, int height) {
        return Math.max(0f, Math.min(height, y));
    }

    /** The pending GL error code, logged when there is one; 0 when there is none. */
    public static int checkError(String where) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, where + ": glError 0x" + Integer.toHexString(error));
        }
        return error;
    }

    /** Logs and clears pending GL errors; returns whether there was one. */
    public static boolean hasGlError(String where) {
        boolean failed = false;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, where + ": glError 0x" + Integer.toHexString(error));
            failed = true;
        }
        return failed;
    }

    /** Logs pending GL errors under a label, to find where one was raised. */
    public static void mark(String label) {
        checkGlError(label);
    }

    public static void log(String label) {
        checkGlError(label);
    }

    public static void logStep(String label) {
        checkGlError(label);
    }

    public static void logMarker(String label) {
        checkGlError(label);
    }

    public static void reportError(String where) {
        checkGlError(where);
    }

    /** Clears the bound target's colour buffer to the ARGB colour. */
    public static void clearColor(int color) {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void clear(int color) {
        clearColor(color);
    }

    public static void setClearColor(int color) {
        clearColor(color);
    }

    /** Clears the colour and the depth buffer, the colour to the ARGB colour. */
    public static void clearToColor(int color) {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /** Writes the ARGB colour into rgba as red, green, blue and alpha in 0..1. */
    public static void uploadColors(int color, float[] rgba) {
        rgba[0] = Color.red(color) / 255f;
        rgba[1] = Color.green(color) / 255f;
        rgba[2] = Color.blue(color) / 255f;
        rgba[3] = Color.alpha(color) / 255f;
    }

    public static void setUniform1i(int location, int value) {
        GLES20.glUniform1i(location, value);
    }

    public static int construct(String vertexSource, String fragmentSource) {
        return createProgram(vertexSource, fragmentSource);
    }

    public static int loadShader(int type, String source) {
        return compileShader(type, source);
    }

    /** The text of a raw resource, as stored; empty when it cannot be read. */
    public static String loadShaderSource(int rawResId) {
        try (InputStream in = App.context.getResources().openRawResource(rawResId)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "loadShaderSource: " + rawResId, e);
            return "";
        }
    }

    /** One new texture name. */
    public static int[] genTextures() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        return ids;
    }

    /** Binds the texture and sets linear filtering and edge clamping on it. */
    private static void bindLinearClamped(int texture) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** A new 2D texture with linear filtering and edge clamping, bound, nothing uploaded yet. */
    public static int createTexture() {
        int texture = genTextures()[0];
        bindLinearClamped(texture);
        return texture;
    }

    /** Replaces the contents of the texture with the bitmap (linear, edge-clamped); unbinds after. */
    public static void uploadBitmap(Bitmap bitmap, int textureId) {
        bindLinearClamped(textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** A linear, edge-clamped 2D texture with the bitmap's pixels. */
    public static int createTexture(Bitmap bitmap) {
        int texture = genTextures()[0];
        uploadBitmap(bitmap, texture);
        return texture;
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static int loadBitmapTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static int createRgbaBitmapGlTexture(Bitmap bitmap) {
        return createTexture(bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public static int getMaxTextureSize() {
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        return size[0];
    }

    public static int maxSize() {
        return getMaxTextureSize();
    }

    /** RGBA pixels of a region of the bound framebuffer, positioned at 0. */
    public static ByteBuffer readPixels(int x, int y, int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);
        return buffer;
    }

    /** The texture's RGBA pixels, read through a temporary framebuffer; the previous binding is restored. */
    public static ByteBuffer readPixelsFrom2DTextureToBB(int textureId, int width, int height) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        ByteBuffer buffer = readPixels(0, 0, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, fb, 0);
        return buffer;
    }

    /** Reads the bound framebuffer's width x height pixels into a new ARGB_8888 bitmap. */
    public static Bitmap readBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(readPixels(0, 0, width, height));
        return bitmap;
    }

    public static Bitmap readPixelsToBitmap(int width, int height) {
        return readBitmap(width, height);
    }

    /** A texture's pixels as a new ARGB_8888 bitmap. */
    public static Bitmap readBitmap(int texture, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(readPixelsFrom2DTextureToBB(texture, width, height));
        return bitmap;
    }

    public static Bitmap readTextureBitmap(int texture, int width, int height) {
        return readBitmap(texture, width, height);
    }
}
