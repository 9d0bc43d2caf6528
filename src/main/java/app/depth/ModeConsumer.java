/*
 * Chooses its action by the mode fixed at construction: mode 0 sets the retained flag on a
 * GraphNode, and any other mode clears a List.
 */
package app.depth;

import app.render.graph.GraphNode;

import java.util.List;

import pool.Consumer;

public final class ModeConsumer implements Consumer {
    public final int mode;

    public ModeConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object items) {
        switch (mode) {
            case 0:
                ((GraphNode) items).setRetained(true);
                break;
            // A mode of 1 or -1 therefore expects a List; an argument of the wrong type throws
            // ClassCastException.
            default:
                ((List) items).clear();
                break;
        }
    }
}
