/*
 * Shared GL helpers: a fixed identity matrix, full-screen quad vertex and texture-coordinate
 * buffers built once at class load, float-array-to-direct-buffer conversion, GL error checking
 * that throws, and shader compilation. loadShader checks for errors before and after creating the
 * shader. An error left over from earlier GL calls therefore makes it return 0 instead of
 * compiling.
 */
package gl.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

@SuppressWarnings("SpellCheckingInspection")
public final class GlUtils
{
    public static final float[] IDENTITY_MATRIX = new float[16];
    static { Matrix.setIdentityM(IDENTITY_MATRIX, 0); }

    /**
     * Static initializers run in textual order, so this array must stay above the static block
     * that wraps it into TEX_COORD_BUFFER.
     */
    public static final float[] TEX_COORDS_FLIPPED = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    /**
     * full-screen quad vertices and the texture coordinates drawn with them
     */
    public static final FloatBuffer VERTEX_BUFFER, TEX_COORD_BUFFER;

    static
    {
        // Ordered for GL_TRIANGLE_STRIP: vertices 0-1-2 and 1-2-3 form the two halves of the quad.
        // TEX_COORDS_FLIPPED pairs vertex (1, 1) with (1, 1) and vertex (-1, -1) with (0, 0).
        final float[] vertices = {
                1.0f, 1.0f,
                -1.0f, 1.0f,
                1.0f, -1.0f,
                -1.0f, -1.0f,
        };

        final float[] flippedVertices = {
                1.0f, -1.0f,
                -1.0f, -1.0f,
                1.0f, 1.0f,
                -1.0f, 1.0f,
        };

        final float[] texCoords = {
                1.0f, 0.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                0.0f, 1.0f,
        };

        VERTEX_BUFFER = toFloatBuffer(vertices);
        TEX_COORD_BUFFER = toFloatBuffer(TEX_COORDS_FLIPPED);

        // 目前不用
        toFloatBuffer(flippedVertices);
        toFloatBuffer(texCoords);

        final short[] indices = new short[]{
                0, 1, 2,
                0, 3, 2
        };

        ShortBuffer IBO = ByteBuffer.allocateDirect(2 * indices.length).order(ByteOrder.nativeOrder()).asShortBuffer();

        IBO.put(indices);
        IBO.position(0);

    }

    /**
     * throws a RuntimeException if a GL error is pending
     */
    public static void checkGlError(String glOperation)
    {
        int error;
        // The body throws on its first pass, so only the first pending error is logged and
        // reported.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
        {
            String msg = glOperation + ": glError 0x" + Integer.toHexString(error);
            Log.e("GlUtilsLog", msg);
            throw new RuntimeException(msg);
        }
    }

    public static FloatBuffer toFloatBuffer(float[] positions)
    {
        // Four bytes per float, direct and in native order, as GLES20 vertex pointer calls
        // require. position(0) rewinds after put so the buffer is read from its first element.
        FloatBuffer fb = ByteBuffer.allocateDirect(positions.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        fb.put(positions);
        fb.position(0);

        return fb;
    }

    public static int loadShader(int shaderType, String source)
    {
        int[] compiled = new int[1];

        // This check reports an error already pending from earlier calls, not one raised by shader
        // creation.
        try
        { checkGlError("glCreateShader type=" + shaderType); }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            return 0;
        }

        int shader = GLES20.glCreateShader(shaderType);

        try
        { checkGlError("glCreateShader type=" + shaderType); }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            return 0;
        }

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        // A compile failure throws, unlike the error checks above that return 0. Callers therefore
        // get a compiled shader, 0, or an exception.
        if (compiled[0] == 0)
        {
            Log.e("GlUtilsLog", "Could not compile shader " + shaderType + ":");
            Log.e("GlUtilsLog", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("can't load shader");
        }
        return shader;
    }

}
