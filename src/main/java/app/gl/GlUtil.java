package app.gl;

import android.graphics.Color;
import android.opengl.GLES20;

import app.gl2.GlBuffers;

import java.nio.FloatBuffer;

/**
 * GL helpers of the render nodes: the full-screen quad, the identity matrix, programs, error
 * logging, clearing to a colour and colour uniforms.
 */
public final class GlUtil {
    public static final float[] VERTEX_COORDS = GlBuffers.defaultCoords;
    public static final float[] IDENTITY_MATRIX = GlBuffers.identityMatrix;

    private GlUtil() {
    }

    public static FloatBuffer createFloatBuffer(float[] array) {
        return GlBuffers.createFloatBuffer(array);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlBuffers.createProgram(vertexSource, fragmentSource);
    }

    public static void checkGlError(String op) {
        GlBuffers.checkGlError(op);
    }

    public static void checkError(String op) {
        GlBuffers.checkGlError(op);
    }

    /** Clears the bound target's colour buffer to the ARGB colour. */
    public static void setClearColor(int color) {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Writes the ARGB colour into rgba as red, green, blue and alpha in 0..1. */
    public static void uploadColors(int color, float[] rgba) {
        rgba[0] = Color.red(color) / 255f;
        rgba[1] = Color.green(color) / 255f;
        rgba[2] = Color.blue(color) / 255f;
        rgba[3] = Color.alpha(color) / 255f;
    }
}
