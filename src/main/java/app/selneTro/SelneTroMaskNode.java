package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.NoOpReleasable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

/**
 * The edit graph's object-removal node: holds the removal model last submitted (tuneModel); its
 * output holds nothing to release.
 */
public final class SelneTroMaskNode extends ImportNodeBase {

    public final TuneSelneTroModel tuneModel = new TuneSelneTroModel();

    public SelneTroMaskNode(ReLensAppProcessContext context) {
        super(context, "SelneTroMaskNode");
    }

    @Override
    public NodeOutput createOutput() {
        return NoOpReleasable.INSTANCE;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public PipelineResult process(RenderParams params) {
        return PipelineResult.createResultOk();
    }
}
