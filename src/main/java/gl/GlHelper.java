/*
 * Static helpers that make a float buffer and link a program through GlBuffers, and build an
 * identity matrix.
 */
package gl;

import android.opengl.Matrix;

import app.gl2.GlBuffers;

/**
 * Buffer, matrix and program helpers for app.gl.filter2.ShaderProgram.
 */
public final class GlHelper {
    private GlHelper() {
    }

    public static java.nio.FloatBuffer createFloatBuffer(float[] array) {
        return GlBuffers.createFloatBuffer(array);
    }

    /** A new 4x4 identity matrix. */
    public static float[] createMatrix() {
        // Each call allocates a new array, so a caller can change it without affecting another
        // caller's matrix.
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlBuffers.createProgram(vertexSource, fragmentSource);
    }
}
