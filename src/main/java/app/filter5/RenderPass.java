/*
 * Draws a four-vertex triangle strip using a program compiled lazily from the stored shader
 * sources. Both draw methods clear the target, bind the position and texture-coordinate buffers,
 * let a Drawer set extra state, then draw. release deletes the program, so the next draw compiles
 * it again.
 */
package app.filter5;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.gl5.ShaderProgram;
import egl.GlResources;

import java.nio.FloatBuffer;

public class RenderPass {
    public final String vertexShader;
    public final String fragmentShader;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public ShaderProgram program;
    public Drawer drawer;

    public RenderPass(String vertexShader, String fragmentShader) {
        new RectF(0.0F, 0.0F, 1.0F, 1.0F);
        // Starts from shared default buffers; setCoords swaps in new ones.
        this.vertexBuffer = GlResources.defaultVertexBuffer;
        this.texCoordBuffer = GlResources.defaultTexCoordBuffer;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * The program is compiled on first use, so construction needs no GL context but every draw
     * does.
     */
    public final void draw(Drawer drawer) {
        if (this.program == null) {
            this.program = new ShaderProgram(this.vertexShader, this.fragmentShader);
        }

        this.program.use();
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.program.setVertexAttribBuffer("position", this.vertexBuffer);
        this.program.setVertexAttribBuffer("inputTextureCoordinate", this.texCoordBuffer);
        drawer.run(this.program);
        // Exactly four vertices are drawn, so the buffers must describe at least four.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Same as draw, but uses the drawer field. When that field is null, only the attributes are
     * set before drawing.
     */
    public final void drawSelf() {
        if (this.program == null) {
            this.program = new ShaderProgram(this.vertexShader, this.fragmentShader);
        }

        this.program.use();
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.program.setVertexAttribBuffer("position", this.vertexBuffer);
        this.program.setVertexAttribBuffer("inputTextureCoordinate", this.texCoordBuffer);
        if (drawer != null)
            drawer.run(this.program);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public final void release() {
        if (this.program != null) {
            this.program.delete();
            this.program = null;
        }

    }

    public final void setCoords(float[] coords, float[] texCoords) {
        this.vertexBuffer = GlResources.toBuffer(coords);
        this.texCoordBuffer = GlResources.toBuffer(texCoords);
    }

    /**
     * Called with the program in use, after the attribute buffers are bound and before the draw
     * call.
     */
    public interface Drawer {
        void run(ShaderProgram program);
    }


}
