/*
 * OpenGL ES helpers for drawing a full-screen quad: two shared vertex buffers built once at class
 * load, error logging, conversion of float arrays to buffers, and loading and compiling shaders. A
 * shader's source comes from loadShaderSource, which returns null on failure, and compileShader
 * turns it into a shader handle, or 0 for empty source or a failed compile. The error checks only
 * log and never throw, so callers carry on after a GL error.
 */
package app.gl3;

import dispatch.LayoutHeightCalc;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {
    private static final String TAG = "GlUtil";
    /**
     * Each buffer holds four vertices of two floats in the order bottom-left, bottom-right,
     * top-left, top-right, which suits GL_TRIANGLE_STRIP. The buffers are static and shared, so
     * one read position serves every caller.
     */
    public static final FloatBuffer VERTEX_COORDS, TEXTURE_COORDS;

    static {
        Matrix.setIdentityM(new float[16], 0);

        // Create a floating-point buffer with the coordinates for a unit quad.
        VERTEX_COORDS = toFloatBuffer(new float[]{
                -1.0f, -1.0f,   // 0 bottom left
                1.0f, -1.0f,   // 1 bottom right
                -1.0f, 1.0f,   // 2 top left
                1.0f, 1.0f}); // 3 top right

        final float[] fullRectangleTextureData = new float[]{
                0.0f, 1.0f,   // 0 bottom left
                1.0f, 1.0f,   // 1 bottom right
                0.0f, 0.0f,   // 2 top left
                1.0f, 0.0f};
        toFloatBuffer(fullRectangleTextureData);

        // Each quad corner maps to the same texture corner, with t = 0 at the bottom. For example,
        // vertex (-1,-1) takes texture (0,0) and vertex (1,1) takes (1,1).
        TEXTURE_COORDS = toFloatBuffer(new float[]{
                0.0f, 0.0f,   // 0 bottom left
                1.0f, 0.0f,   // 1 bottom right
                0.0f, 1.0f,   // 2 top left
                1.0f, 1.0f}); // 3 top right
    }

    public static void checkGlError(final String msg) {
        // glGetError returns and clears only one pending flag, so any other errors stay queued for
        // a later check.
        int error = GLES20.glGetError();
        if (error != 0) {
            // The builder returned by LayoutHeightCalc.builderOf is extended with the code in hex.
            // For example, 1282 ends the line with 0x502.
            Log.e(TAG, LayoutHeightCalc.builderOf(msg, ": glError 0x").append(Integer.toHexString(error)).toString());
        }
    }

    public static void checkGlErrorDetailed(String from) {
        // The loop drains every queued error, writing one log line each, and returns once
        // glGetError yields 0 (GL_NO_ERROR).
        while (true) {
            int error2 = GLES20.glGetError();
            if (error2 == 0) {
                return;
            }
            StringBuilder sb = LayoutHeightCalc.builderOf(from, ": checkHasError: glError 0x")
                    .append(Integer.toHexString(error2)).append("\t");
            String errorName;
            // 1280–1286 are the standard GL error codes 0x500–0x506, and 12288–12302 are the EGL
            // codes 0x3000–0x300E. For example, 1282 logs "from: checkHasError: glError 0x502"
            // followed by a tab and GL_INVALID_OPERATION. An unknown code repeats its hex value in
            // place of a name.
            switch (error2) {
                case 1280:
                    errorName = "GL_INVALID_ENUM";
                    break;
                case 1281:
                    errorName = "GL_INVALID_VALUE";
                    break;
                case 1282:
                    errorName = "GL_INVALID_OPERATION";
                    break;
                case 1283:
                    errorName = "GL_STACK_OVERFLOW";
                    break;
                case 1284:
                    errorName = "GL_STACK_UNDERFLOW";
                    break;
                case 1285:
                    errorName = "GL_OUT_OF_MEMORY";
                    break;
                case 1286:
                    errorName = "GL_INVALID_FRAMEBUFFER_OPERATION";
                    break;
                case 12288:
                    errorName = "EGL_SUCCESS";
                    break;
                case 12289:
                    errorName = "EGL_NOT_INITIALIZED";
                    break;
                case 12290:
                    errorName = "EGL_BAD_ACCESS";
                    break;
                case 12291:
                    errorName = "EGL_BAD_ALLOC";
                    break;
                case 12292:
                    errorName = "EGL_BAD_ATTRIBUTE";
                    break;
                case 12293:
                    errorName = "EGL_BAD_CONFIG";
                    break;
                case 12294:
                    errorName = "EGL_BAD_CONTEXT";
                    break;
                case 12295:
                    errorName = "EGL_BAD_CURRENT_SURFACE";
                    break;
                case 12296:
                    errorName = "EGL_BAD_DISPLAY";
                    break;
                case 12297:
                    errorName = "EGL_BAD_MATCH";
                    break;
                case 12298:
                    errorName = "EGL_BAD_NATIVE_PIXMAP";
                    break;
                case 12299:
                    errorName = "EGL_BAD_NATIVE_WINDOW";
                    break;
                case 12300:
                    errorName = "EGL_BAD_PARAMETER";
                    break;
                case 12301:
                    errorName = "EGL_BAD_SURFACE";
                    break;
                case 12302:
                    errorName = "EGL_CONTEXT_LOST";
                    break;
                default:
                    errorName = "0x" + Integer.toHexString(error2);
                    break;
            }
            sb.append(errorName);
            Log.e(TAG, sb.toString());
        }
    }

    /**
     * Returns a direct float buffer in native byte order holding a copy of the array.
     */
    public static FloatBuffer toFloatBuffer(final float[] array) {
        // Each float takes 4 bytes, so 8 floats need 32 bytes. GL reads vertex data through a
        // native pointer, which requires a direct buffer in native byte order.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        // Writing advances the position to the end, so it is reset to 0 to let GL read from the
        // first float. The buffer holds a copy, so later edits to the array do not reach it.
        floatBuffer.put(array).position(0);
        return floatBuffer;
    }

    public static String loadShaderSource(int resId) {
        try {
            return EncryptShaderUtil.instance.getShaderStringFromRaw(resId);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure is only printed and returns null, which compileShader treats as empty
            // source.
            return null;
        }
    }

    public static int compileShader(final int shaderType, final String source) {
        if (TextUtils.isEmpty(source)) {
            // Null or empty source returns 0 without creating a GL object. Since 0 never names a
            // valid shader, callers can test the result for 0.
            return 0;
        }
        int shader = GLES20.glCreateShader(shaderType);
        // A creation error is only logged; compilation still goes ahead with whatever handle was
        // returned.
        checkGlError("glCreateShader type=" + shaderType);
        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // get the compilation status
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // if the compilation failed, delete the shader
        if (compileStatus[0] == 0) {
            Log.e(TAG, "Could not compile shader " + shaderType + ":");
            Log.e(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        // On success the caller owns the shader and must attach it to a program and delete it
        // later.
        return shader;
    }
}
