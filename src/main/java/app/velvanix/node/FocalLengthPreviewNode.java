/*
 * Draws a preview in which the source texture and a cropped copy of cropBundle are combined by a
 * BokehRenderer at a strength taken from focalValue, and the result is placed into the target
 * framebuffer through the position model. render creates the renderer, its texture pool and the
 * crop renderer on first use, and onRelease takes them apart so the next render builds them again.
 * The size, focal value and both models are written by FocalLengthStateUpdater.
 */
package app.velvanix.node;

import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.bokeh4.BokehRenderer;
import app.bokeh4.FocusDisplayPass;
import app.bokeh4.FocusMergePass;
import crop.CropRenderer;
import gl2.Framebuffer;
import gl2.Texture;
import app.filter2.BlurFilter;
import util.MathUtil;
import app.depth.ReLensAppProcessContext;
import render.gl.PositionTransformRenderer;
import preview.BaseRenderNode;
import gl.pool.Tex2DFBPool;
import gl.pool.TexPool;

public final class FocalLengthPreviewNode extends BaseRenderNode {
    public Texture sourceBundle;
    public float focalValue;
    public CropRenderer cropProcessor;
    public Texture cropBundle;
    /**
     * Hold the width and height given to FocalLengthStateUpdater; render uses offsetX as an x
     * origin and subtracts offsetY from the target height.
     */
    public int offsetX;
    public int offsetY;
    public BokehRenderer previewProgram;
    public final PositionTransformModel positionModel;
    public final CropModel cropModel;


    public FocalLengthPreviewNode(final ReLensAppProcessContext context) {
        super(context, "FocalLengthPreviewNode");
        this.positionModel = new PositionTransformModel();
        this.cropModel = new CropModel();
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        if (this.previewProgram != null) {
            BokehRenderer previewProgram = this.previewProgram;
            if (previewProgram.bokehFilter != null) {
                if (previewProgram.bokehFilter.program != 0) {
                    GLES20.glDeleteProgram(previewProgram.bokehFilter.program);
                    previewProgram.bokehFilter.program = 0;
                }
                previewProgram.bokehFilter = null;
            }
            if (previewProgram.mixFilter != null) {
                if (previewProgram.mixFilter.program != 0) {
                    GLES20.glDeleteProgram(previewProgram.mixFilter.program);
                    previewProgram.mixFilter.program = 0;
                }
                previewProgram.mixFilter = null;
            }
            if (previewProgram.focusPass != null) {
                previewProgram.focusPass.release();
                previewProgram.focusPass = null;
            }
            // Only a pool this renderer created itself is released here
            if (previewProgram.enabled) {
                previewProgram.pipeline.release();
                previewProgram.pipeline = null;
                previewProgram.enabled = false;
            }
            // Clearing the field makes the next render build a new renderer and choose its pool
            // again.
            this.previewProgram = null;
        }
        if (this.cropProcessor != null) {
            this.cropProcessor.release();
            this.cropProcessor = null;
        }
    }

    @Override
    public final void render(final Framebuffer framebuffer) {
        if (this.previewProgram == null) {
            this.previewProgram = new BokehRenderer();
            // A pool from the context is shared and marked as not owned; without one, a private
            // pool is made with init(1) and enabled records that this renderer owns it.
            final TexPool texPool = this.context.getContextHolder().getContext();
            if (texPool == null) {
                final Tex2DFBPool pipeline = new Tex2DFBPool();
                this.previewProgram.pipeline = pipeline;
                pipeline.init(1);
                this.previewProgram.enabled = true;
            }
            else {
                this.previewProgram.pipeline = texPool;
                this.previewProgram.enabled = false;
            }
            this.previewProgram.bokehFilter = new FocusDisplayPass();
            this.previewProgram.mixFilter = new FocusMergePass();
            this.previewProgram.focusPass = new BlurFilter();
            this.previewProgram.focusPass.prepare();
        }
        if (this.cropProcessor == null) {
            (this.cropProcessor = new CropRenderer()).prepare();
        }
        final TexPool pool = this.previewProgram.pipeline;
        // Temporary target at the source size; it and the crop result come from the same pool and
        // go back to it in the finally block, even if rendering throws.
        final Framebuffer sized = pool.obtainSized(1, this.sourceBundle.getWidth(), this.sourceBundle.getHeight(), "FocalLengthPreviewNode_temp");
        this.cropProcessor.setCropParams(this.cropBundle.getWidth(), this.cropBundle.getHeight(), this.cropModel);
        final Framebuffer cropAndRender = this.cropProcessor.cropAndRender(this.cropBundle, pool);
        try {
            // focalValue is normalized over 0..100 and then clamped, so the renderer never gets a
            // strength outside 0..1.
            final float clamp = MathUtil.clamp(MathUtil.normalize(this.focalValue, 0.0f, 100.0f), 0.0f, 1.0f);
            this.previewProgram.render(sized, this.sourceBundle, cropAndRender.getTexture(), clamp);
            // The preview drawn into sized is then placed into the target framebuffer with
            // positionModel.
            PositionTransformRenderer.drawPositionTransform(framebuffer, sized.getTexture(), 0, this.offsetX, framebuffer.getWidth(), framebuffer.getHeight() - this.offsetY, this.positionModel, 0);
        }
        finally {
            pool.recycleRes(sized);
            pool.recycleRes(cropAndRender);
        }
    }
}
