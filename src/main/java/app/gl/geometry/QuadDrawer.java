/*
 * Shader program that draws a full-screen quad as a triangle strip. Each draw runs the subclass's
 * beforeDraw hook, clears when enabled, sets the viewport, and feeds the quad's vertices to the
 * "position" attribute. It then draws, disables the attribute and calls afterDraw, which runs even
 * when the draw is skipped.
 */
package app.gl.geometry;

import gl.util.GlUtil;

import gl2.ShaderProgram;

import android.opengl.GLES20;
import android.util.Log;

import app.geometry2.IntRect;

public abstract class QuadDrawer extends ShaderProgram {
    public final QuadVertices quadBuffer;

    public QuadDrawer(String vert, String frag) {
        super(vert, frag);
        final QuadVertices quadVertices = new QuadVertices();
        // Corner order (-1,-1), (-1,1), (1,-1), (1,1) makes the strip form two triangles that
        // cover all of clip space.
        quadVertices.setVertices(-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f);
        quadBuffer = quadVertices;
    }

    @Override
    public final void draw() {
        beforeDraw();
        if (enabled) {
            GlUtil.clearColor(counter);
        }

        final IntRect viewport = this.viewport;
        GLES20.glViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);

        final QuadVertices quadBuffer = this.quadBuffer;
        final int positionLoc = getAttribLocation("position");

        // A location of -1 means the shader has no "position" attribute; the quad is then not
        // drawn.
        if (positionLoc == -1) {
            Log.e("VPoints2D", "drawTriangleStrip: attrib loc not existed!");
        } else {
            GLES20.glEnableVertexAttribArray(positionLoc);
            // GL reads from the buffer's current position, so it is reset to the first float.
            quadBuffer.vertexBuffer.position(0);
            // Four floats per vertex match the x, y, 0, 1 layout that QuadVertices writes.
            GLES20.glVertexAttribPointer(positionLoc, 4, GLES20.GL_FLOAT, false, 0, quadBuffer.vertexBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, quadBuffer.vertexCount);
            GLES20.glDisableVertexAttribArray(positionLoc);
        }
        afterDraw();
    }

    public abstract void beforeDraw();

    public abstract void afterDraw();
}
