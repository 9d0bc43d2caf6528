package app.dispatch6;

import process.BaseProcessContext;
import task.loader.DependencyTracker;

/**
 * What a render-graph node's process() is handed for one run: the kind of run, the process
 * context running the node and the tracker of that run's node states.
 */
public final class RenderParams {
    public final int kind;
    public final BaseProcessContext context;
    public final DependencyTracker tracker;

    public RenderParams(int kind, BaseProcessContext context, DependencyTracker tracker) {
        this.kind = kind;
        this.context = context;
        this.tracker = tracker;
    }
}
