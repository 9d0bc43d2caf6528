/*
 * Export node with no overrides, so source is saved without post-processing.
 */
package export;

import app.depth.ReLensAppProcessContext;

public final class DefaultExportNode
        extends ExportNode
{
    public DefaultExportNode(ReLensAppProcessContext context, String id) {
        super(context, id);
    }
}
