/*
 * Produces blurred and flare-composited framebuffers for a texture, taking working buffers from a
 * texture pool. applyBlur turns a progress value into a blur radius. It may shrink the source by
 * that radius, runs the two-pass blur group at full size and copies the result into a fresh
 * buffer. applyFlare snapshots the bokeh parameters, reloads the flare resource when its file
 * location changes, draws the flare over the base and merges that with the base and overlay
 * textures. pipeline and texPool have no initializer here and must be assigned before either
 * method runs; the framebuffers both methods return are not recycled here.
 */
package app.blur2;

import app.beauty.preset.ShapeUtilKt;

import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.TransformDrawer;

import app.gl6.GlTexture;

import app.evlavel.BokehProcessor;

import app.bokeh2.BokehParams;

import app.watermark.holder.IndexedSupplier;

import blurfilter.BlurFilterGroup;

import bokeh.BokehResManager;

import gl.pool.TexPool;

import gl2.Framebuffer;
import gl2.GlObject;
import gl2.Texture;

import render.filter.InputTarget;

import util.MessageHelper;

import com.weltetec.depthEditor.app.page.cameraAlbum.ValueSupplier;
import com.weltetec.evlavel.bean.EvlaVelParam;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class BlurRenderer {
    public BlurFilterGroup pipeline;
    public TexPool texPool;
    /** True when texPool was made for this renderer (no shared pool), so its owner releases it. */
    public boolean ownsTexPool;
    public final ColorOverrideDrawer blurHelper = new ColorOverrideDrawer();
    public final OverlayMergeProgram mergeProgram = new OverlayMergeProgram();
    public final BokehParams paramStore = new BokehParams();
    public boolean dirty;
    public final BokehProcessor flareState = new BokehProcessor();

    /**
     * The radius is progress*30 below 0.5, so 0.2 gives 6; from 0.5 up it comes from
     * scaleAndOffset with 0.5, 70 and 15.
     */
    public Framebuffer applyBlur(Texture source, float progress) {
        int width = source.getWidth();
        int height = source.getHeight();
        float radius;
        if (progress < 0.5f) {
            radius = progress * 30f;
        } else {
            radius = ShapeUtilKt.scaleAndOffset(progress, 0.5f, 70f, 15f);
        }

        Framebuffer blurFB = texPool.obtainSized(1, width, height, this.getClass().getName() + " applyBlur blurFB");
        ColorOverrideDrawer blurHelper = this.blurHelper;

        // The shrink step runs only when the radius is above one pixel and fits in both sides; a
        // 1080x1920 source at radius 6 is drawn into 180x320 and blurred back to 1080x1920.
        if (radius > 1f && width >= radius && height >= radius) {
            int sw = Math.round(width / radius);
            int sh = Math.round(height / radius);

            // Keeps each side of the small buffer at least one pixel.
            sw = Math.max(sw, 1);
            sh = Math.max(sh, 1);
            Framebuffer HalfBlurFB = texPool.obtainSized(1, sw, sh, this.getClass().getName() + " applyBlur blurFB");
            blurHelper.renderToFrame(HalfBlurFB, source);

            BlurFilterGroup pipeline = this.pipeline;
            // Both passes get the radius as their stride, in this branch and the other.
            pipeline.horizontalPass.filter.stride = radius;
            pipeline.verticalPass.filter.stride = radius;
            // Kind 14 yields the framebuffer's texture; ValueSupplier is typed Supplier2<Any>.
            pipeline.setInput(0, new InputTarget((pool.Supplier2) new ValueSupplier(HalfBlurFB, 14), null));
            pipeline.setSize(width, height);
            pipeline.render(blurFB);
            // The small buffer only serves as blur input, so it goes back to the pool right after
            // render.
            texPool.recycleRes(HalfBlurFB);
        } else {
            BlurFilterGroup pipeline = this.pipeline;
            pipeline.horizontalPass.filter.stride = radius;
            pipeline.verticalPass.filter.stride = radius;
            // With no shrink the blur reads the full-size source directly; at progress 0 the
            // stride is 0.
            pipeline.setInput(0, new InputTarget(new IndexedSupplier(source, 12), null));
            pipeline.setSize(width, height);
            pipeline.render(blurFB);
        }

        // The blur output is copied into a separate pool buffer so blurFB can be recycled; blurRet
        // goes to the caller and is not recycled here.
        Framebuffer blurRet = texPool.obtainSized(1, width, height, "LowLevelBlurRendererImp_blurRet");
        blurHelper.renderToFrame(blurRet, blurFB.getTexture());
        texPool.recycleRes(blurFB);
        return blurRet;
    }

    public Framebuffer applyFlare(Texture base, Texture overlay) {

        int width = base.getWidth();
        int height = base.getHeight();

        // Both working buffers match base's size; merge is returned and bokehBuffer is recycled
        // before return.
        Framebuffer merge = texPool.obtainSized(1, width, height, "LLBR_ab0");
        Framebuffer bokehBuffer = texPool.obtainSized(1, width, height, "LLBR_ab1");

        EvlaVelParam param = paramStore.param;
        BokehProcessor state = this.flareState;
        // Copies the shared parameters into the processor's own instance, so the flare id and
        // opacity come from a snapshot taken at this call.
        state.bokehParam.copyValueFrom(param);
        TransformDrawer tempBuffer = state.tempBuffer;
        EvlaVelParam bokehParam = state.bokehParam;
        String id = bokehParam.getFlareId();
        String path = MessageHelper.buildString(new StringBuilder(), BokehResManager.resDir, id);
        FileLocation flare2 = new FileLocation(path, 0);
        // The flare is reloaded only when the location built from resDir and the flare id differs
        // from the loaded one; an existing effect is destroyed and its location cleared first.
        if (!flare2.equals(state.location)) {
            if (state.location == null) {
                state.load(flare2);
            } else {
                GlObject flareState = state.bokehEffect;
                if (flareState != null) {
                    flareState.destroy();
                    state.bokehEffect = null;
                    state.location = null;
                }
                state.load(flare2);
            }
        }

        // Without a loaded effect the base is copied unchanged into bokehBuffer, so the merge
        // still gets an input.
        if (state.bokehEffect == null) {
            state.scratchBuffer.renderToFrame(bokehBuffer, base);
        } else {
            int w = bokehBuffer.getWidth();
            int h = bokehBuffer.getHeight();
            // A same-size buffer from the processor's own pool receives the flare texture, drawn
            // into a rect fitted from w, h and the effect's aspect ratio.
            Framebuffer obtainSized = state.bokehSource.obtainSized(1, w, h, "LLBR_CenterCrop");
            try {
                tempBuffer.setTextureSize(state.bokehEffect);
                tempBuffer.setRectFromSize(w, h, state.bokehEffect.getAspectRatio());
                tempBuffer.renderToFrame(obtainSized, state.bokehEffect);
                // bokehBuffer is the draw target while base and the fitted flare are blended at
                // the snapshot's opacity; the finally blocks unbind it and return the crop buffer
                // even if drawing throws.
                bokehBuffer.bind2();
                try {
                    state.renderer.opacity = bokehParam.getOpacity();
                    state.renderer.drawWithSecondTexture(GlTexture.createPersistent(base.id(), base.getWidth(), base.getHeight()), GlTexture.createPersistent(obtainSized.getTexture().id(), obtainSized.getWidth(), obtainSized.getHeight()));
                } finally {
                    bokehBuffer.unbind();
                }
            } finally {
                state.bokehSource.recycleRes(obtainSized);
            }
        }

        Texture tex = bokehBuffer.getTexture();

        // Argument order matters: the flare result is the merge's base texture, base is its
        // overlay and overlay is its mask, with the mask not inverted.
        mergeProgram.renderMerge(merge, tex, base, overlay, false);

        texPool.recycleRes(bokehBuffer);
        return merge;
    }

}
