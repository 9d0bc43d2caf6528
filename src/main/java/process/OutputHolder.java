package process;

import app.render.graph.Completable;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;

/**
 * result stays null until setResult is first called.
 */
public abstract class OutputHolder<TO extends Completable> implements NodeOutput<TO>{

    public PipelineResult result;

    @Override
    public final void setResult(PipelineResult result) {
        this.result = result;
    }

    @Override
    public final PipelineResult getResult() {
        return result;
    }
}
