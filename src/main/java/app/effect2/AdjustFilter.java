/*
 * Applies a color-adjusted glow to an image in three stages. First a glow pass is driven by the
 * ColorAdjustment fields. Then the shared bokeh pipeline mixes the original and the glow by the
 * mask and progress into a pooled framebuffer. Finally an AdjustRenderer pass runs over that
 * result, which is drawn at width by height with a ColorOverrideDrawer. The glow and adjust
 * renderers are built lazily but released and nulled at the end of each render, so every call
 * creates them afresh.
 */
package app.effect2;

import android.opengl.GLES20;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.filter3.AdjustRenderer;
import app.gl.filter.ColorOverrideDrawer;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;
import app.glow.GlowRender;
import app.glow.TwoParamFilter;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import model.ColorAdjustment;
import gl.pool.TexPool;

public final class AdjustFilter {
    public GlowRender glowRender;
    public AdjustRenderer adjustRenderer;

    public final BokehPipeline pipeline = new BokehPipeline();

    public final void render(TexPool pool, int width, int height, Texture original, Texture mask, ColorAdjustment params, AdjustRenderArgs args, float progress) {
        // Glow pass
        if (glowRender == null) {
            glowRender = new GlowRender();
            glowRender.init();
        }
        GlowRender gr = glowRender;
        // Brightness, mode, contrast, saturation and hue feed the glow shaders; saturation and hue
        // are both stored in fields and pushed as uniforms.
        gr.blendFilter.setPower(params.brightness);
        gr.blendFilter.setColor(params.mode);
        gr.power = params.contrast;
        TwoParamFilter twoParamFilter = gr.twoParamFilter;
        twoParamFilter.ti = params.saturation;
        twoParamFilter.setUniform1f(params.saturation, twoParamFilter.uTiLocation);
        twoParamFilter.ta = params.hue;
        twoParamFilter.setUniform1f(params.hue, twoParamFilter.uTaLocation);
        gr.setRenderPos(width, height, width, height, width, height);
        int glowTex = gr.renderGlow(original.id(), pool);
        // Blocks until the glow pass has completed on the GPU before its texture is used below.
        GLES20.glFinish();

        Framebuffer resFb1 = pool.obtainSized(1, width, height, "Christmas1Draw_1");
        resFb1.bind();
        Texture2D glowTx = Texture2D.wrap(glowTex, width, height);
        pipeline.process(width, height, original, glowTx, mask, progress);
        resFb1.unbind();

        if (gr != null) {
            Framebuffer outF = gr.outputFrame;
            if (outF != null) {
                // Hands the glow output framebuffer back to the pool and clears the reference
                // before the renderer is released.
                pool.recycleRes(outF);
                gr.outputFrame = null;
            }
            gr.release();
            glowRender = null;
        }
        Texture resF = resFb1.getTexture();
        if (adjustRenderer == null) {
            adjustRenderer = new AdjustRenderer();
        }
        adjustRenderer.adjustArgs = args;
        GlTexture original2 = GlTexture.createPersistent(resF.id(), resF.getWidth(), resF.getHeight());
        GlTexture filter3 = adjustRenderer.applyAdjustments(original2);

        if (adjustRenderer != null) {
            adjustRenderer.release();
            adjustRenderer = null;
        }
        Texture2D adjustedTex = Texture2D.wrap(filter3.textureId, filter3.width, filter3.height);
        ColorOverrideDrawer gas = new ColorOverrideDrawer();
        gas.prepare();
        gas.renderToSize(width, height, adjustedTex);
        gas.release();
        GlContext.currentManager().releaseTexture(filter3);
        GLES20.glFinish();
        // resFb1 is recycled last because the adjust pass above reads its texture.
        pool.recycleRes(resFb1);
    }
}
