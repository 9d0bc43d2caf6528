/*
 * Renders a focus and lens blur of an input texture, guided by a mask texture, into an output
 * texture supplied by the node's processor. submitParams queues a change check and a task under
 * the "submitData" key, and process later reads the stored fields. On first use, process creates
 * its three renderers. It then refills the shared FocusParams from the aperture and lens models,
 * and either copies the input unchanged or runs the blur renderer. onRelease frees the GL objects
 * and nulls the renderer fields, so a later process call rebuilds them.
 */
package app.velvanix.node;

import text.FramebufferState;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import params.FocusParams;
import app.dispatch6.RenderParams;
import app.bokeh4.FocusRendererImpl;
import app.bokeh3.DofRenderParams;
import app.bokeh3.DofRenderer;
import app.bokeh3.DofSettings;
import app.bokeh3.DofModules;
import app.bokeh3.DofHashKeys;
import app.bokeh3.PresetKeyB;
import app.bokeh3.PresetKeyD;
import app.gl.filter.ColorOverrideDrawer;
import gl2.Texture;
import app.gl6.ShaderProgram;
import app.selneTro.CachedTargetNode;
import app.depth.ReLensAppProcessContext;
import app.depth.ImportNodeBase;
import app.geometry2.Size2;
import app.aperture.ApertureParamsUtil;
import app.lens.LensParamsUtil;
import pool.Supplier2;
import util.ApertureAdjustCallback;
import util.MathUtil;

public final class FocusAndLensRenderNode extends ImportNodeBase {
    public Texture inputTex;
    public Texture maskTex;
    /**
     * Passed to MathUtil.fitSize with the input aspect ratio; the fitted size is handed to the
     * blur renderer as its working size.
     */
    public int focusIndex;
    /**
     * Also passed to fitSize, but its fitted size sizes the output texture of the blur branch.
     */
    public int lensIndex;
    public boolean dirty;
    public float intensity;
    public ColorOverrideDrawer passRenderer;
    public FocusRendererImpl blurRenderer;
    public DofRenderer dofRenderer;
    /**
     * Bound into renderParams through ApertureParamsUtil on every process call, so changes to its
     * contents take effect on the next frame.
     */
    public final ApertureModel aperture;

    public final LensCustomParamModel lensParams;
    public int quality;
    public int samples;
    public boolean enabled3;

    public final FocusLensProcessor processor;
    /**
     * Reused for every frame. process overwrites the sample counts, intensity, quality and mode on
     * each call, along with whatever the aperture and lens utilities write.
     */
    public final FocusParams renderParams;

    public FocusAndLensRenderNode(ReLensAppProcessContext context) {
        super(context, "FocusAndLensRenderNode");
        this.processor = new FocusLensProcessor(new ContextSupplier(this, 0));
        this.renderParams = new FocusParams();
        new DofRenderParams();

        this.aperture = new ApertureModel();
        this.lensParams = new LensCustomParamModel();
        this.dirty = false;
    }

    @Override
    public final NodeOutput createOutput() {
        return processor;
    }

    @Override
    public final void onRelease() {
        // Each renderer is released only if process created it, then set to null, so a second
        // release does nothing and the next process call recreates it.
        if (this.blurRenderer != null) {
            this.blurRenderer.release();
            this.blurRenderer = null;
        }

        // The DOF renderer is torn down module by module: each shader program is deleted, and the
        // raw GL framebuffer and sampler ids are deleted through GLES. The fields holding those
        // ids are then set to null so they are not deleted twice.
        if (this.dofRenderer != null) {
            DofRenderer renderer = this.dofRenderer;

            DofModules modules = renderer.modules;

            modules.presetKeyA.key.deleteProgram();

            modules.presetKeyO.key.deleteProgram();

            DofSettings settings = modules.settings;
            ShaderProgram shaderToDelete = settings.settingsKey;
            if (shaderToDelete != null) {
                shaderToDelete.deleteProgram();
            }
            settings.settingsKey = null;

            FramebufferState options = settings.options;
            if (options != null) {
                // glDeleteFramebuffers takes an array, so the single id is wrapped in a
                // one-element array; the sampler deletions below do the same.
                int[] handle = new int[]{options.framebufferId};
                GLES20.glDeleteFramebuffers(1, handle, 0);
            }
            settings.options = null;

            modules.shaderProgramKeys.getKeyPair().deleteProgram();

            modules.imageBufferConfig.getKeyPair().deleteProgram();

            DofHashKeys hashKeys = modules.hashKeys;
            hashKeys.firstKey.release();
            hashKeys.secondKey.release();
            hashKeys.thirdKey.release();
            hashKeys.fourthKey.release();

            modules.presetKeyQ.key.deleteProgram();

            modules.presetKeyH.key.deleteProgram();

            modules.passConfig.getKeyPair().deleteProgram();

            modules.presetKeyG.key.deleteProgram();

            PresetKeyB presetKeyB = modules.presetKeyB;
            presetKeyB.key.deleteProgram();

            // A null cachedValue means no sampler id is held, so nothing is deleted.
            Number samplerB = presetKeyB.cachedValue;
            if (samplerB != null) {
                int[] handle = new int[]{samplerB.intValue()};
                GLES30.glDeleteSamplers(1, handle, 0);
            }

            presetKeyB.cachedValue = null;

            modules.presetKeyC.key.deleteProgram();

            modules.presetKeyF.key.deleteProgram();

            PresetKeyD presetKeyD = modules.presetKeyD;
            presetKeyD.key.deleteProgram();

            Number samplerD = presetKeyD.cachedValue;
            if (samplerD != null) {
                int[] handle = new int[]{samplerD.intValue()};
                GLES30.glDeleteSamplers(1, handle, 0);
            }

            presetKeyD.cachedValue = null;

            modules.presetKeyJ.key.deleteProgram();

            modules.presetKeyE.key.deleteProgram();

            modules.presetKeyI.key.deleteProgram();

            modules.presetKeyM.key.deleteProgram();

            modules.presetKeyP.key.deleteProgram();

            renderer.shaderKey.release();
            renderer.renderTask.release();

            this.dofRenderer = null;
        }
        if (this.passRenderer != null) {
            this.passRenderer.release();
            this.passRenderer = null;
        }
    }

    /**
     * The change check and the task receive the same values, but quality and lensIndex sit in
     * different argument positions in the two constructors. Any edit must follow each
     * constructor's own order.
     */
    public final void submitParams(
        final float intensity,
        final int focusIndex,
        final int lensIndex,
        final int quality,
        final int samples,
        final ApertureModel apertureModel,
        final LensCustomParamModel calvaVoModel,
        final boolean enabled,
        final boolean dirty
    ) {
        this.requestAsync("submitData",
            new SubmitDataChangeCheck(intensity, focusIndex, quality, lensIndex, samples, this, apertureModel,
                calvaVoModel, enabled, dirty),
            new SubmitDataTask(intensity, focusIndex, lensIndex, quality, samples, this, apertureModel,
                calvaVoModel, enabled, dirty));
    }

    @Override
    public final PipelineResult process(final RenderParams camera) {
        // Renderers are created lazily here rather than in the constructor, so their GL setup runs
        // on the thread that calls process. After onRelease, these null checks rebuild them.
        if (this.blurRenderer == null) {
            this.blurRenderer = new FocusRendererImpl();
            this.blurRenderer.init(((ReLensAppProcessContext) this.context).environment.getContext());
        }

        if (this.dofRenderer == null) {
            this.dofRenderer = new DofRenderer();
            ((ReLensAppProcessContext) this.context).environment.getContext();
        }

        if (this.passRenderer == null) {
            this.passRenderer = new ColorOverrideDrawer();
            this.passRenderer.prepare();
        }

        // Both sizes keep the input's aspect ratio: focusIndex gives the blur's working size and
        // lensIndex gives the output texture size.
        Size2 focusSize = MathUtil.fitSize(this.inputTex.getAspectRatio(), this.focusIndex);
        Size2 outputSize = MathUtil.fitSize(this.inputTex.getAspectRatio(), this.lensIndex);
        // A zero width is only logged; rendering still goes ahead with that size.
        if (focusSize.width == 0) {
            Log.e("FocusAndLensRenderNode", "runProcessInProcessThread: " + this.focusIndex + " " +
                this.inputTex.getAspectRatio());
        }

        FocusParams params = this.renderParams;
        ApertureParamsUtil.bindAperture(params, this.aperture);
        LensParamsUtil.readLensParams(params, this.lensParams);

        // Both sample counts take the same value.
        params.samplesB = samples;
        params.samplesA = samples;

        params.intensity = this.intensity;
        params.quality = quality;
        params.mode = 0;

        // blurAmount is not written in this method, so it comes from the aperture or lens binding
        // above, or from an earlier frame. At zero, the input is copied at its own size, skipping
        // both the blur and the fitted output size.
        if (params.blurAmount == 0.0f) {
            this.passRenderer.renderToFrame(this.processor.obtainTexture2(this.inputTex.getWidth
                (), this.inputTex.getHeight(), "FocusAndLensRenderNode_out"), this.inputTex);
        } else {
            this.blurRenderer.setParams(params);
            // The abort check is passed as a method reference so the renderer can ask whether an
            // abort was requested; the focus size goes last as the blur's working size.
            this.blurRenderer.render(this.processor.obtainTexture2(outputSize
                .width, outputSize.height, "FocusAndLensRenderNode_out"), this
                .inputTex, this.maskTex, new ApertureAdjustCallback(3, this, camera),
                this.context::isAbortRequested, focusSize);
        }

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Output target of this node: process obtains its destination textures from it by size and
     * label, and createOutput hands it to the graph.
     */
    public final class FocusLensProcessor extends CachedTargetNode {
        public FocusLensProcessor(Supplier2 supplier) {
            super(supplier);
        }
    }

    @Override
    public final int getGeneration() {
        return 100;
    }
}
