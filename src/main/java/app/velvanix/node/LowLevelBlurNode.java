/*
 * Blurs an input texture and blends it with a bokeh flare into a target whose pixel area is close
 * to targetArea while keeping the input's aspect ratio. On its first call, process builds a
 * BlurRenderer with a texture pool, a two-pass blur group, a merge program and flare state. It
 * then maps apertureModel and bokehModel into params, copies them into the renderer's paramStore,
 * and runs blur, flare and merge passes. Each intermediate framebuffer is recycled to the pool.
 * onRelease frees what process built and drops the renderer. LowLevelBlurUpdater writes the
 * settings this node reads, and LowLevelBlurChecker compares against them.
 */
package app.velvanix.node;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.evlavel.bean.EvlaVelParam;

import app.selneTro.CachedTargetNode;
import app.blur2.BlurRenderer;
import app.bokeh2.BokehParams;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.evlavel.BokehProcessor;
import app.filter2.OpacityVignetteFilter;
import app.media3.SizeInt;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import blurfilter.BlurFilterGroup;
import blurfilter.BlurHorizontalFilter;
import blurfilter.BlurVerticalFilter;
import bokeh.BokehResManager;
import gl.pool.Tex2DFBPool;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.GlObject;
import gl2.Texture;
import pool.Supplier2;
import render.node.FilterNode;
import util.MathUtil;

public final class LowLevelBlurNode extends ImportNodeBase {
    /**
     * Output node handed out by createOutput; process asks it for the target framebuffer.
     */
    public final LowLevelBlurNodeHolder holder = new LowLevelBlurNodeHolder(new ContextSupplier(this, 8));
    public final BokehParams params = new BokehParams();
    public final LowLevelApertureModel apertureModel = new LowLevelApertureModel();
    public final EvlaVelModel bokehModel = new EvlaVelModel();
    /**
     * Desired pixel count of the output; process derives the width and height from it and the
     * input's aspect ratio.
     */
    public int targetArea;
    /**
     * Null before the first process call and again after onRelease; it holds all GL state used by
     * the passes.
     */
    public BlurRenderer renderer;
    /**
     * type: {@link Texture}
     */
    public Texture inputTexture;
    /**
     * type: {@link Texture}
     */
    public Texture outputTexture;

    public LowLevelBlurNode(ReLensAppProcessContext context) {
        super(context, "LowLevelBlurNode");
    }

    @Override
    public final NodeOutput createOutput() {
        return holder;
    }

    @Override
    public final void onRelease() {
        final BlurRenderer renderer = this.renderer;
        if (renderer != null) {
            // Only a pool this node created is released; a pool borrowed from the environment is
            // left for its owner.
            if (renderer.ownsTexPool) {
                renderer.texPool.release();
                renderer.texPool = null;
                renderer.ownsTexPool = false;
            }
            // The group's inputs and both pass nodes are cleared and their filters released before
            // the group reference is dropped.
            final BlurFilterGroup processor = renderer.pipeline;
            if (processor != null) {
                processor.clearInputs();
                final FilterNode<BlurHorizontalFilter> firstStage = processor.horizontalPass;
                firstStage.filter.release();
                firstStage.clearInputs();
                final FilterNode<BlurVerticalFilter> secondStage = processor.verticalPass;
                secondStage.filter.release();
                secondStage.clearInputs();
                renderer.pipeline = null;
            }
            // The blur helper and merge program are released unconditionally because process
            // always prepares them when it builds the renderer.
            renderer.blurHelper.release();
            renderer.mergeProgram.release();
            final BokehProcessor flareRenderer = renderer.flareState;
            final OpacityVignetteFilter flareSource = flareRenderer.renderer;
            if (flareSource != null) {
                flareSource.release();
                flareRenderer.renderer = null;
            }
            flareRenderer.scratchBuffer.release();
            flareRenderer.tempBuffer.release();
            final GlObject resource = flareRenderer.bokehEffect;
            if (resource != null) {
                resource.destroy();
                flareRenderer.bokehEffect = null;
                flareRenderer.location = null;
            }
            // The flare state follows the same ownership rule as the renderer: its pool is
            // released only if it created that pool itself.
            if (flareRenderer.ownsTexPool) {
                flareRenderer.bokehSource.release();
                flareRenderer.bokehSource = null;
                flareRenderer.ownsTexPool = false;
            }
            this.renderer = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        {
            // Built lazily on the first process call; the GL prepare calls below need the GL
            // context on the calling thread.
            if (this.renderer == null) {
                final BlurRenderer renderer = new BlurRenderer();
                this.renderer = renderer;

                final ReLensAppProcessContext context = (ReLensAppProcessContext) this.context;
                final TexPool depthResultPool = context.environment.getContext();
                if (depthResultPool == null) {
                    final Tex2DFBPool ownPool = new Tex2DFBPool();
                    renderer.texPool = ownPool;
                    ownPool.init(1);
                    renderer.ownsTexPool = true;
                } else {
                    renderer.texPool = depthResultPool;
                    renderer.ownsTexPool = false;
                }
                // The blur group is created only after the pool is chosen, because it is built on
                // renderer.texPool.
                renderer.pipeline = new BlurFilterGroup(renderer.texPool);
                renderer.blurHelper.prepare();
                renderer.mergeProgram.prepare();

                // The flare state shares the renderer's pool when one is set, and otherwise
                // creates its own and flags it for release.
                final TexPool flarePool = renderer.texPool;
                final BokehProcessor flareRenderer = renderer.flareState;
                if (flarePool == null) {
                    final Tex2DFBPool ownFlarePool = new Tex2DFBPool();
                    flareRenderer.bokehSource = ownFlarePool;
                    ownFlarePool.init(1);
                    flareRenderer.ownsTexPool = true;
                } else {
                    flareRenderer.bokehSource = flarePool;
                    flareRenderer.ownsTexPool = false;
                }
                // touching the registry makes sure it is initialised before the flare source is created
                final BokehResManager resourceMap = BokehResManager.Holder.INSTANCE;
                flareRenderer.renderer = new OpacityVignetteFilter(2131820578);
                flareRenderer.scratchBuffer.prepare();
                flareRenderer.tempBuffer.prepare();
            }

            final LowLevelApertureModel apertureModel = this.apertureModel;
            // The aperture blur is normalized over 0 to 99 and mapped onto 0 to 1 to give the
            // first blur pass strength.
            final float theStrength = MathUtil.mapToRange(MathUtil.normalizeIntRange(apertureModel.getBlur(), 0, 99), 0.0F, 1.0F);
            final BokehParams p = this.params;
            p.strength = theStrength;
            // A focus type of 1 selects mode 1, which turns on circle mode in the merge pass; 0
            // and every other value give mode 0.
            final int u = apertureModel.getFocusType();
            if (u == 1) {
                p.mode = 1;
            } else if (u == 0) {
                p.mode = 0;
            } else {
                p.mode = 0;
            }

            final EvlaVelModel bokehModel = this.bokehModel;
            // Opacity is normalized over 0 to 100 and passed on with no further mapping.
            final float theOpacity = MathUtil.normalizeIntRange(bokehModel.getOpacity(), 0, 100);

            final String flareId = bokehModel.getFlareId();
            final EvlaVelParam param = p.param;
            param.setFlareId(flareId);
            param.setOpacity(theOpacity);

            // The renderer's paramStore is what the passes read. The threshold is copied as it
            // stands in params because this method never sets it.
            final BokehParams mp = this.renderer.paramStore;
            mp.strength = p.strength;
            mp.threshold = p.threshold;
            mp.mode = p.mode;
            mp.param.copyValueFrom(p.param);
        }

        final int targetArea = this.targetArea;

        int tw, th;
        {
            // The height is sqrt(area / aspect) and the width is height times aspect, both
            // truncated. For an area of 1,000,000 and an aspect of 1.5, th = 816 and tw = 1224,
            // giving 998,784 pixels.
            final double aspectRatio = inputTexture.getAspectRatio();
            final SizeInt size = new SizeInt();
            th = (int) Math.sqrt(targetArea / aspectRatio);
            size.height = th;
            tw = size.width = (int) (th * aspectRatio);
        }

        final BlurRenderer renderer = this.renderer;
        final Framebuffer target = this.holder.obtainTexture2(tw, th, "LowLevelBlurNode_out");
        final Texture input = this.inputTexture;
        final Texture output = this.outputTexture;
        final BokehParams state = renderer.paramStore;

        // Pass order: blur the input by strength, add the flare over that blur, add the flare over
        // the sharp input, blur the output texture by threshold, then merge all three into the
        // target.
        final Framebuffer blurred = renderer.applyBlur(input, state.strength);
        final Framebuffer blurredBlend = renderer.applyFlare(blurred.getTexture(), output);
        // The first blur is returned to the pool as soon as its texture has fed the flare pass,
        // before later passes take framebuffers from the pool.
        renderer.texPool.recycleRes(blurred);
        final Framebuffer sharpBlend = renderer.applyFlare(input, output);
        final Framebuffer outputBlur = renderer.applyBlur(output, state.threshold);
        final boolean circleMode = state.mode == 1;
        final Texture blurredBlendTexture = blurredBlend.getTexture();
        final Texture sharpBlendTexture = sharpBlend.getTexture();
        final Texture outputBlurTexture = outputBlur.getTexture();
        // Circle mode is passed to the merge pass as a flag derived from mode 1; the three
        // intermediates are recycled only after the merge has read them.
        renderer.mergeProgram.renderMerge(target, blurredBlendTexture, sharpBlendTexture, outputBlurTexture, circleMode);
        renderer.texPool.recycleRes(blurredBlend);
        renderer.texPool.recycleRes(sharpBlend);
        renderer.texPool.recycleRes(outputBlur);

        // Returns the factory's cancelled result; the merged image is left in the framebuffer
        // obtained from the holder.
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Adds nothing to CachedTargetNode and only forwards the supplier that the node builds for it.
     */
    public final class LowLevelBlurNodeHolder extends CachedTargetNode {

        public LowLevelBlurNodeHolder(Supplier2 supplier) {
            super(supplier);
        }
    }

}
