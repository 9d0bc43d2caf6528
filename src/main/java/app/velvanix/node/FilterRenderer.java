/*
 * Draws a GL texture into a framebuffer through a prepared TransformDrawer. The constructor
 * prepares the drawer and builds a ParamsStage from shader source loaded through
 * EncryptShaderUtil, plus a TexturePass. render binds the drawer, sets the viewport, input texture
 * and geometry, draws, and then unbinds the program.
 */
package app.velvanix.node;

import android.opengl.GLES20;

import app.bokeh4.ParamsStage;
import app.bokeh4.TexturePass;
import app.gl.filter.TransformDrawer;
import com.prilaren.utils.EncryptShaderUtil;
import gl.util.GlUtil;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture2D;

public final class FilterRenderer {
    public final TransformDrawer pipeline = new TransformDrawer();
    public final ParamsStage program;
    public final TexturePass quad;

    public FilterRenderer() {
        this.pipeline.prepare();
        float[] defaultMatrix = GlUtil.DEFAULT_MATRIX;
        String shaderSource = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820763);
        this.program = new ParamsStage(shaderSource);
        this.quad = new TexturePass();
    }

    public final void render(Framebuffer target, int texture, int width, int height) {
        ShaderProgram pipeline = this.pipeline;
        pipeline.use();
        try {
            pipeline.enabled = true;
            pipeline.counter = 0;
            pipeline.setViewport(0, 0, target.getWidth(), target.getHeight());
            // With blending off, the draw replaces the target's pixels instead of mixing with
            // them.
            GLES20.glDisable(GLES20.GL_BLEND);
            pipeline.bindTexture("inputImageTexture", Texture2D.wrap(texture, width, height));
            this.pipeline.setQuad((float) width, (float) height, 0.0f, 0.0f, (float) width, (float) height, 0.0f, ((float) width) / 2.0f, ((float) height) / 2.0f);
            // The target rectangle spans the whole framebuffer, the same area as the viewport.
            this.pipeline.setRect(0.0f, 0.0f, (float) target.getWidth(), (float) target.getHeight(), 0.0f, 0.0f, 0.0f);
            pipeline.render(target);
        } finally {
            // This runs even when a step throws, so no program stays bound for later GL calls.
            GLES20.glUseProgram(0);
        }
    }
}
