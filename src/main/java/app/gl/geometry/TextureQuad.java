/*
 * Four 2D texture coordinates kept in an array and mirrored into a direct buffer. createUnitQuad
 * fills the unit square. setTransformedQuad builds a rectangle in canvas pixels, rotates it about
 * a centre, flips y and scales it to the 0 to 1 range before uploading. bindPosition points a
 * vertex attribute at the buffer.
 */
package app.gl.geometry;

import android.graphics.Matrix;
import android.opengl.GLES20;

import dispatch.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class TextureQuad {
    public final float[] coords = new float[8];
    public final FloatBuffer coordBuffer;
    public final Matrix transform;

    public TextureQuad() {
        // Eight floats times 4 bytes is 32 bytes.
        this.coordBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(32));
        coordBuffer.put(coords);
        coordBuffer.position(0);
        this.transform = new Matrix();
    }

    public static TextureQuad createUnitQuad() {
        TextureQuad quad = new TextureQuad();
        float[] coords = quad.coords;
        coords[0] = 0.0f;   // x0
        coords[1] = 0.0f;   // y0
        coords[2] = 0.0f;   // x1
        coords[3] = 1.0f;   // y1
        coords[4] = 1.0f;   // x2
        coords[5] = 0.0f;   // y2
        coords[6] = 1.0f;   // x3
        coords[7] = 1.0f;   // y3
        quad.coordBuffer.put(coords).position(0);
        return quad;
    }

    public final void bindPosition(int i) {
        this.coordBuffer.position(0);
        // Two floats per vertex, tightly packed, so the stride is 0.
        GLES20.glVertexAttribPointer(i, 2, GLES20.GL_FLOAT, false, 0, coordBuffer);
    }

    /**
     * Example: on a 100 by 200 canvas with x 10, y 20, w 30, h 40 and degree 0, corner (10, 60)
     * flips to (10, 140) and scales to (0.1, 0.7).
     */
    public final void setTransformedQuad(final float canvasWidth, final float canvasHeight, float x, float y, float w, float h, float degree, float centerX, float centerY) {
        float[] coords = this.coords;
        coords[0] = x;
        coords[1] = y + h;
        coords[2] = x;
        coords[3] = y;
        coords[4] = x + w;
        coords[5] = y + h;
        coords[6] = x + w;
        coords[7] = y;
        Matrix transform = this.transform;
        transform.reset();
        transform.setRotate(degree, centerX, centerY);
        // Mirrors y about the canvas middle, so y becomes canvasHeight minus y and a top-left
        // pixel origin turns into a bottom-left one.
        transform.postScale(1.0f, -1.0f, 0.0f, canvasHeight / 2.0f);
        transform.postScale(1.0f / canvasWidth, 1.0f / canvasHeight, 0.0f, 0.0f);
        transform.mapPoints(coords);
        this.coordBuffer.put(coords).position(0);
    }
}
