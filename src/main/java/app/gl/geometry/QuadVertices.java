/*
 * Holds four quad corners as homogeneous points (x, y, 0, 1) in an array, mirrored into a direct
 * float buffer that GL draw calls read.
 */
package app.gl.geometry;

import dispatch.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class QuadVertices {
    public final float[] vertices;
    /** The corners held, four floats each: the count a triangle-strip draw reads. */
    public final int vertexCount;
    public final FloatBuffer vertexBuffer;

    public QuadVertices() {
        float[] values = new float[16];
        this.vertices = values;
        // Sixteen floats at four per corner gives 4.
        this.vertexCount = values.length / 4;
        // Direct buffer of 16 floats times 4 bytes, or 64 bytes, so GL can read it from native
        // memory.
        this.vertexBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(values.length * 4));
        vertexBuffer.put(values);
        vertexBuffer.position(0);
    }

    public final void setVertices(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] vertices = this.vertices;
        vertices[0] = x0;
        vertices[1] = y0;
        vertices[2] = 0.0F;
        vertices[3] = 1.0F;
        vertices[4] = x1;
        vertices[5] = y1;
        vertices[6] = 0.0F;
        vertices[7] = 1.0F;
        vertices[8] = x2;
        vertices[9] = y2;
        vertices[10] = 0.0F;
        vertices[11] = 1.0F;
        vertices[12] = x3;
        vertices[13] = y3;
        vertices[14] = 0.0F;
        vertices[15] = 1.0F;
        // The put writes from the buffer's current position, so it relies on that position being
        // 0; it is reset to 0 afterwards so readers start at the first corner.
        this.vertexBuffer.put(vertices).position(0);
    }
}
