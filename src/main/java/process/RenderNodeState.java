package process;

import app.render.graph.Completable;
import app.render.graph.NoOpCompletable;

/**
 * What a render node keeps from one run to the next; release frees it when the node no longer
 * needs it. It is the node's output, and hands on no data of its own to complete.
 */
public abstract class RenderNodeState extends OutputHolder<Completable> {
    @Override
    public Completable getCompletable() {
        return NoOpCompletable.INSTANCE;
    }

    public abstract void release();
}
