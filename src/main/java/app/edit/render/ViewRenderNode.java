/*
 * ExportNode subclass that only forwards its context and name to the superclass constructor.
 */
package app.edit.render;

import app.depth.ReLensAppProcessContext;
import export.ExportNode;

public final class ViewRenderNode extends ExportNode {
    public ViewRenderNode(ReLensAppProcessContext context, String name) {
        super(context, name);
    }
}
