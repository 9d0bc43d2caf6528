/*
 * Draws a full quad using GlUtil's shared vertex and texture buffers, a fixed vertex shader asset
 * and a fragment shader asset chosen by the caller. Shader sources are loaded at construction but
 * compiled only on the first draw. An optional callback sets uniforms on the program before the
 * quad is drawn.
 */
package app.gl.filter2;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.gl5.ShaderProgram;

import java.nio.FloatBuffer;

public final class QuadPass {
    public interface UniformCallback {
        void applyUniforms(ShaderProgram program);
    }

    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public final String vertexSource;
    public final String fragmentSource;
    public UniformCallback callback;
    public ShaderProgram program;

    public QuadPass(String assetName) {
        new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        vertexBuffer = app.beauty.render.GlUtil.VERTEX_BUFFER;
        texCoordBuffer = app.beauty.render.GlUtil.TEXTURE_BUFFER;
        vertexSource = app.beauty.render.GlUtil.loadShaderFromAsset(
                "79cdafeed58bcd7d1525fe5b17158d5a"
        );
        fragmentSource = app.beauty.render.GlUtil.loadShaderFromAsset(
                assetName
        );
    }

    /**
     * The ShaderProgram is compiled lazily on the first draw, so this must first run on the GL thread.
     * The program stays in use afterwards.
     */
    public final void draw() {
        ShaderProgram program = this.program;
        if (program == null) {
            this.program = new ShaderProgram(vertexSource, fragmentSource);
        }
        this.program.use();
        // The target is cleared to transparent black before each draw, so the quad replaces its
        // contents.
        int clearColor = 0;

        GLES20.glClearColor(
                clearColor,
                clearColor,
                clearColor,
                clearColor
        );
        GLES20.glClear(
                GLES20.GL_COLOR_BUFFER_BIT
        );
        this.program.setVertexAttribBuffer(
                "position",
                vertexBuffer
        );
        this.program.setVertexAttribBuffer(
                "inputTextureCoordinate",
                texCoordBuffer
        );

        // The callback runs after the program is in use and the attributes are set, just before
        // drawing, so its uniform writes apply to this draw.
        UniformCallback callback = this.callback;
        if (callback != null) {
            callback.applyUniforms(this.program);
        }

        GLES20.glDrawArrays(
                GLES20.GL_TRIANGLE_STRIP,
                0,
                4
        );
    }
}
