/*
 * Graph node that passes the project file path to its output state. Each process call copies
 * prjFilePath into the state. Releasing the node clears the field, and releasing the state clears
 * the copied path.
 */
package app.beauty.preset;

import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import process.RenderNodeState;

public final class PrjFileInfoNode extends ImportNodeBase {
    public final PrjFileInfoState state;
    public String prjFilePath;

    public PrjFileInfoNode(ReLensAppProcessContext context) {
        super(context, "PrjFileInfoNode");
        this.state = new PrjFileInfoState();
    }

    @Override
    public final NodeOutput createOutput() {
        return state;
    }

    @Override
    public final void onRelease() {
        this.prjFilePath = null;
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        final String path=this.prjFilePath;
        // The state sees whatever path is set at process time, including null after onRelease.
        this.state.prjPath=path;
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    public static final class PrjFileInfoState extends RenderNodeState {
        public String prjPath;

        @Override
        public final void release() {
            this.prjPath = null;
        }
    }


}
