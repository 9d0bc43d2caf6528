/*
 * Behaves exactly like MarkReadyConsumer, setting the retained flag on the GraphNode it is given.
 */
package app.depth;

import app.render.graph.GraphNode;

import pool.Consumer;

public final class MarkReadyConsumerAlt implements Consumer {
    @Override
    public final void accept(Object node) {
        ((GraphNode) node).setRetained(true);
    }
}
