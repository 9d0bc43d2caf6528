package app.preview2;

import app.depth.ReLensAppProcessContext;

/**
 * Shows the reshape page's image, sourceTexture, with the page's position transform.
 */
public final class ReShapePreviewNode extends MagnifierPreviewNode {

    public ReShapePreviewNode(ReLensAppProcessContext app) {
        super(app, "ReShapePreviewNode");
    }
}
