/*
 * Shared singleton RenderNodeState whose release override does nothing at all.
 */
package app.render.graph;

import process.RenderNodeState;

final public class NoOpReleasable extends RenderNodeState {
    public static final NoOpReleasable INSTANCE = new NoOpReleasable();
    @Override
    public final void release() {
        // no-op
    }
}
