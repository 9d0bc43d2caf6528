/*
 * Render-graph node that crops its input texture and copies the result into a cached output
 * target. process prepares the CropRenderer, feeds it the cropRect size and cropModel, and lets it
 * rotate, flip and crop inputSize into a pooled framebuffer. It then draws that framebuffer into
 * the textureHelper target with a passthrough program and recycles the temporary one. The
 * textureHelper returned by createOutput is what later nodes receive.
 */
package crop;

import android.opengl.GLES20;

import app.selneTro.CachedTargetNode;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.dispatch7.RunnableDispatcher;
import app.gl.filter5.PassthroughProgram;
import app.media5.MediaInfo;
import app.model.MixedValueSupplier;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeSupplier;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import gl.pool.TexPool;

import gl2.Framebuffer;
import gl2.Texture;

import pool.Supplier2;

public abstract class CropPageBase extends ImportNodeBase {

    public final CropRenderer renderer = new CropRenderer();
    public final CropTextureHelper textureHelper = new CropTextureHelper(new MixedValueSupplier(this, 3));
    public final CropModel cropModel = new CropModel();
    /**
     * Created lazily on the first process call and nulled in onRelease, so the next process builds
     * a fresh one.
     */
    public PassthroughProgram outputRenderer;
    /**
     * Both inputSize and cropRect must be set before process runs, since it dereferences them
     * without checks.
     */
    public Texture inputSize;
    public MediaInfo cropRect;

    public final class CropTextureHelper extends CachedTargetNode {

        public CropTextureHelper(Supplier2 textureSizeSupplier) {
            super(textureSizeSupplier);
        }
    }

    public CropPageBase(ReLensAppProcessContext context, String name) {
        super(context, name);
    }

    @Override
    public final NodeOutput createOutput() {
        return textureHelper;
    }

    @Override
    public final void onRelease() {
        renderer.release();
        if (this.outputRenderer != null) {
            this.outputRenderer.release();
            this.outputRenderer = null;
        }
    }

    public final void submitCrop(CropModel cropModel) {
        requestAsync(
                "submitData",
                new ModelChangeSupplier(3, this, cropModel),
                new RunnableDispatcher(25, this, cropModel)
        );
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        CropRenderer renderer = this.renderer;
        renderer.prepare();
        // The cropRect dimensions become the renderer's reference size; renderCrop scales the crop
        // area by the ratio of the real texture size to these.
        renderer.setCropParams(this.cropRect.getWidth(), this.cropRect.getHeight(), this.cropModel);
        ReLensAppProcessContext context = (ReLensAppProcessContext) this.context;
        TexPool texPool = context.environment.getContext();
        Framebuffer cropTexture = renderer.cropAndRender(this.inputSize, texPool);
        try {
            if (this.outputRenderer == null) {
                this.outputRenderer = new PassthroughProgram();
            }

            CachedTargetNode textureHelper = this.textureHelper;
            // The output target takes the cropped size and a name derived from nodeId.
            Framebuffer outTexture = textureHelper.obtainTexture2(cropTexture.getWidth(), cropTexture.getHeight(), nodeId + "_out");
            outTexture.bind2();
            GLES20.glViewport(0, 0, outTexture.getWidth(), outTexture.getHeight());
            GLES20.glClear(0);
            this.outputRenderer.drawTexture(cropTexture.getTexture().id());
            outTexture.unbind();
        } finally {
            // The temporary crop framebuffer goes back to the pool even if drawing throws; only
            // the copy in outTexture is kept.
            texPool.recycleRes(cropTexture);
        }

        return PipelineResult.PipelineResultFactory.createCancelled();
    }
}
