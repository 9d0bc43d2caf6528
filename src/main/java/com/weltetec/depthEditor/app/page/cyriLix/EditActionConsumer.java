/*
 * A graph node callback whose behaviour is fixed by the mode given at construction: modes 0 and 1
 * ignore the argument, mode 2 unlocks the node and clears its retained flag, and any other mode
 * calls releaseOnExit on it.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import app.render.graph.GraphNode;
import pool.Consumer;

public final class EditActionConsumer implements Consumer {

    public final int mode;

    public EditActionConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                GraphNode node = (GraphNode) t;
                node.setLocked(false);
                node.setRetained(false);
                break;
            default:
                GraphNode node2 = (GraphNode) t;
                node2.releaseOnExit();
                break;
        }
    }
}
