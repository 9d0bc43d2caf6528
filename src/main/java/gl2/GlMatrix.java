/*
 * Keeps a 4×4 column-major matrix plus a direct float buffer copy of it. Each mutating method
 * updates the matrix with android.opengl.Matrix, then rewrites the buffer and rewinds it to 0, so
 * the buffer can be handed to GL at any time. A static helper applies a two-factor shear around a
 * point using shared scratch matrices.
 */
package gl2;

import android.opengl.Matrix;

import dispatch.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

@Deprecated
@SuppressWarnings("unused")
public final class GlMatrix
{
    /**
     * Shared scratch space for every call of the static helper, so calls from different threads
     * must not overlap.
     */
    public static final float[][] TEMP_MATRICES = new float[4][16];

    /**
     * multiplies inOutM with a matrix holding xScale at [4] and yScale at [1],
     * applied around (xOffset, yOffset)
     */
    public static void multiplyOffsetScale(final float[] inOutM, float xScale, float yScale, float xOffset, float yOffset)
    {
        // In column-major order, index 4 is row 0 of column 1 and index 1 is row 1 of column 0.
        // tmpM[0] thus maps (x, y) to (x + xScale·y, yScale·x + y); e.g. xScale 0.5 and yScale 0
        // move (0, 2) to (1, 2).
        float[][] tmpM = TEMP_MATRICES;
        Matrix.setIdentityM(tmpM[0], 0);
        tmpM[0][4] = xScale;
        tmpM[0][1] = yScale;

        Matrix.translateM(inOutM, 0, xOffset, yOffset, 0);
        // multiplyMM leaves the result undefined when it overlaps an input, so the current matrix
        // is copied into tmpM[3] first.
        System.arraycopy(inOutM, 0, tmpM[3], 0, 16);
        Matrix.multiplyMM(inOutM, 0, tmpM[3], 0, tmpM[0], 0);
        // Translating by the offset, applying the shear and translating back keeps the point
        // (xOffset, yOffset) fixed.
        Matrix.translateM(inOutM, 0, -xOffset, -yOffset, 0);
    }

    public final float[] tmpMatrix = new float[16];
    public final float[] matrix = new float[16];
    public final FloatBuffer buffer;

    public GlMatrix()
    {
        Matrix.setIdentityM(matrix, 0);

        // 64 bytes hold the 16 floats of one matrix.
        buffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(64));
        buffer.put(matrix).position(0);
    }

    public final void flipX()
    {
        final float[] inOutM = this.matrix;
        // scaleM post-multiplies, so the mirror acts on coordinates before the existing transform.
        Matrix.scaleM(inOutM, 0, -1, 1, 1);
        this.buffer.put(inOutM).position(0);
    }

    public final void flipY()
    {
        final float[] inOutM = this.matrix;
        Matrix.scaleM(inOutM, 0, 1, -1, 1);
        this.buffer.put(inOutM).position(0);
    }

    /**
     * 用oMatrix左乘this.matrix
     */
    public final void multiplyWith(final float[] oMatrix)
    {
        final float[] inOutM = this.matrix;
        // Copied into tmpMatrix because multiplyMM must not write over one of its inputs.
        System.arraycopy(inOutM, 0, tmpMatrix, 0, 16);
        Matrix.multiplyMM(inOutM, 0, oMatrix, 0, tmpMatrix, 0);
        this.buffer.put(inOutM).position(0);
    }


    public final void translate(float x, float y)
    {
        final float[] m = matrix;
        Matrix.translateM(m, 0, x, y, 0);
        buffer.put(m).position(0);
    }

    public final void reset()
    {
        float[] m = matrix;
        Matrix.setIdentityM(m, 0);
        buffer.put(m).position(0);
    }

    @Override
    public final String toString()
    {
        return "GLMatrix{" + "mat=" + Arrays.toString(matrix) + '}';
    }
}
