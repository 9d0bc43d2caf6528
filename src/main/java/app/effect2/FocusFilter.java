/*
 * Runs the original through a ChannelBlurGroup, whose process returns the id of its last output
 * texture. That texture, the original and the mask then go to the bokeh pipeline inside a
 * temporary framebuffer, which is drawn at width by height. The blur group is created once and
 * reused; the framebuffer is destroyed on each call.
 */
package app.effect2;

import android.opengl.GLES20;

import app.gl.filter.ColorOverrideDrawer;
import filters2.ChannelBlurGroup;
import filters2.RotateFocusFilter;
import filters2.SizeAwareFilter;
import app.fx.params.FxBean;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;

public final class FocusFilter {
    public ChannelBlurGroup channelBlurGroup;

    public final BokehPipeline pipeline = new BokehPipeline();

    public final void render(int width, int height, Texture original, Texture mask, FxBean params, float progress) {
        if (channelBlurGroup == null) {
            channelBlurGroup = new ChannelBlurGroup();
            channelBlurGroup.init();
        }
        ChannelBlurGroup cb = channelBlurGroup;
        float fwf = width;
        float fhf = height;
        SizeAwareFilter sf = cb.sizeFilter;
        sf.setUniform2fv(sf.canvasSizeLoc, new float[]{fwf, fhf});
        // The ratio is 1 for nonzero width, so the size filter targets the whole canvas at
        // position (0, fhf - 0 - fhf) = (0, 0).
        float f2 = fwf / fwf;
        int i = sf.targetSizeLoc;
        float f3 = fhf * f2;
        sf.setUniform2fv(i, new float[]{fwf * f2, f3});
        int i2 = sf.targetPosLoc;
        float f4 = 0.0f * f2;
        sf.setUniform2fv(i2, new float[]{f4, fhf - f4 - f3});
        sf.setUniform1f(-0.0f, sf.rLoc);
        int iw = (int) fwf;
        int ih = (int) fhf;
        sf.onSizeChanged(iw, ih);
        RotateFocusFilter rf = cb.rotateFilter;
        rf.applyFocus(fwf, fhf, fwf, fwf, fhf);
        cb.extraFilter.applyFocus(fwf, fhf, fwf, fwf, fhf);
        cb.onSizeChanged(iw, ih);
        channelBlurGroup.applyParams(params);
        // The returned id is used directly as the effect layer; no framebuffer is bound around
        // this step here.
        int last = channelBlurGroup.process(original.id(), GlUtil.QUAD_VERTICES, GlUtil.QUAD_TEX_COORDS);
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
        // Destroyed only after its texture has been drawn.
        FrameBuffer.destroyFrameBuffer(fb);
    }
}
