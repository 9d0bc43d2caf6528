/*
 * Clears the retained flag on the GraphNode it is given; any other type throws ClassCastException.
 */
package app.depth;

import app.render.graph.GraphNode;

import pool.Consumer;

public final class ClearReadyConsumer implements Consumer {
    @Override
    public final void accept(Object node) {
        ((GraphNode) node).setRetained(false);
    }
}
