/*
 * A graph node callback chosen by mode: mode 0 does nothing, mode 1 locks the node and sets it
 * retained, and any other mode clears only its retained flag.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import app.render.graph.GraphNode;
import pool.Consumer;

public final class EditToggleConsumer implements Consumer {

    public final int mode;

    public EditToggleConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                // Mode 0 does no cast, so it accepts any argument, including null.
                break;
            case 1:
                GraphNode node = (GraphNode) t;
                node.setLocked(true);
                node.setRetained(true);
                break;
            default:
                GraphNode node2 = (GraphNode) t;
                node2.setRetained(false);
                break;
        }
    }
}
