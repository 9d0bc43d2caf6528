package preview;

import app.dispatch6.RenderParams;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import gl2.Framebuffer;
import process.BaseProcessNode;
import process.RenderNodeState;

/**
 * Base of the preview nodes: each run hands the framebuffer the preview is written into to
 * {@link #render}. The node keeps no output of its own; subclasses free what they hold in
 * onRelease.
 */
public abstract class BaseRenderNode extends BaseProcessNode<RenderNodeState> {

    /** The preview's write framebuffer; while it is null a run draws nothing. */
    public Framebuffer writeFb;

    /** Size of the preview surface; 0 while there is none. */
    public int surfaceWidth, surfaceHeight;

    /** The preview surface that surfaceWidth/surfaceHeight measure (a surface check compares it). */
    public android.view.Surface surface;

    public final RenderNodeState state = new RenderNodeState() {
        @Override
        public void release() {
        }
    };

    public BaseRenderNode(TaskExecutor context, String name) {
        super(context, name);
    }

    public abstract void render(Framebuffer writeFb);

    @Override
    public void onRelease() {
    }

    @Override
    public final RenderNodeState createOutput() {
        return state;
    }

    @Override
    public PipelineResult process(RenderParams params) {
        Framebuffer target = writeFb;
        if (target != null) {
            render(target);
        }
        return PipelineResult.createResultOk();
    }
}
