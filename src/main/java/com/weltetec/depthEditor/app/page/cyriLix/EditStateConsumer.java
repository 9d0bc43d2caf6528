/*
 * A graph node callback chosen by mode: mode 0 unlocks the node and clears its retained flag, and
 * every other mode clears only the retained flag, leaving the lock as it is.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import app.render.graph.GraphNode;
import pool.Consumer;

public final class EditStateConsumer implements Consumer {

    public final int mode;

    public EditStateConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                GraphNode node = (GraphNode) t;
                node.setLocked(false);
                node.setRetained(false);
                break;
            default:
                GraphNode node2 = (GraphNode) t;
                node2.setRetained(false);
                break;
        }
    }
}
