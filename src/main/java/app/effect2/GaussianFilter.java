/*
 * Blurs the original with a reused BlurFilterGroup and takes the id of its last output texture. It
 * hands that, the original and the mask to the bokeh pipeline inside a temporary framebuffer,
 * whose texture is then drawn at width by height and destroyed.
 */
package app.effect2;

import android.opengl.GLES20;

import app.gl.filter.ColorOverrideDrawer;
import filters2.BlurFilterGroup;
import app.fx.params.FxBean;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;

public final class GaussianFilter {
    public BlurFilterGroup blurGroup;

    public final BokehPipeline pipeline = new BokehPipeline();

    public final void render(int width, int height, Texture original, Texture mask, FxBean params, float progress) {
        if (blurGroup == null) {
            blurGroup = new BlurFilterGroup();
            blurGroup.init();
        }
        blurGroup.applyParams(params);
        // Parameters are applied before the size update, and both before process runs.
        blurGroup.onSizeChanged(width, height);
        int last = blurGroup.process(original.id(), GlUtil.QUAD_VERTICES, GlUtil.QUAD_TEX_COORDS);
        FrameBuffer fb = FrameBuffer.createWithColorTexture(width, height);
        fb.bind2();
        Texture2D tex = Texture2D.wrap(last, width, height);
        pipeline.process(width, height, original, tex, mask, progress);
        fb.unbind();
        ColorOverrideDrawer override = new ColorOverrideDrawer();
        override.prepare();
        override.renderToSize(width, height, Texture2D.wrap(fb.colorAttachment.id(), width, height));
        override.release();
        GLES20.glFinish();
        FrameBuffer.destroyFrameBuffer(fb);
    }
}
