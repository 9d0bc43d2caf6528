/*
 * Tints one region of inputFrame for display. The mask is picked from maskCache by the model's id
 * and blended through a RegionVisualNode shader at the model's opacity and region type. The result
 * is copied into the stage's pooled framebuffer. An empty cache, near-zero opacity or no matching
 * mask gives a plain copy instead, and runExceptionProcess produces the same copy.
 */
package app.selneTro;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel;
import com.prilaren.utils.EncryptShaderUtil;

import java.util.HashMap;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.gl.filter5.PassthroughProgram;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.model.MixedValueSupplier;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import gl2.Framebuffer;
import gl2.Texture;
import gl.pool.TexPool;
import pool.Supplier2;
import util.FileHelper;
import util.MathUtil;

public final class VisualizeTuneRegionNode extends ImportNodeBase {

    public final VisualizeStage stage;
    public Texture inputFrame;

    // Program
    public RegionVisualNode visualizer;
    public final TuneRegionVisualizerModel visualizeModel;
    public PassthroughProgram passThrough;

    // Cache
    public HashMap<String, GlTexture> maskCache;

    public VisualizeTuneRegionNode(ReLensAppProcessContext context) {
        super(context, "VisualizeTuneRegionNode");
        stage = new VisualizeStage(new MixedValueSupplier(this, 5));

        maskCache = new HashMap<>();

        visualizeModel = new TuneRegionVisualizerModel();
    }

    @Override
    public final NodeOutput createOutput() {
        return stage;
    }

    @Override
    public final void onRelease() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        if (passThrough != null) {
            passThrough.release();
            passThrough = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams renderParams) {
        if (visualizer == null) {
            // The shader is built once with default values; process overwrites region type, color
            // and opacity on each run.
            visualizer = new RegionVisualNode(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionVisualizer.glsl"));
            visualizer.regionType = 0;
            visualizer.regionIndex = Color.parseColor("#eea135");
            visualizer.colorValues = new float[4];
            visualizer.opacity = 0.0f;
            visualizer.prepare();
        }
        if (passThrough == null) {
            passThrough = new PassthroughProgram();
        }

        final int w = inputFrame.getWidth();
        final int h = inputFrame.getHeight();

        GlTexture maskTexture = null;
        // A linear scan that uses TextUtils.equals, so a null key matches a null id; at most one
        // entry matches, because map keys are unique.
        for (HashMap.Entry<String, GlTexture> entry : this.maskCache.entrySet()) {
            if (TextUtils.equals(entry.getKey(), visualizeModel.getValvoVelId())) {
                maskTexture = entry.getValue();
            }
        }

        final Framebuffer outputFbo = stage.obtainTexture2(w, h, "VisualizeTuneRegionNode_out");

        // Opacity within epsilon of 0 counts as zero; for example, an opacity of 0.0 skips the
        // shader and only copies the input.
        if (maskCache.isEmpty() || MathUtil.FloatCompare.isEqualBelowEpsilon(visualizeModel.getOpacity(), 0.0f) || maskTexture == null) {
            outputFbo.bind2();
            util.CollectionUtil.setViewport(outputFbo, 0, 0, outputFbo.getWidth(), 0);
            passThrough.drawTexture(inputFrame.id());
            outputFbo.unbind();
            return PipelineResult.PipelineResultFactory.createCancelled();
        }

        FramebufferManager frameBufferManager = GlContext.currentManager();
        frameBufferManager.clearUsedIds();

        visualizer.regionType = visualizeModel.getRegionType();
        visualizer.regionIndex = Color.parseColor("#eea135");
        visualizer.opacity = visualizeModel.getOpacity();

        // Wraps the input texture's id and size as a GlTexture that the visualizer can read.
        GlTexture inputGlTexture = GlTexture.createPersistent(inputFrame.id(), inputFrame.getWidth(), inputFrame.getHeight());
        visualizer.secondTexture = maskTexture;
        GlTexture outTexture = visualizer.process(inputGlTexture);
        outputFbo.bind2();
        util.CollectionUtil.setViewport(outputFbo, 0, 0, outputFbo.getWidth(), 0);
        passThrough.drawTexture(outTexture.textureId);
        outputFbo.unbind();
        // The shader's output texture goes back to the manager after it is copied into outputFbo;
        // trimCache follows.
        frameBufferManager.releaseTexture(outTexture);
        frameBufferManager.trimCache();

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Draws a plain copy of the input. passThrough is created here if process() has not created it
     * yet.
     */
    @Override
    public final void runExceptionProcess() {
        if (passThrough == null) {
            passThrough = new PassthroughProgram();
        }
        final int w = inputFrame.getWidth();
        final int h = inputFrame.getHeight();
        final Framebuffer outputFbo = stage.obtainTexture2(w, h, "VisualizeTuneRegionNode_out");
        outputFbo.bind2();
        util.CollectionUtil.setViewport(outputFbo, 0, 0, outputFbo.getWidth(), 0);
        passThrough.drawTexture(inputFrame.id());
        outputFbo.unbind();
    }

    /**
     * Inner CachedTargetNode subclass whose pool supplier is MixedValueSupplier(this, 5).
     */
    public final class VisualizeStage extends CachedTargetNode {
        public VisualizeStage(Supplier2<TexPool> texPool) {
            super(texPool);
        }
    }

}
