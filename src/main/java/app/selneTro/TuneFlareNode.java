/*
 * Draws a lens flare over inputFrame into the stage's pooled framebuffer, sized to match the
 * input. Each run copies the model's filter id into flareParams and fills the rest through
 * DalnoZaUtils. Flare ids in MN_LENS_FLARE_ID_SET go through OverlayController, and any other id
 * is a plain copy.
 */
package app.selneTro;

import android.opengl.GLES20;

import app.velvanix.node.ContextSupplier;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.gl.filter5.PassthroughProgram;
import app.dalnoza.DalnoZaUtils;
import app.loading2.OverlayController;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import pool.Supplier2;
import pipeline.PipelineState;
import util.FileHelper;

public final class TuneFlareNode extends ImportNodeBase {

    public final TuneFlareStage stage;
    /**
     * Refilled from flareModel at the start of every process call.
     */
    public final PipelineState flareParams;
    public PassthroughProgram passThrough;
    public Texture inputFrame;

    public TuneFlareNode(ReLensAppProcessContext context) {
        super(context, "TuneFlareRenderNode");
        flareParams = new PipelineState();
        stage = new TuneFlareStage(new ContextSupplier(this, 7));
        flareModel = new TuneFlareModel();
    }

    public OverlayController flareFilter;
    public final TuneFlareModel flareModel;

    @Override
    public final NodeOutput createOutput() {
        return stage;
    }

    @Override
    public final void onRelease() {
        if (flareFilter != null) {
            flareFilter.release();
            flareFilter = null;
        }
        if (passThrough != null) {
            passThrough.release();
            passThrough = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        System.currentTimeMillis();
        flareParams.filterId = flareModel.getFilterId();
        DalnoZaUtils.applyFlareParams(flareParams, flareModel);

        if (passThrough == null) {
            passThrough = new PassthroughProgram();
        }

        final int w = inputFrame.getWidth();
        final int h = inputFrame.getHeight();
        final Framebuffer outputFbo = stage.obtainTexture2(w, h, "TuneFlareRenderNode_out");

        outputFbo.bind2();
        util.CollectionUtil.setViewport(outputFbo, 0, 0, outputFbo.getWidth(), 0);
        // The overlay controller is created only the first time a listed flare id is seen. It
        // draws while the output framebuffer is bound.
        if (LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareModel.getFlareId())) {
            if (flareFilter == null) {
                flareFilter = new OverlayController(3);
            }
            flareFilter.applyDalnoZa(w, h, inputFrame, flareParams.filterId, flareParams.flareFx);
        } else {
            passThrough.drawTexture(inputFrame.id());
        }
        outputFbo.unbind();

        // Waits for GL completion, so the output texture is complete when process returns.
        GLES20.glFinish();
        System.currentTimeMillis();

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Inner CachedTargetNode subclass whose pool supplier is ContextSupplier(this, 7).
     */
    public final class TuneFlareStage extends CachedTargetNode {
        public TuneFlareStage(Supplier2<TexPool> texPool) {
            super(texPool);
        }
    }

}
