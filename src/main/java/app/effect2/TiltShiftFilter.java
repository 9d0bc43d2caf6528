/*
 * Renders the original through a StrengthFilter into one temporary framebuffer. That result is
 * mixed with the original by the mask and progress in the bokeh pipeline inside a second
 * framebuffer, which is drawn at width by height. The StrengthFilter is created once and kept,
 * while both framebuffers are created and destroyed on each call.
 */
package app.effect2;

import android.opengl.GLES20;

import app.gl.filter.ColorOverrideDrawer;
import filters2.StrengthFilter;
import app.fx.params.FxBean;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;

public final class TiltShiftFilter {
    public StrengthFilter strengthFilter;

    public final BokehPipeline pipeline = new BokehPipeline();

    public final void render(int width, int height, Texture original, Texture mask, FxBean params, float progress) {
        if (strengthFilter == null) {
            strengthFilter = new StrengthFilter();
            strengthFilter.init();
        }
        FrameBuffer fb1 = FrameBuffer.createWithColorTexture(width, height);
        fb1.bind2();
        StrengthFilter sf = strengthFilter;
        float fwf = width;
        float fhf = height;
        sf.setUniform2fv(sf.canvasSizeLoc, new float[]{fwf, fhf});
        // The ratio is 1 for nonzero width, so for 1080x1920 the target size is 1080x1920 at
        // position (0, 1920 - 0 - 1920) = (0, 0).
        float f2 = fwf / fwf;
        int i = sf.targetSizeLoc;
        float f3 = fhf * f2;
        sf.setUniform2fv(i, new float[]{fwf * f2, f3});
        int i2 = sf.targetPosLoc;
        float f4 = 0.0f * f2;
        sf.setUniform2fv(i2, new float[]{f4, fhf - f4 - f3});
        sf.setUniform1f(-0.0f, sf.rLoc);
        int ii = (int) fwf;
        int ih = (int) fhf;
        sf.onSizeChanged(ii, ih);
        strengthFilter.applyParams(params);
        strengthFilter.process(original.id(), GlUtil.QUAD_VERTICES, GlUtil.QUAD_TEX_COORDS);
        fb1.unbind();
        FrameBuffer fb2 = FrameBuffer.createWithColorTexture(width, height);
        fb2.bind2();
        // fb1's color attachment is passed directly as the effect layer, without Texture2D
        // wrapping.
        pipeline.process(width, height, original, fb1.colorAttachment, mask, progress);
        fb2.unbind();
        ColorOverrideDrawer override = new ColorOverrideDrawer();
        override.prepare();
        override.renderToSize(width, height, Texture2D.wrap(fb2.colorAttachment.id(), width, height));
        override.release();
        GLES20.glFinish();
        FrameBuffer.destroyFrameBuffer(fb2);
        FrameBuffer.destroyFrameBuffer(fb1);
    }
}
