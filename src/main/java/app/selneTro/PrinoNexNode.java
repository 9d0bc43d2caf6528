package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.NoOpReleasable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

/**
 * The edit graph's local-toning node: holds the toning points last submitted (currentModel); its
 * output holds nothing to release.
 */
public final class PrinoNexNode extends ImportNodeBase {

    public final PrinoNexModel currentModel = new PrinoNexModel();

    public PrinoNexNode(ReLensAppProcessContext context) {
        super(context, "PrinoNexNode");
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
