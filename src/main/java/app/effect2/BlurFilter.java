/*
 * Blurs the original through a DownscaleFilter into one temporary framebuffer. That blur, the
 * original and the mask then go to the bokeh pipeline in a second framebuffer, whose texture is
 * drawn at width by height. The DownscaleFilter is created once and kept, while both framebuffers
 * are made and destroyed on each call.
 */
package app.effect2;

import android.opengl.GLES20;

import app.gl.filter.ColorOverrideDrawer;
import effects.DownscaleFilter;
import app.fx.params.FxBean;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;

public final class BlurFilter {
    public DownscaleFilter downscaleFilter;

    public final BokehPipeline pipeline = new BokehPipeline();

    public final void render(int width, int height, Texture original, Texture mask, FxBean params, float progress) {
        if (downscaleFilter == null) {
            downscaleFilter = new DownscaleFilter();
            downscaleFilter.init();
        }
        FrameBuffer fb1 = FrameBuffer.createWithColorTexture(width, height);
        fb1.bind2();
        DownscaleFilter df = downscaleFilter;
        float fw = width;
        float fh = height;
        df.setUniform2fv(df.canvasSizeLoc, new float[]{fw, fh});
        // Width over itself is 1 for any nonzero width, so the target size equals the canvas, e.g.
        // 800x600, and the target position works out to (0, 600 - 0 - 600) = (0, 0).
        float f2 = fw / fw;
        int i = df.targetSizeLoc;
        float f3 = fh * f2;
        df.setUniform2fv(i, new float[]{fw * f2, f3});
        int i2 = df.targetPosLoc;
        float f4 = 0.0f * f2;
        df.setUniform2fv(i2, new float[]{f4, fh - f4 - f3});
        df.setUniform1f(-0.0f, df.rLoc);
        int ii = (int) fw;
        int ih = (int) fh;
        df.onSizeChanged(ii, ih);
        downscaleFilter.applyParams(params);
        downscaleFilter.process(original.id(), GlUtil.QUAD_VERTICES, GlUtil.QUAD_TEX_COORDS);
        fb1.unbind();
        FrameBuffer fb2 = FrameBuffer.createWithColorTexture(width, height);
        fb2.bind2();
        Texture2D blurred = Texture2D.wrap(fb1.colorAttachment.id(), width, height);
        pipeline.process(width, height, original, blurred, mask, progress);
        fb2.unbind();
        ColorOverrideDrawer as = new ColorOverrideDrawer();
        as.prepare();
        as.renderToSize(width, height, Texture2D.wrap(fb2.colorAttachment.id(), width, height));
        as.release();
        GLES20.glFinish();
        FrameBuffer.destroyFrameBuffer(fb2);
        // fb1 is destroyed only after the pipeline has read its texture.
        FrameBuffer.destroyFrameBuffer(fb1);
    }
}
